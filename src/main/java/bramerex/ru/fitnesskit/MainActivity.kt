/*
 * Hosts the debts screen: on a fresh start it adds a DebtsFragment over the whole content area,
 * and the action bar's home arrow finishes the activity.
 */
package bramerex.ru.fitnesskit

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import bramerex.ru.fitnesskit.modules.profile.debts.view.DebtsFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restart the fragment manager brings the fragment back itself, so adding again
        // here would stack a second one.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DebtsFragment())
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
