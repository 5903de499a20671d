/*
 * Checks MainActivity for a signed-in user: the subtitle, the push topic subscription, the
 * add-photo menu item, and the rate prompt. The prompt appears after sixty seconds of main-looper
 * time and is asked again on each start until the user rates.
 */
package com.galbeto.livechat.free

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class MainScreenTest : AppTest() {
    @Test
    fun signedInUserSeesMainScreen() {
        val user = newUser()
        signIn(user)
        // Clears the topics, so the check below sees only what this start subscribes.
        FirebaseMessaging.getInstance().topics.clear()
        val main = start(MainActivity::class.java)
        assertEquals("Login: " + user.userName, main.supportActionBar!!.subtitle)
        assertTrue(FirebaseMessaging.getInstance().topics.contains("me_date_chat_subscribe"))
        shadowOf(main).clickMenuItem(R.id.itemAddPhoto)
        nextStarted(main, UploadPhoto::class.java)
    }

    private fun ratePrompt(): AlertDialog {
        // Advancing the clock sixty seconds lets the delayed prompt appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun ratePromptAsksUntilRated() {
        signIn(newUser())
        start(MainActivity::class.java)
        ratePrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining leaves isRated at 0, so the next start asks again.
        assertEquals(0, app.getSharedPreferences("rateApp", 0).getInt("isRated", 0))

        val later = start(MainActivity::class.java)
        val asked = ratePrompt()
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Rating stores isRated 1 and opens the store page for the app's package.
        assertEquals(1, app.getSharedPreferences("rateApp", 0).getInt("isRated", 0))
        assertEquals(Uri.parse("market://details?id=com.galbeto.livechat.free"), shadowOf(later).nextStartedActivity.data)

        start(MainActivity::class.java)
        // Once rated, no new dialog appears and the latest dialog is still the earlier one.
        assertSame(asked, ratePrompt())

        app.getSharedPreferences("rateApp", 0).edit().clear().commit()
        // With the flag cleared, an activity destroyed right after setup shows no prompt either.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        assertSame(asked, ratePrompt())
    }
}
