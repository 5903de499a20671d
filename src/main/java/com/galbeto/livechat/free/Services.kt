package com.galbeto.livechat.free

import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

// The server's address: the system property "livechat.server" points the app at another one.
val server_url: String = System.getProperty("livechat.server", "https://chat-server.example")

val base_user_url = "$server_url/ify/services/user.php"

var adsChatCounter = 0

const val me_date_chat_subscribe = "me_date_chat_subscribe"

/**
 * Matches the registration type 3 that Session.getUserImage treats as a Facebook account.
 */
const val deff_reg_type_fb = 3
const val deff_user_age_fb = 18

// ++++++++++++ images and other files ++++++++++++++
val photo_url = "$server_url/ify/services/upload.php/"
val root_url = "$server_url/ify/"



val base_chat_url = "$server_url/ify/chat/chat.php"

val adsMaxChatCount = 4

// INTERSTITIAL ADV
const val inter_ads = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"


/**
 * Posts body to url and returns the server's answer. It blocks; called on the main thread, where
 * Android allows no network, it runs the request on a worker thread and waits for the answer.
 */
fun postRequest(url: String, body: ByteArray, contentType: String): String {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        var answer: Result<String>? = null
        thread { answer = runCatching { postRequest(url, body, contentType) } }.join()
        return answer!!.getOrThrow()
    }
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", contentType)
    connection.outputStream.use { it.write(body) }
    return connection.inputStream.bufferedReader().use { it.readText() }
}

/**
 * Posts params form-encoded, the way the server's services take them.
 */
fun postForm(url: String, vararg params: Pair<String, Any>): String {
    val body = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second.toString(), "UTF-8") }
    return postRequest(url, body.toByteArray(), "application/x-www-form-urlencoded")
}

/**
 * Posts params form-encoded and turns each row of the JSON list that the service answers into a T.
 */
fun <T> postForRows(url: String, vararg params: Pair<String, Any>, row: (JSONObject) -> T): ArrayList<T> {
    val rows = JSONArray(postForm(url, *params))
    return (0 until rows.length()).mapTo(ArrayList()) { i -> row(rows.getJSONObject(i)) }
}
