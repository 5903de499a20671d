package com.galbeto.livechat.free

import android.content.Context
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject

/**
 * The signed-in user's connection to the server's Socket.IO relay. The relay stores each message
 * and hands it to every socket of its recipient as event "send_message".
 */
class MySocket(context: Context) {
    val socket: Socket = IO.socket(server_url, IO.Options().apply {
        query = "user_id=" + Session(context).currentUserID
    })

    init {
        socket.connect()
    }

    fun sendMessageTo(message: String, send_to: Int) {
        socket.emit("send_message", JSONObject().put("message", message).put("send_to", send_to))
    }
}
