// A stand-in for the shop's server: the chart-of-accounts endpoints that RemoteCoARepository calls,
// held in memory. Every write stamps the row with the next rowVersion, so ?lastVersion= filters.
package snr.keikopos.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetSocketAddress
import java.net.URLDecoder

/** Listens on 127.0.0.1:[port]; port 0 takes a free one, read back from [port]. */
class CoaServer(port: Int) {
    private val keys = mapOf("Akun" to "kodeAkun", "AkunCategory" to "id", "AkunGroup" to "id", "AkunHeader" to "id")
    private val tables = keys.mapValues { linkedMapOf<String, JsonObject>() }
    private var version = 0L
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port get() = server.address.port

    init {
        server.createContext("/api/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content

    private fun save(table: String, row: JsonObject) {
        tables.getValue(table)[row.text(keys.getValue(table))!!] = JsonObject(row + ("rowVersion" to JsonPrimitive(++version)))
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/api/").split("/")
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }
        val table = tables[path[0]]
        val rows = table?.values.orEmpty()
        val body = { Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()) }
        val answer: JsonElement? = when {
            table == null -> null
            ex.requestMethod == "POST" && path.size == 1 -> { save(path[0], body().jsonObject); JsonObject(emptyMap()) }
            ex.requestMethod == "POST" && path[1] == "Batch" -> { body().jsonArray.forEach { save(path[0], it.jsonObject) }; JsonObject(emptyMap()) }
            ex.requestMethod == "DELETE" -> table.remove(path[1])?.let { JsonObject(emptyMap()) }
            path.size == 1 -> JsonArray(rows.filter { r -> listOf("kodeAkun", "nama").any { r.text(it)!!.contains(query["search"].orEmpty(), true) } }
                .sortedBy { it.text("kodeAkun") }.drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: Int.MAX_VALUE))
            path[1] == "Sync" -> JsonArray(rows.filter { it.text("rowVersion")!!.toLong() > (query["lastVersion"]?.toLong() ?: 0) })
            path[1] == "Category" -> JsonArray(rows.filter { it.text("categoryId") == path[2] })
            path[1] == "Group" -> JsonArray(rows.filter { it.text("groupId") == path[2] })
            else -> table[path[1]]
        }
        val bytes = answer?.toString()?.toByteArray() ?: ByteArray(0)
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    println("CoA stand-in on http://127.0.0.1:${CoaServer(args[0].toInt()).port}")
}
