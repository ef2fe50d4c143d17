// Stand-in for the club's server: on a free loopback port it answers
// GET /clients/{id}/debts from a JSON file of clients' debts ({"clients": {id: debts}}),
// and an unknown client with 404 {"message": ...}.
package clubserver

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ClubServer(file: File) : AutoCloseable {

    private val clients = JSONObject(file.readText()).getJSONObject("clients")

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/clients/") { exchange ->
            val id = Regex("/clients/([^/]+)/debts").matchEntire(exchange.requestURI.path)?.groupValues?.get(1)
            val (status, body) = when {
                exchange.requestMethod != "GET" || id == null -> 404 to JSONObject().put("message", "Not found")
                clients.has(id) -> 200 to clients.getJSONObject(id)
                else -> 404 to JSONObject().put("message", "Client $id not found")
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
