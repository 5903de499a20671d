/*
 * Checks UserDetail and ImagePreview for a peer given by ID extra. The detail screen shows the
 * name and a profile line. The chat button opens Chat with the peer's ID and gender, and the photo
 * opens ImagePreview with the ID. The preview's title carries the name, and Up closes it.
 */
package com.galbeto.livechat.free

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UserDetailTest : AppTest() {
    @Test
    fun showsTheUserAndOpensChatAndPhoto() {
        signIn(newUser())
        val peer = newUser("Woman")
        val detail = start(UserDetail::class.java, Intent(app, UserDetail::class.java).putExtra("send_to", peer.id))
        assertEquals(peer.userName, detail.findViewById<TextView>(R.id.detailUserName).text)
        // The profile line is age and gender joined by a comma, then a line break and the user's
        // remaining text.
        assertEquals("30, Woman\nhello", detail.findViewById<TextView>(R.id.detailUserInfo).text.toString())

        detail.findViewById<View>(R.id.btnChat).performClick()
        val chat = nextStarted(detail, Chat::class.java)
        assertEquals(peer.id, chat.getIntExtra("send_to", 0))
        // Gender is passed along so Chat can use it without loading the user again.
        assertEquals("Woman", chat.getStringExtra("gender"))

        detail.findViewById<View>(R.id.detailImageView).performClick()
        assertEquals(peer.id, nextStarted(detail, ImagePreview::class.java).getIntExtra("user_id", 0))
    }

    @Test
    fun imagePreviewIsTitledWithTheName() {
        val peer = newUser()
        val preview = start(ImagePreview::class.java, Intent(app, ImagePreview::class.java).putExtra("user_id", peer.id))
        // The title is the user name with two leading spaces.
        assertEquals("  " + peer.userName, preview.supportActionBar!!.title)
        // The toolbar's home item finishes the preview.
        shadowOf(preview).clickMenuItem(android.R.id.home)
        assertTrue(preview.isFinishing)
    }
}
