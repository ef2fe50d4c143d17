/*
 * Shows a person's debt receipts and their services, driven by DebtsPresenter through the
 * DebtsView callbacks. initPresenter hands the fragment to DebtsAssembler, and requestData
 * forwards to the presenter. updateView refills the shared list behind the LastAdapter and
 * relabels the pay-all button with the total. Empty results, messages from the presenter and
 * network errors put an error screen over the recycler view. Each receipt row expands or collapses
 * its own services section.
 */
package bramerex.ru.fitnesskit.modules.profile.debts.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.github.nitrico.lastadapter.BR
import com.github.nitrico.lastadapter.LastAdapter
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.databinding.ComponentDebtCheckItemBinding
import bramerex.ru.fitnesskit.databinding.DebtsFragmentBinding
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.profile.debts.DebtsAssembler
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.DebtsPresenter
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtItem
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtServiceItem
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.FullDividerItem
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem
import bramerex.ru.fitnesskit.util.gone
import bramerex.ru.fitnesskit.util.UIUtils

class DebtsFragment : BaseFragment<DebtsPresenter>(), DebtsView {

    private lateinit var binding: DebtsFragmentBinding

    /**
     * The adapter reads this same list instance, so updateView changes it in place and then
     * notifies the adapter rather than assigning a new list.
     */
    private val list = mutableListOf<Any>()

    /**
     * Each item class is mapped to its layout and bound through the BR.item variable; only
     * DebtItem rows get an onCreate hook.
     */
    private val adapter = LastAdapter(list, BR.item)
                .map<FullDividerItem>(R.layout.component_full_divider)
                .map<LineDividerItem>(R.layout.component_line_divider)
                .map<DebtServiceItem>(R.layout.component_debt_service_item)
                .map<EmptySpaceItem>(R.layout.component_empty_space)
                .map<DebtItem, ComponentDebtCheckItemBinding>(R.layout.component_debt_check_item) {
                    onCreate { holder ->
                        val componentCheckItem = holder.binding
                        componentCheckItem.receiptCheckButton.setOnClickListener {
                            // Toggle the list of services of the receipt
                            componentCheckItem.linearServices.isVisible = !componentCheckItem.linearServices.isVisible
                            // Keeps the item's expanded flag in step with the section's visibility
                            // that was just toggled.
                            componentCheckItem.item.expanded = componentCheckItem.linearServices.isVisible
                            // This is the fragment's binding, set in createView, not the row's
                            // binding.
                            binding.payButton.requestLayout()
                        }
                    }
                }

    override fun getLayoutResource(): Int {
        return R.layout.debts_fragment
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DebtsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter() {
        DebtsAssembler().assemble(this)
    }

    override fun requestData() {
        presenter.requestData()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        setToolbarTitle(getString(R.string.content_pay_desc))
        showToolbarBackButton(true)
        adapter.into(binding.debtsRecyclerView)

        // Tints the pay button's existing background drawable with the configured primary colour.
        UIUtils.setColorDrawable(Settings.COLOR_PRIMARY, binding.payButton.background)

        // When the flag is set, the button is removed and never gets a click listener; updateView
        // keeps it hidden through the same flag.
        if (Settings.HIDE_PAY_ALL_DEBTS_BUTTON)
            binding.payButton.gone()
        else
            binding.payButton.setOnClickListener {
                presenter.payAllDebtsClicked()
            }
    }

    override fun updateView(data: List<Any>, commonDebt: String) {
        list.clear()
        list.addAll(data)
        adapter.notifyDataSetChanged()

        binding.payButton.apply {
            // The button is shown again on every update because the empty case and
            // showNetworkError hide it with gone.
            isEnabled = true
            isVisible = !Settings.HIDE_PAY_ALL_DEBTS_BUTTON
            text = getString(R.string.profile_debts_pay_all_with_arguments, commonDebt, PaymentSettings.CURRENCY_SYMBOL)
        }

        // Only DebtItem rows count, so a list holding just spacers, dividers or service rows, such
        // as [EmptySpaceItem, FullDividerItem], is treated as empty.
        if (list.filterIsInstance<DebtItem>().isEmpty()) {
            addErrorScreen(
                "",
                getString(R.string.debts_empty),
                R.drawable.ic_payment_symbol,
                binding.debtsRecyclerView,
                binding.root,
                getString(R.string.btn_chat_coach_content_description),
                { presenter.openFaq() },
                { presenter.openShop() }
            )
            // Runs after the apply block, so the empty state overrides the visibility set above.
            binding.payButton.gone()
        } else
            removeErrorLabel()
    }

    /**
     * Leaves the pay button as it is, unlike the empty and network error cases.
     */
    override fun addErrorWithMessageScreen(message: String) {
        addErrorScreen(
            description = message,
            drawableId = R.drawable.sad_smile,
            layoutBehindMessage = binding.debtsRecyclerView,
            innerView = binding.root,
            positiveClickListener = { presenter.openFaq() }
        )
    }

    override fun showNetworkError() {
        addErrorScreen(
            title = "",
            description = getString(R.string.no_internet_connection),
            drawableId = R.drawable.ic_wifi_off,
            layoutBehindMessage = binding.debtsRecyclerView,
            innerView = binding.root
        )
        // The button stays hidden until the next updateView shows it again, unless
        // HIDE_PAY_ALL_DEBTS_BUTTON is set.
        binding.payButton.gone()
    }
}
