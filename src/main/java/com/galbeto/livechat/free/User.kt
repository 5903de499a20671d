package com.galbeto.livechat.free

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import java.io.Serializable

/**
 * A user as the user service at base_user_url keeps it. Every request answers a JSON list of
 * users; the password never comes back.
 */
class User : Serializable {
    var id = 0
    var userName = ""
    var password = ""
    var age = 0
    var gender = ""
    var descr = ""
    var email = ""
    var registration_type = 0
    var faceUserName = ""
    var thumbName = ""
    var imageName = ""
    var token = ""

    fun getUserById(id: Int): User? = request("user", "id" to id).firstOrNull()

    /**
     * The user with this userName and password, or an empty list when they don't match.
     */
    fun signIn() = request("signin", "userName" to userName, "password" to password)

    /**
     * Creates the account. A taken userName answers a user whose id is 0.
     */
    fun signTo() = request(
        "signup", "userName" to userName, "password" to password, "email" to email,
        "registration_type" to registration_type
    )

    fun upDate() = request("update", "id" to id, "age" to age, "gender" to gender, "descr" to descr)

    /**
     * Everybody else, less the users this device blocked.
     */
    fun getUsers(context: Context): ArrayList<User> {
        val session = Session(context)
        return request("users").filterTo(ArrayList()) {
            it.id != session.currentUserID && session.checkBlockUser(it.id).isNullOrEmpty()
        }
    }

    fun reportUser(reportedUserId: Int) {
        request("report", "user_id" to id, "report_id" to reportedUserId)
    }

    fun subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic(me_date_chat_subscribe)
    }

    private fun request(action: String, vararg params: Pair<String, Any>) =
        postForRows(base_user_url, "action" to action, *params) { json ->
            User().apply {
                id = json.optInt("id")
                userName = json.optString("userName")
                age = json.optInt("age")
                gender = json.optString("gender")
                descr = json.optString("descr")
                email = json.optString("email")
                registration_type = json.optInt("registration_type")
                faceUserName = json.optString("faceUserName")
                thumbName = json.optString("thumbName")
                imageName = json.optString("imageName")
                token = json.optString("token")
            }
        }
}
