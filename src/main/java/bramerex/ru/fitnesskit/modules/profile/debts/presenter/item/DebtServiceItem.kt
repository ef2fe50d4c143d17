/*
 * One billed service: its name and its sum, added into its receipt's sum and the total.
 */
package bramerex.ru.fitnesskit.modules.profile.debts.presenter.item

data class DebtServiceItem(val name: String, val sum: Int)
