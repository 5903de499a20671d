/*
 * Drives RegisterForm through its spinners, text fields and done button. A valid form signs the
 * new user in and starts MainActivity with the chosen age and gender stored. A name already in use
 * shows an inline error and leaves nobody signed in. Bad input gets a toast, one check at a time.
 */
package com.galbeto.livechat.free

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaredrummler.materialspinner.MaterialSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class RegisterTest : AppTest() {
    /**
     * The form starts on first use in each test, so tests that pick spinner rows and those that
     * only submit share one setup path.
     */
    private val form by lazy { start(RegisterForm::class.java) }

    // Picks list row `row` of a spinner; its placeholder is not listed.
    private fun pick(spinner: Int, row: Int) =
        form.findViewById<MaterialSpinner>(spinner).listView.performItemClick(null, row, row.toLong())

    /**
     * The confirmation defaults to the password, so callers pass it only to test a mismatch.
     */
    private fun submit(name: String, password: String = "secret", again: String = password) {
        form.findViewById<EditText>(R.id.et_reg_user_name).setText(name)
        form.findViewById<EditText>(R.id.et_reg_password).setText(password)
        form.findViewById<EditText>(R.id.et_reg_re_password).setText(again)
        form.findViewById<View>(R.id.btn_reg_done).performClick()
    }

    @Test
    fun registersAndRestartsSignedIn() {
        // Age row 2 is expected to store age 20, and gender row 1 to store "Woman".
        pick(R.id.user_selected_age, 2)
        pick(R.id.user_selected_gender, 1)
        // Adding nanoTime keeps the name unique, so it cannot collide with users made by other
        // tests.
        submit("user" + System.nanoTime())
        waitUntil { Session(app).currentUserID > 0 }
        nextStarted(form, MainActivity::class.java)
        val stored = User().getUserById(Session(app).currentUserID)!!
        assertEquals(20, stored.age)
        assertEquals("Woman", stored.gender)
    }

    @Test
    fun takenNameIsRefused() {
        pick(R.id.user_selected_age, 0)
        pick(R.id.user_selected_gender, 0)
        // The name of a freshly created user is already taken.
        submit(newUser().userName)
        val error = form.findViewById<TextView>(R.id.edt_reg_error_message)
        waitUntil { error.visibility == View.VISIBLE }
        assertTrue(error.text.contains("already taken"))
        assertEquals(0, Session(app).currentUserID)
    }

    @Test
    fun invalidInputIsToldAndNotSent() {
        // Checks run in a fixed order: name length (4 or more characters), password present,
        // passwords match, age chosen, then gender chosen. Each submit fixes the previous fault,
        // so the next message shows.
        submit("abc")
        assertEquals("Your username must be at least 4 characters long!", ShadowToast.getTextOfLatestToast())
        submit("abcd", "")
        assertEquals("Please provide a valid password!", ShadowToast.getTextOfLatestToast())
        submit("abcd", "secret", "other")
        assertEquals("You must enter the same password twice in order to confirm it.", ShadowToast.getTextOfLatestToast())
        submit("abcd")
        assertEquals("Please provide a valid age", ShadowToast.getTextOfLatestToast())
        pick(R.id.user_selected_age, 0)
        submit("abcd")
        assertEquals("Please provide a valid gender", ShadowToast.getTextOfLatestToast())
        // The progress bar stays hidden because no request was sent.
        assertEquals(View.GONE, form.findViewById<View>(R.id.registerProgressBar).visibility)
    }
}
