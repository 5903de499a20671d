/*
 * Drives LoginForm with users made on the stub server. The right password signs in and opens
 * MainActivity. An empty password is refused with a toast, and a wrong one shows the error text
 * with the progress bar hidden.
 */
package com.galbeto.livechat.free

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /**
     * Lazy, so the form starts only when a test first submits.
     */
    private val form by lazy { start(LoginForm::class.java) }

    private fun submit(name: String, password: String) {
        form.findViewById<EditText>(R.id.et_user_name).setText(name)
        form.findViewById<EditText>(R.id.et_password).setText(password)
        form.findViewById<View>(R.id.btn_submit).performClick()
    }

    @Test
    fun rightPasswordSignsIn() {
        val user = newUser()
        submit(user.userName, "secret")
        waitUntil { Session(app).currentUserID == user.id }
        nextStarted(form, MainActivity::class.java)
    }

    @Test
    fun wrongOrMissingPasswordIsRefused() {
        submit(newUser().userName, "")
        assertEquals("Please enter a valid username or password", ShadowToast.getTextOfLatestToast())
        submit(newUser().userName, "wrong")
        waitUntil { form.findViewById<View>(R.id.edtErrorMessage).visibility == View.VISIBLE }
        assertEquals(View.GONE, form.findViewById<View>(R.id.loginProgressBar).visibility)
        // A current user id of 0 means nobody is signed in.
        assertEquals(0, Session(app).currentUserID)
    }
}
