// Stand-in for LastAdapter, which no registry here serves, written from the debts screen's calls:
// a RecyclerView adapter that inflates a data-binding layout per mapped item class and binds each
// item to the given variable.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastAdapter(private val list: List<Any>, private val variable: Int) : RecyclerView.Adapter<LastAdapter.Holder<ViewDataBinding>>() {

    class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    class Type<B : ViewDataBinding>(val layout: Int) {
        internal var onCreate: ((Holder<B>) -> Unit)? = null

        /** Runs once for each holder created for this type. */
        fun onCreate(block: (Holder<B>) -> Unit) {
            onCreate = block
        }
    }

    private val classes = mutableListOf<Class<*>>()

    private val types = mutableListOf<Type<*>>()

    inline fun <reified T : Any> map(layout: Int) = map(T::class.java, Type<ViewDataBinding>(layout))

    inline fun <reified T : Any, B : ViewDataBinding> map(layout: Int, config: Type<B>.() -> Unit) =
        map(T::class.java, Type<B>(layout).apply(config))

    fun map(itemClass: Class<*>, type: Type<*>): LastAdapter {
        classes += itemClass
        types += type
        return this
    }

    fun into(recyclerView: RecyclerView): LastAdapter {
        if (recyclerView.layoutManager == null)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
        return this
    }

    override fun getItemCount() = list.size

    /**
     * Here the view type is the index of the item's class in mapping order, whereas LastAdapter
     * uses the mapped layout id.
     */
    override fun getItemViewType(position: Int): Int {
        val itemClass = list[position].javaClass
        return classes.indexOf(itemClass).takeIf { it >= 0 }
            ?: throw IllegalStateException("No layout is mapped for ${itemClass.name}")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val type = types[viewType] as Type<ViewDataBinding>
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), type.layout, parent, false)
        return Holder(binding).also { holder -> type.onCreate?.invoke(holder) }
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        holder.binding.setVariable(variable, list[position])
        holder.binding.executePendingBindings()
    }
}
