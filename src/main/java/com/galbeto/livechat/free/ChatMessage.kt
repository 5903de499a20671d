package com.galbeto.livechat.free

/**
 * One message, as the chat service at base_chat_url keeps it. In a row of the conversations list,
 * user_id is the peer and send_to the signed-in user.
 */
class ChatMessage {
    var message = ""
    var userName = ""
    var date = ""
    var user_id = 0
    var send_to = 0
    var thumbName = ""
    var imageName = ""
    var gender = ""
    var registration_type = 0
    var faceUserName = ""

    // The conversations list this row came in, from which delete removes it.
    private var conversations: ArrayList<ChatMessage>? = null

    /**
     * The messages between userId and sendTo, oldest first.
     */
    fun getChatMessages(userId: Int, sendTo: Int, gender: String) =
        request("history", "user_id" to userId, "send_to" to sendTo, "gender" to gender)

    /**
     * One row per peer of userId, with the last message, newest first.
     */
    fun getConversations(userId: Int): ArrayList<ChatMessage> {
        val rows = request("conversations", "user_id" to userId)
        rows.forEach { it.conversations = rows }
        return rows
    }

    /**
     * Deletes this conversation on the server and removes it from the list it came in.
     */
    fun delete(position: Int) {
        request("delete", "user_id" to send_to, "peer" to user_id)
        conversations?.removeAt(position)
    }

    private fun request(action: String, vararg params: Pair<String, Any>) =
        postForRows(base_chat_url, "action" to action, *params) { json ->
            ChatMessage().apply {
                message = json.optString("message")
                userName = json.optString("userName")
                date = json.optString("date")
                user_id = json.optInt("user_id")
                send_to = json.optInt("send_to")
                thumbName = json.optString("thumbName")
                imageName = json.optString("imageName")
                gender = json.optString("gender")
                registration_type = json.optInt("registration_type")
                faceUserName = json.optString("faceUserName")
            }
        }
}
