package bramerex.ru.fitnesskit.modules.profile.debts.presenter.item

/** A receipt: its sum is that of its services. */
data class DebtItem(val number: String, val date: String, val sum: Int, val services: List<DebtServiceItem>)
