/*
 * Fetches the client's debts over HTTP from Settings.API_URL and Settings.CLIENT_ID, both read at
 * each call, and turns the JSON answer into receipts with their services plus services listed
 * outside any receipt. The call blocks, so callers run it off the main thread.
 */
package bramerex.ru.fitnesskit.modules.profile.debts.interactor

import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtItem
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtServiceItem
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Loads the client's debts from the club's server. */
class DebtsInteractor {

    /**
     * receipts carry their own services; services holds those listed apart from any receipt.
     */
    class Debts(val receipts: List<DebtItem>, val services: List<DebtServiceItem>)

    /** The server answered an error with this message. */
    class ServerException(message: String) : Exception(message)

    /** Blocks; throws ServerException on an error answer and IOException when the server can't be reached. */
    fun loadDebts(): Debts {
        val connection = URL("${Settings.API_URL}/clients/${Settings.CLIENT_ID}/debts").openConnection() as HttpURLConnection
        try {
            // Any status but 200 is read as an error whose JSON body carries "message"; a body
            // without it throws JSONException instead.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                val error = connection.errorStream.bufferedReader().use { it.readText() }
                throw ServerException(JSONObject(error).getString("message"))
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val receipts = json.getJSONArray("receipts").objects().map { receipt ->
                val services = services(receipt.getJSONArray("services"))
                // A receipt's sum is computed from its services: services of 700 and 500 give
                // 1200, and none give 0.
                DebtItem(receipt.getString("number"), receipt.getString("date"), services.sumOf { it.sum }, services)
            }
            return Debts(receipts, services(json.getJSONArray("services")))
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect()
        }
    }

    private fun services(array: JSONArray) = array.objects().map { DebtServiceItem(it.getString("name"), it.getInt("sum")) }

    /**
     * Every element must be a JSON object, or getJSONObject throws.
     */
    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
}
