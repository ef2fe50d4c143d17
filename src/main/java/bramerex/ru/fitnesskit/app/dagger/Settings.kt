package bramerex.ru.fitnesskit.app.dagger

import android.graphics.Color

/** The club's settings for this build of the app. */
object Settings {
    val COLOR_PRIMARY = Color.rgb(46, 125, 50)

    var HIDE_PAY_ALL_DEBTS_BUTTON = false

    /** The club's server, on this machine. */
    var API_URL = "http://localhost:8080"

    var CLIENT_ID = "1"

    val FAQ_URL = "http://localhost:8080/faq"

    val SHOP_URL = "http://localhost:8080/shop"
}
