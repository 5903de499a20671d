/*
 * Shows one user's photo, cropped to a circle, with that user's name in the toolbar. onCreate
 * reads the user id from the launching intent and looks the user up. It then asks Session for the
 * image address built from the user's image fields and hands that address to Glide. The toolbar's
 * Up arrow closes the screen.
 */
package com.galbeto.livechat.free

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galbeto.livechat.free.databinding.ActivityImagePreviewBinding

class ImagePreview : AppCompatActivity() {

    private lateinit var binding: ActivityImagePreviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            val user = User()
            val userId= intent.getIntExtra("user_id",0)
            val session = Session(this@ImagePreview)
            // A missing extra gives id 0; if getUserById returns null for the id, the !! throws
            // and the screen fails to open.
            val userForImage = user.getUserById(userId)!!
            val imageUrl = session.getUserImage(
                userForImage.imageName,
                userForImage.thumbName,
                userForImage.gender,
                userForImage.registration_type,
                userForImage.faceUserName
            )
            Glide.with(this@ImagePreview)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(CircleCrop())
                .into(userImageView)


            setSupportActionBar(imagePreviewToolbar)
            val actionBar: ActionBar = supportActionBar!!
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title="  ${userForImage.userName}"

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{

                finish()

                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }
}
