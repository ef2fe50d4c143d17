package bramerex.ru.fitnesskit.modules.payment

object PaymentSettings {
    const val CURRENCY_SYMBOL = "₽"

    /** The payment page; the sum to pay is added as the query parameter "sum". */
    const val PAYMENT_URL = "http://localhost:8080/payment"
}
