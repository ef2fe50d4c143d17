/*
 * Checks the app's data-binding mapper under Robolectric. Every layout the mapper knows must
 * inflate into the binding class named after it and be registered on its root. A layout it doesn't
 * know must inflate to null, and a root with a wrong or missing tag must be rejected with the
 * expected messages. Tag lookups, BR names and the list of dependent mappers must resolve as
 * asserted.
 */
package bramerex.ru.fitnesskit

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    private val context = RuntimeEnvironment.getApplication()

    private val mapper = DataBinderMapperImpl()

    @Test
    fun inflatesEachLayoutIntoItsBindingAndRejectsWrongTags() {
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        // Keeps each R.layout field whose "layout/<name>_0" tag the mapper resolves to a nonzero
        // id.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertEquals(115, layouts.size)
        for (layout in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout.getInt(null), parent, false)
            // component_debt_check_item becomes ComponentDebtCheckItem, so its binding must be
            // ComponentDebtCheckItemBindingImpl.
            val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            assertEquals(name + "BindingImpl", binding.javaClass.simpleName)
            // The root must carry its binding, or getBinding would not return the same object.
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
        // debts_fragment has no mapper entry, so data-binding inflation gives null for it.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.debts_fragment, parent, false))

        // A root tagged for another layout must be refused with a message that names both layouts.
        val wrongTag = View(context).apply { tag = "layout/city_item_0" }
        val wrong = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, wrongTag, R.layout.component_checkbox)
        }
        assertEquals("The tag for component_checkbox is invalid. Received: layout/city_item_0", wrong.message)
        val untagged = assertThrows(RuntimeException::class.java) {
            mapper.getDataBinder(null, View(context), R.layout.trainings_block_item)
        }
        assertEquals("view must have a tag", untagged.message)
    }

    @Test
    fun resolvesTagsVariableNamesAndDependencies() {
        assertEquals(R.layout.component_debt_check_item, mapper.getLayoutId("layout/component_debt_check_item_0"))
        assertEquals(R.layout.trainings_block_item, mapper.getLayoutId("layout/trainings_block_item_0"))
        assertEquals(0, mapper.getLayoutId("layout/debts_fragment_0"))
        assertEquals("item", DataBindingUtil.convertBrIdToString(BR.item))
        assertEquals("user", DataBindingUtil.convertBrIdToString(BR.user))
        // The base-adapters mapper must be the app mapper's only dependency, since
        // DataBinderMapperImpl reaches it through the app's mapper.
        assertEquals(
            listOf(androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class.java),
            mapper.collectDependencies().map { it.javaClass }
        )
    }
}
