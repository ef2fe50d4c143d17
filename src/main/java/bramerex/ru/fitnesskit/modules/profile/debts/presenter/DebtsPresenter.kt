/*
 * Drives the debts screen. requestData loads on a new thread and posts one answer to the main
 * thread (the debts, the server's message or a network error), so the view is touched only there.
 * showDebts flattens the debts into list rows and keeps their total, which payAllDebtsClicked puts
 * into the payment URL; before the first load that total is 0.
 */
package bramerex.ru.fitnesskit.modules.profile.debts.presenter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.profile.debts.interactor.DebtsInteractor
import bramerex.ru.fitnesskit.modules.profile.debts.router.DebtsRouter
import bramerex.ru.fitnesskit.modules.profile.debts.view.DebtsView
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.FullDividerItem
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem
import java.io.IOException
import kotlin.concurrent.thread

class DebtsPresenter(
    private val view: DebtsView,
    private val interactor: DebtsInteractor,
    private val router: DebtsRouter
) {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var commonDebt = 0

    /** Loads the debts off the main thread and answers the view on it. */
    fun requestData() {
        thread {
            // The try only picks which lambda to post; any other exception propagates out of the
            // thread and nothing is posted.
            val answer: () -> Unit = try {
                val debts = interactor.loadDebts();
                { showDebts(debts) }
            } catch (e: DebtsInteractor.ServerException) {
                { view.addErrorWithMessageScreen(e.message.orEmpty()) }
            } catch (e: IOException) {
                { view.showNetworkError() }
            }
            mainHandler.post(answer)
        }
    }

    private fun showDebts(debts: DebtsInteractor.Debts) {
        val rows = mutableListOf<Any>()
        // Two receipts and one separate service give receipt, line, receipt, line, full, service,
        // line, space.
        debts.receipts.forEach { rows.addAll(listOf(it, LineDividerItem())) }
        if (debts.services.isNotEmpty()) {
            rows.add(FullDividerItem())
            debts.services.forEach { rows.addAll(listOf(it, LineDividerItem())) }
        }
        rows.add(EmptySpaceItem())
        // Receipt sums already include their services, so only the separate services are added:
        // each service counts once.
        commonDebt = debts.receipts.sumOf { it.sum } + debts.services.sumOf { it.sum }
        view.updateView(rows, commonDebt.toString())
    }

    fun payAllDebtsClicked() {
        router.openUrl(Uri.parse(PaymentSettings.PAYMENT_URL).buildUpon()
            .appendQueryParameter("sum", commonDebt.toString()).build().toString())
    }

    fun openFaq() {
        router.openUrl(Settings.FAQ_URL)
    }

    fun openShop() {
        router.openUrl(Settings.SHOP_URL)
    }
}
