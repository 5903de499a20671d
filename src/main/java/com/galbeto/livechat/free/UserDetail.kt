/*
 * Looks up the user named by the "send_to" extra synchronously in onCreate and fills the detail
 * views with a circle-cropped photo and text. A tap on the photo passes the user's id as "user_id"
 * to ImagePreview. The chat button passes id and gender to Chat under the "send_to" and "gender"
 * extras.
 */
package com.galbeto.livechat.free

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * The user whose id comes in the "send_to" extra: photo, name, age, gender and description. The
 * photo opens ImagePreview, the button the chat with that user.
 */
class UserDetail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)

        // A missing extra gives id 0, and the forced non-null throws if no user comes back.
        val user = User().getUserById(intent.getIntExtra("send_to", 0))!!
        val photo = findViewById<ImageView>(R.id.detailImageView)
        Glide.with(this)
            .load(Session(this).getUserImage(user.imageName, user.thumbName, user.gender,
                user.registration_type, user.faceUserName))
            .transform(CircleCrop())
            .into(photo)
        findViewById<TextView>(R.id.detailUserName).text = user.userName
        // For example, age 30, gender Man and descr hello show as "30, Man" with "hello" on the
        // next line.
        findViewById<TextView>(R.id.detailUserInfo).text = "${user.age}, ${user.gender}\n${user.descr}"

        photo.setOnClickListener {
            startActivity(Intent(this, ImagePreview::class.java).putExtra("user_id", user.id))
        }
        findViewById<Button>(R.id.btnChat).setOnClickListener {
            val intent = Intent(this, Chat::class.java)
            intent.putExtra("send_to", user.id)
            intent.putExtra("gender", user.gender)
            startActivity(intent)
        }

        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = user.userName
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
