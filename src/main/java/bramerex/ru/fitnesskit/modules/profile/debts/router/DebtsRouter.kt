/*
 * Opens a URL through an ACTION_VIEW intent started from the fragment, which must be attached.
 */
package bramerex.ru.fitnesskit.modules.profile.debts.router

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class DebtsRouter(private val fragment: Fragment) {

    fun openUrl(url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
