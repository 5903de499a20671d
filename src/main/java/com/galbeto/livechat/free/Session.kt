/*
 * Wraps two private SharedPreferences files. One holds the logged-in user's id under
 * IsLoginKeyName, with 0 meaning no user; the other records blocked user ids. It also supplies
 * helpers that need a Context: picking a profile image source, formatting the current time, asking
 * for storage permission, and restarting the app at MainActivity in a fresh task. setCurrentUser
 * writes the id that currentUserID reads, and logOff empties the whole login file.
 */
package com.galbeto.livechat.free

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar

open class Session(context: Context) {
    private val PREFS_NAME = "me_date"
    var IsLoginKeyName = "IsLogin"
    protected val context: Context = context

    val sharedLogin: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val block_name = "block_name"
    val blockShared: SharedPreferences = context.getSharedPreferences(block_name, Context.MODE_PRIVATE)

    companion object {
        // Lives in the companion object, so every Session instance sees the same socket, unlike
        // the preferences, which each instance fetches for itself.
        var currentSocket: MySocket? = null;
    }

    fun getUserImage(
        imageUrl: String,
        thumbName: String,
        gender: String,
        registrationType: Int,
        faceid: String
    ): Any {
        // Returns either a String URL or an Int drawable id, so callers must handle both. A
        // non-empty imageUrl is used only when thumbName contains "thumbs" in any case. Otherwise
        // Facebook signups (type 3) get their graph picture URL, and everyone else gets the "male"
        // drawable for gender "Man" or "female" for any other value.
        return if (thumbName.contains("thumbs", true) and (imageUrl.length > 0)) {
            imageUrl
        } else {
            if (registrationType == deff_reg_type_fb) {
                "https://graph.facebook.com/" + faceid + "/picture?type=large"
            } else {
                val imageDrawable: String = if (gender == "Man") "male" else "female"
                // getIdentifier yields 0 when no drawable of that name exists in the package.
                context.resources.getIdentifier(
                    imageDrawable,
                    "drawable", context.packageName
                )
            }
        }
    }

    val currentTime: String get() {
        return SimpleDateFormat.getDateTimeInstance().format(Calendar.getInstance().time)
    }

    /**
     * context must be an Activity, or the casts throw. Request code 1 is sent only while the
     * permission is missing and no rationale is due; when a rationale is due, nothing happens.
     */
    fun setupPermissions() {
        val storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        }
    }

    fun restartApp() {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK lets a non-Activity context, such as the application context used by
        // RegisterForm, start MainActivity; CLEAR_TASK first removes every activity in that task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ContextCompat.startActivity(context, intent, null)
    }

    val currentUserID: Int get() {
        return this.sharedLogin.getInt(this.IsLoginKeyName, 0)
    }

    fun setCurrentUser(user: User) {
        val editor = sharedLogin.edit()
        editor.putInt(IsLoginKeyName, user.id)
        editor.apply()
    }

    fun logOff() {
        val editor = sharedLogin.edit()
        // Removes every key in the login file, not only the user id. Block entries live in the
        // other file and survive.
        editor.clear()
        editor.apply()
    }

    fun blockUser(send_to: Int){
        var editor = blockShared.edit()
        // The key is "block_name_" plus the id, for example 42 gives "block_name_42", with the id
        // text as the value.
        editor.putString(this.block_name+"_"+send_to, send_to.toString())
        editor.apply()
    }
    fun checkBlockUser(send_to: Int):String? {
        // Returns the stored id text for a blocked user and an empty string for anyone never
        // blocked.
        return blockShared.getString(this.block_name+"_"+send_to, "")
    }


}
