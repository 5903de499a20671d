/*
 * Checks PrepareApp's welcome screen. Login opens LoginForm. Register first shows the terms, whose
 * privacy and terms links each open a web page. Done goes on to RegisterForm, and Cancel restarts
 * PrepareApp.
 */
package com.galbeto.livechat.free

import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WelcomeTest : AppTest() {
    @Test
    fun loginOpensLoginForm() {
        val prepare = start(PrepareApp::class.java)
        prepare.findViewById<View>(R.id.btnLogin).performClick()
        nextStarted(prepare, LoginForm::class.java)
    }

    @Test
    fun registerShowsTheTermsFirst() {
        val prepare = start(PrepareApp::class.java)
        prepare.findViewById<View>(R.id.btnRegister).performClick()

        // Each link is expected to open its page by name under the same terms path.
        val links = mapOf(R.id.privacyLink to "privacy.html", R.id.termLink to "terms.html")
        for ((view, page) in links) {
            prepare.findViewById<View>(view).performClick()
            val link = shadowOf(prepare).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(Uri.parse("https://app-site.example/terms/$page"), link.data)
        }
        // Done and Cancel are both pressed on the same terms view, checking what each one starts.
        prepare.findViewById<View>(R.id.btnDone).performClick()
        nextStarted(prepare, RegisterForm::class.java)
        prepare.findViewById<View>(R.id.btnCancel).performClick()
        nextStarted(prepare, PrepareApp::class.java)
    }
}
