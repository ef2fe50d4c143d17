/*
 * What the presenter calls on the screen: the rows and total, or an error.
 */
package bramerex.ru.fitnesskit.modules.profile.debts.view

interface DebtsView {

    fun updateView(data: List<Any>, commonDebt: String)

    fun addErrorWithMessageScreen(message: String)

    fun showNetworkError()
}
