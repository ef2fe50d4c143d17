/*
 * Base for a screen fragment with a presenter of type P. onViewCreated runs initPresenter,
 * initViews and requestData in that order, so a subclass must set presenter in initPresenter
 * before the other two read it. The view comes from getLayoutResource unless createView is
 * overridden. It also keeps at most one error screen: addErrorScreen hides a layout and adds the
 * error view to a container, and removeErrorLabel detaches that view and shows the layout again;
 * errorView and layoutBehindError hold the pair between the two calls.
 */
package bramerex.ru.fitnesskit.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.util.gone

abstract class BaseFragment<P : Any> : Fragment() {

    /**
     * Reading this before initPresenter sets it throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: P

    private var errorView: View? = null

    private var layoutBehindError: View? = null

    abstract fun getLayoutResource(): Int

    abstract fun initPresenter()

    abstract fun requestData()

    open fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(getLayoutResource(), container, false)

    open fun initViews(view: View) {}

    /**
     * container!! throws NullPointerException when the fragment has no parent container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(inflater, container!!)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initViews(view)
        requestData()
    }

    fun setToolbarTitle(title: String) {
        activity?.actionBar?.title = title
    }

    fun showToolbarBackButton(show: Boolean) {
        activity?.actionBar?.setDisplayHomeAsUpEnabled(show)
    }

    /** Shows one error view in innerView in place of layoutBehindMessage. */
    fun addErrorScreen(
        title: String = "",
        description: String,
        drawableId: Int,
        layoutBehindMessage: View,
        innerView: ViewGroup,
        buttonText: String? = null,
        positiveClickListener: (() -> Unit)? = null,
        negativeClickListener: (() -> Unit)? = null
    ) {
        // Any earlier error screen is removed first and its hidden layout shown again, so only one
        // error view exists at a time.
        removeErrorLabel()
        val error = layoutInflater.inflate(R.layout.error_screen, innerView, false)
        error.findViewById<ImageView>(R.id.errorIcon)?.setImageResource(drawableId)
        error.findViewById<TextView>(R.id.errorTitle)?.apply {
            text = title
            isVisible = title.isNotEmpty()
        }
        error.findViewById<TextView>(R.id.errorDescription)?.text = description
        error.findViewById<Button>(R.id.errorPositiveButton)?.apply {
            // The button reads buttonText or, when that is null, the FAQ string, and is shown only
            // when a positive listener is given.
            text = buttonText ?: getString(R.string.error_screen_faq)
            isVisible = positiveClickListener != null
            setOnClickListener { positiveClickListener?.invoke() }
        }
        error.findViewById<Button>(R.id.errorNegativeButton)?.apply {
            isVisible = negativeClickListener != null
            setOnClickListener { negativeClickListener?.invoke() }
        }
        layoutBehindMessage.gone()
        innerView.addView(error)
        errorView = error
        layoutBehindError = layoutBehindMessage
    }

    fun removeErrorLabel() {
        errorView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        layoutBehindError?.isVisible = true
        errorView = null
        layoutBehindError = null
    }
}
