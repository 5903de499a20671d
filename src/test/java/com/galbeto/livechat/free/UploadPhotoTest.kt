/*
 * Follows a photo upload. UploadPhoto asks for storage permission on start, and tapping the image
 * opens an image picker. The picked file comes back as the picker's result, and the test then
 * expects the stored user's image to have the same bytes as that file.
 */
package com.galbeto.livechat.free

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class UploadPhotoTest : AppTest() {
    @Test
    fun pickedImageBecomesTheUsersPhoto() {
        val me = newUser()
        signIn(me)
        val upload = start(UploadPhoto::class.java)
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(upload).lastRequestedPermission.requestedPermissions[0])

        upload.findViewById<View>(R.id.userImageView).performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        val image = File("src/main/res/drawable/male.png")
        // The app's own drawable file is returned as the picker's result, so its bytes are known
        // for comparison.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))

        // The upload is finished once the stored thumbnail name contains "thumbs".
        waitUntil { User().getUserById(me.id)!!.thumbName.contains("thumbs") }
        val stored = User().getUserById(me.id)!!
        assertArrayEquals(image.readBytes(), URL(stored.imageName).readBytes())
        // Once a real photo and a separate thumbnail are stored, getUserImage returns the photo
        // rather than the gender drawable.
        assertEquals(stored.imageName, Session(app).getUserImage(stored.imageName, stored.thumbName, "Man", 1, ""))
    }
}
