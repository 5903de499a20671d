/*
 * Uploads a new photo for the signed-in user. onCreate shows the current photo, and a tap on it
 * opens the system picker. onActivityResult reads the chosen image whole, posts its bytes to
 * photo_url on an AsyncTask, then fetches the user again and shows the returned photo. Each step
 * reads the current user id from Session, so the upload and the refresh go to the same account.
 */
package com.galbeto.livechat.free

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galbeto.livechat.free.databinding.ActivityImagePreviewBinding

/**
 * Adds a photo to the signed-in user: tapping the photo picks an image, which is uploaded to
 * photo_url; the server then points the user's imageName and thumbName at it.
 */
class UploadPhoto : AppCompatActivity() {

    private lateinit var binding: ActivityImagePreviewBinding
    /**
     * Matched in onActivityResult, so only results of this activity's own pick intent are handled.
     */
    private val PICK_IMAGE_REQUEST_CODE = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.imagePreviewToolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = "  Tap the photo to choose one"

        Session(this).setupPermissions()
        // The lookup runs on the main thread and is forced non-null, so no user for the current id
        // throws here.
        showPhoto(User().getUserById(Session(this).currentUserID)!!)

        binding.userImageView.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
            pick.type = "image/*"
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val image = data?.data
        // Returns early on another request code, a cancelled pick or a result that carries no Uri.
        if (requestCode != PICK_IMAGE_REQUEST_CODE || resultCode != RESULT_OK || image == null) return
        // The whole image is read into memory on the main thread before the task starts, so the
        // background step only sends bytes.
        val bytes = contentResolver.openInputStream(image)!!.use { it.readBytes() }
        val userId = Session(this).currentUserID

        // Starts the upload as soon as it is created
        class MakeRequest : AsyncTask<Void, Void, User>() {
            init {
                execute()
            }

            override fun doInBackground(vararg params: Void?): User {
                postRequest("$photo_url?user_id=$userId", bytes, "application/octet-stream")
                // Re-reads the user after the upload so that imageName and thumbName come from the
                // server.
                return User().getUserById(userId)!!
            }

            override fun onPostExecute(result: User) {
                super.onPostExecute(result)
                showPhoto(result)
            }
        }
        MakeRequest()
    }

    private fun showPhoto(user: User) {
        // Disk caching is off, so each call loads the image anew instead of reusing Glide's disk
        // copy.
        Glide.with(this)
            .load(Session(this).getUserImage(user.imageName, user.thumbName, user.gender,
                user.registration_type, user.faceUserName))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.userImageView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
