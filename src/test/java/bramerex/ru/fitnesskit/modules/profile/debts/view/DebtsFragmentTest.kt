/*
 * Runs the debts screen end to end under Robolectric. Each test points Settings at a local
 * ClubServer that reads stubs/clubserver/debts.json, starts MainActivity for a client id and polls
 * the main looper until the load thread's answer has reached the screen. Settings is a shared
 * object, so API_URL and the pay-button flag are reset before every test, and open sets CLIENT_ID.
 * The tests then read row types, receipt bindings, the pay button and the error screen, and check
 * the pages opened through ACTION_VIEW intents.
 */
package bramerex.ru.fitnesskit.modules.profile.debts.view

import android.app.ActionBar
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.MainActivity
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.databinding.ComponentDebtCheckItemBinding
import clubserver.ClubServer
import com.github.nitrico.lastadapter.LastAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** The debts screen as MainActivity starts it, against the club-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DebtsFragmentTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server on a free port.
     */
    private val server = ClubServer(File("stubs/clubserver/debts.json"))

    private lateinit var activity: MainActivity

    @Before
    fun pointAtServer() {
        // The interactor reads API_URL at each load, so setting it before the activity starts
        // sends every request to this server.
        Settings.API_URL = server.url
        Settings.HIDE_PAY_ALL_DEBTS_BUTTON = false
    }

    @After
    fun stopServer() = server.close()

    /** Starts MainActivity for the client and waits until the screen shows the server's answer. */
    private fun open(clientId: String) {
        Settings.CLIENT_ID = clientId
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // An enabled pay button or an error description shows that a load has finished.
        waitUntil { payButton().isEnabled || errorView() != null }
    }

    private fun waitUntil(done: () -> Boolean) {
        // Gives up after 10 seconds, leaving the assertions to fail rather than hanging the run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The load thread posts to the main looper, which Robolectric runs only when idled, so
            // each pass sleeps briefly and then runs what was posted.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun recycler() = activity.findViewById<RecyclerView>(R.id.debtsRecyclerView)!!

    private fun payButton() = activity.findViewById<Button>(R.id.payButton)!!

    /**
     * Null while no error screen is shown.
     */
    private fun errorView() = activity.findViewById<View>(R.id.errorDescription)

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * Takes the next activity the screen started and checks that it is a view intent; its data is
     * the opened URL.
     */
    private fun openedUrl() = shadowOf(activity).nextStartedActivity.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        it.dataString
    }

    /** The mapped class of each row, as the adapter's view types name them. */
    private fun rows() = recycler().adapter!!.let { adapter ->
        (0 until adapter.itemCount).map { listOf("full", "line", "service", "space", "receipt")[adapter.getItemViewType(it)] }
    }

    @Test
    fun opensWithTheClientsDebts() {
        open("1")
        assertEquals(activity.getString(R.string.content_pay_desc), activity.actionBar!!.title)
        assertTrue(activity.actionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // A line follows each receipt and service, the full divider comes before the one separate
        // service, and the space ends the list.
        assertEquals(listOf("receipt", "line", "receipt", "line", "full", "service", "line", "space"), rows())
        val receipt = (recycler().findViewHolderForAdapterPosition(0) as LastAdapter.Holder<*>).binding as ComponentDebtCheckItemBinding
        assertEquals("A-101", receipt.receiptNumber.text.toString())
        // The sum is shown with a space and the currency symbol after it.
        assertEquals("1200 ₽", receipt.receiptSum.text.toString())
        assertTrue(payButton().isEnabled)
        assertEquals(activity.getString(R.string.profile_debts_pay_all_with_arguments, "1600", "₽"), payButton().text.toString())
        // The background must carry the primary color applied by multiplying, as
        // UIUtils.setColorDrawable does.
        assertEquals(PorterDuffColorFilter(Settings.COLOR_PRIMARY, PorterDuff.Mode.MULTIPLY), payButton().background.current.colorFilter)
        assertNull(errorView())
    }

    @Test
    fun listsNoSingleServicesPartWithoutThem() {
        open("3")
        // Client 3 has one receipt and no separate services, so no full divider is added.
        assertEquals(listOf("receipt", "line", "space"), rows())
        assertEquals(activity.getString(R.string.profile_debts_pay_all_with_arguments, "500", "₽"), payButton().text.toString())
    }

    @Test
    fun receiptButtonTogglesOnlyItsOwnServices() {
        open("1")
        val first = (recycler().findViewHolderForAdapterPosition(0) as LastAdapter.Holder<*>).binding as ComponentDebtCheckItemBinding
        // Position 2 is the second receipt; position 1 is the line between the two.
        val second = (recycler().findViewHolderForAdapterPosition(2) as LastAdapter.Holder<*>).binding as ComponentDebtCheckItemBinding
        assertFalse(first.linearServices.isVisible)
        first.receiptCheckButton.performClick()
        assertTrue(first.linearServices.isVisible)
        // Expansion is kept per DebtItem, so toggling the first receipt leaves the second
        // collapsed.
        assertFalse(second.linearServices.isVisible)
        // The first receipt has two services, each inflated as its own row.
        assertEquals(2, first.linearServices.childCount)
        first.receiptCheckButton.performClick()
        assertFalse(first.linearServices.isVisible)
    }

    @Test
    fun payButtonOpensThePaymentOfTheTotalUnlessHidden() {
        open("1")
        payButton().performClick()
        // PAYMENT_URL is fixed, so moving API_URL to the server's port doesn't change it; the sum
        // is the total.
        assertEquals("http://localhost:8080/payment?sum=1600", openedUrl())

        Settings.HIDE_PAY_ALL_DEBTS_BUTTON = true
        // Reopens with the flag set, so the new screen must hide the pay button and give it no
        // listener.
        open("1")
        assertEquals(View.GONE, payButton().visibility)
        assertFalse(payButton().hasOnClickListeners())
    }

    @Test
    fun clientWithoutDebtsGetsTheEmptyScreen() {
        // Client 2 has no debts, which must show as the empty screen, not an empty list.
        open("2")
        assertEquals(activity.getString(R.string.debts_empty), text(R.id.errorDescription))
        assertEquals(R.drawable.ic_payment_symbol, shadowOf(activity.findViewById<ImageView>(R.id.errorIcon)!!.drawable).createdFromResId)
        assertFalse(recycler().isVisible)
        assertEquals(View.GONE, payButton().visibility)
        val faq = activity.findViewById<Button>(R.id.errorPositiveButton)!!
        // The screen passes its own button text, not the default FAQ string.
        assertEquals(activity.getString(R.string.btn_chat_coach_content_description), faq.text.toString())
        faq.performClick()
        assertEquals(Settings.FAQ_URL, openedUrl())
        activity.findViewById<Button>(R.id.errorNegativeButton)!!.performClick()
        assertEquals(Settings.SHOP_URL, openedUrl())
    }

    @Test
    fun debtsArrivingOnRefreshAfterTheEmptyScreenBringBackThePayButton() {
        open("2")
        // The interactor reads CLIENT_ID on each request, so the next load fetches client 1.
        Settings.CLIENT_ID = "1"
        (activity.supportFragmentManager.fragments.single() as DebtsFragment).requestData()
        // The error screen goes away only once debts reach the same fragment.
        waitUntil { errorView() == null }
        assertEquals(View.VISIBLE, payButton().visibility)
    }

    @Test
    fun serverErrorShowsItsMessageWithTheFaq() {
        // No client 404 exists, so the server answers 404 with a message, which the screen shows
        // as sent.
        open("404")
        assertEquals("Client 404 not found", text(R.id.errorDescription))
        assertEquals(R.drawable.sad_smile, shadowOf(activity.findViewById<ImageView>(R.id.errorIcon)!!.drawable).createdFromResId)
        // The server-error screen has no shop button.
        assertFalse(activity.findViewById<View>(R.id.errorNegativeButton)!!.isVisible)
        activity.findViewById<Button>(R.id.errorPositiveButton)!!.performClick()
        assertEquals(Settings.FAQ_URL, openedUrl())
    }

    @Test
    fun noConnectionShowsTheNetworkErrorAndHidesThePayButton() {
        // With the server stopped the connection fails with an IOException, which the presenter
        // turns into the network error.
        server.close()
        open("1")
        assertEquals(activity.getString(R.string.no_internet_connection), text(R.id.errorDescription))
        assertEquals(R.drawable.ic_wifi_off, shadowOf(activity.findViewById<ImageView>(R.id.errorIcon)!!.drawable).createdFromResId)
        // The network-error screen has no FAQ button.
        assertFalse(activity.findViewById<View>(R.id.errorPositiveButton)!!.isVisible)
        assertEquals(View.GONE, payButton().visibility)
    }

    @Test
    fun backArrowLeavesTheScreen() {
        open("1")
        // The home item finishes the activity and reports the event as handled.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
    }
}
