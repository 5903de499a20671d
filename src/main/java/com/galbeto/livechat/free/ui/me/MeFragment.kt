/*
 * Shows the signed-in user's circle-cropped photo and name, fetched synchronously in
 * onViewCreated. Tapping the photo opens ImagePreview with that user's id. The logout button calls
 * logOff and then restartApp on the same session.
 */
package com.galbeto.livechat.free.ui.me

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galbeto.livechat.free.ImagePreview
import com.galbeto.livechat.free.R
import com.galbeto.livechat.free.Session
import com.galbeto.livechat.free.User

/**
 * The me tab: the signed-in user's own photo and name, and log out.
 */
class MeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws if the fragment is not attached; the session object is kept for
        // the logout handler below.
        val session = Session(requireActivity())
        // No user for the current id makes the forced non-null throw.
        val user = User().getUserById(session.currentUserID)!!
        val photo = view.findViewById<ImageView>(R.id.meImageView)
        Glide.with(this)
            .load(session.getUserImage(user.imageName, user.thumbName, user.gender,
                user.registration_type, user.faceUserName))
            .transform(CircleCrop())
            .into(photo)
        view.findViewById<TextView>(R.id.meUserName).text = user.userName

        photo.setOnClickListener {
            startActivity(Intent(activity, ImagePreview::class.java).putExtra("user_id", user.id))
        }
        view.findViewById<Button>(R.id.btnLogout).setOnClickListener {
            // logOff runs first, so the restart sees the session as logOff leaves it.
            session.logOff()
            session.restartApp()
        }
    }
}
