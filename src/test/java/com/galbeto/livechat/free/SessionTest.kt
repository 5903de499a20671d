/*
 * Pins Session's choice of profile image and shows that a block list outlives logout.
 */
package com.galbeto.livechat.free

import org.junit.Assert.assertEquals
import org.junit.Test

class SessionTest : AppTest() {
    @Test
    fun userImageFallsBackFromPhotoToFacebookToGender() {
        val session = Session(app)
        assertEquals("http://x/a.jpg", session.getUserImage("http://x/a.jpg", "http://x/Thumbs/a.jpg", "Man", 3, "42"))
        // With no photo and type 3, the image is a Facebook picture URL built from the ID "42".
        assertEquals("https://graph.facebook.com/42/picture?type=large", session.getUserImage("", "thumbs", "Man", 3, "42"))
        // With type 1 and the photo equal to its thumbnail, the gender drawable is used instead.
        assertEquals(R.drawable.male, session.getUserImage("http://x/a.jpg", "http://x/a.jpg", "Man", 1, ""))
        assertEquals(R.drawable.female, session.getUserImage("", "", "Woman", 1, ""))
    }

    @Test
    fun logOutKeepsBlockedUsers() {
        val session = Session(app)
        session.setCurrentUser(User().apply { id = 7 })
        session.blockUser(9)
        session.logOff()
        assertEquals(0, session.currentUserID)
        // checkBlockUser returns the ID as a string if it is blocked and an empty string
        // otherwise.
        assertEquals("9", session.checkBlockUser(9))
        assertEquals("", session.checkBlockUser(8))
    }
}
