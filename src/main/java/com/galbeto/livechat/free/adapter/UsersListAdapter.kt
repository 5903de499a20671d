/*
 * Lists users as rows showing a round avatar and the user's age, and tapping a row opens that
 * user's detail screen. Each ViewHolder receives its own binding from onCreateViewHolder and keeps
 * it. setData writes to that binding and records the bound user for the click listener to use.
 * getItemViewType returns 0 for every position, so all rows share one layout.
 */
package com.galbeto.livechat.free.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galbeto.livechat.free.R
import com.galbeto.livechat.free.User
import com.galbeto.livechat.free.UserDetail
import com.galbeto.livechat.free.databinding.OnlineListItemBinding

class UsersListAdapter(val context: Context, private val users: List<User>) :
    RecyclerView.Adapter<UsersListAdapter.MyViewHolder>() {


    companion object {
        val TAG = UsersListAdapter::class.java.simpleName
    }


    /**
     * The binding is handed to the holder and kept there, so setData writes directly to that row's
     * views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            OnlineListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val user = users.get(position)
        holder.setData(user, position)
    }

    /**
     * Every position reports the same type, so a single layout serves all rows.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class MyViewHolder(private val binding: OnlineListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var currentPosition: Int = 0
        /**
         * setData sets this on each bind; the click listener reads it.
         */
        private var currentUser: User? = null

        init {

            itemView.setOnClickListener {
                // A tap does nothing until setData has stored a non-null user; otherwise it sends
                // the user's id to UserDetail as "send_to".
                currentUser?.let {
                    val i = Intent(context, UserDetail::class.java)
                    i.putExtra("send_to", currentUser!!.id)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    ContextCompat.startActivity(context, i, null)
                }
            }


        }

        fun setData(user: User?, pos: Int) {

            user?.let { user ->
                val errorImage = if (user.gender == "Man") {
                    R.drawable.male
                } else {
                    R.drawable.female
                }

                // The thumbnail is loaded without memory or disk caching, cropped to a circle, and
                // replaced by the gender placeholder if it fails to load.
                Glide.with(itemView.context)
                    .load(user.thumbName)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(CircleCrop())
                    .error(errorImage)
                    .into(binding.userImageView)
                // The status view shows the user's age, turned into text by the string template.
                binding.userUserStatus.text = "${user.age}"
            }

            this.currentUser = user
            this.currentPosition = pos
        }

    }
}
