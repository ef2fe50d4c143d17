package bramerex.ru.fitnesskit.modules.profile.debts.presenter.item

/** A receipt: its sum is that of its services. */
data class DebtItem(val number: String, val date: String, val sum: Int, val services: List<DebtServiceItem>) {
    /** Whether the receipt's services are shown; kept here, since a recycled row shows another receipt. */
    var expanded = false
}
