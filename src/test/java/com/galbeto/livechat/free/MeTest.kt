/*
 * Checks the Me tab of MainActivity end to end: selecting it shows the signed-in user's name, and
 * the logout button sets the session's current user ID back to 0, after which a restart leads to
 * the welcome screen.
 */
package com.galbeto.livechat.free

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MeTest : AppTest() {
    @Test
    fun meTabShowsTheUserAndLogsOut() {
        val me = newUser()
        signIn(me)
        val main = start(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        idle()
        assertEquals(me.userName, main.findViewById<TextView>(R.id.meUserName).text)

        main.findViewById<View>(R.id.btnLogout).performClick()
        assertEquals(0, Session(app).currentUserID)
        // The intent that logout started is given to a fresh MainActivity, which, with no user
        // signed in, must go on to start PrepareApp.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, nextStarted(main, MainActivity::class.java))
        nextStarted(restarted.create().get(), PrepareApp::class.java)
    }
}
