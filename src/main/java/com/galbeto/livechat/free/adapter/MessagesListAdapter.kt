/*
 * Lists chat messages as rows showing an avatar, the sender's name, the text and the time. setData
 * fills a row and records the message and position it was bound with, and the click handlers act
 * on those recorded values. A tap opens the Chat screen for the sender, passing the sender's id
 * and gender. A long press asks for confirmation, then calls delete on the message with the
 * recorded position and redraws the list. The avatar URL comes from Session.getUserImage and is
 * loaded through Glide with no caching, and a gender-based drawable is shown if the load fails.
 */
package com.galbeto.livechat.free.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galbeto.livechat.free.Chat
import com.galbeto.livechat.free.ChatMessage
import com.galbeto.livechat.free.R
import com.galbeto.livechat.free.Session
import com.galbeto.livechat.free.databinding.MessagesListItemBinding

class MessagesListAdapter(val context: Context, private val messages: List<ChatMessage>) :
    RecyclerView.Adapter<MessagesListAdapter.MyViewHolder>() {


    companion object {
        val TAG = UsersListAdapter::class.java.simpleName
    }

    /**
     * Only the binding from the latest onCreateViewHolder call is kept here; rows call
     * MessagesListItemBinding.bind on their own itemView rather than reading this field.
     */
    private lateinit var binding: MessagesListItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        binding =
            MessagesListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(
            binding.root
        )
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val message = messages.get(position)
        holder.setData(message, position)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * setData writes both fields on every bind, so the listeners below always see the data
         * currently shown in the row.
         */
        var currentPosition: Int = 0
        var currentMessage: ChatMessage? = null

        init {

            itemView.setOnClickListener {
                currentMessage.let {
                    val i = Intent(context, Chat::class.java)
                    // Chat receives the sender's id under "send_to" and the gender under "gender";
                    // CLEAR_TOP removes activities above an existing Chat in the task instead of
                    // stacking a new one.
                    i.putExtra("send_to", currentMessage!!.user_id)
                    i.putExtra("gender", currentMessage!!.gender)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    ContextCompat.startActivity(context, i, null)
                }
            }

            itemView.setOnLongClickListener {
                val builder = AlertDialog.Builder(context)
                // The dialog cannot be dismissed by back or an outside touch, so the user has to
                // choose YES or No.
                builder.setCancelable(false)
                builder.setTitle("Warning!")
                builder.setMessage("Remove message from ${currentMessage!!.userName} ?")
                builder.setPositiveButton("YES")
                { dialogInterface, which ->
                    currentMessage?.delete(currentPosition)
                    // Rebinds every row so the list redraws after the delete call.
                    notifyDataSetChanged()
                }
                builder.setNegativeButton("No") { dialogInterface, which ->
                    //do nothing
                }
                val alertDialog = builder.create()
                alertDialog.show()
                true
            }
        }

        fun setData(message: ChatMessage?, pos: Int) {

            // For a null message the views keep their old contents, but null is still stored as
            // currentMessage below.
            message?.let { message ->
                val imageUrl = Session(context).getUserImage(
                    imageUrl = message.thumbName,
                    thumbName = message.thumbName,
                    gender = message.gender,
                    registrationType = message.registration_type,
                    faceid = message.faceUserName
                )

                // Only the exact string "Man" selects the male placeholder; any other gender value
                // selects the female one.
                val errorImage = if (message.gender == "Man") {
                    R.drawable.male
                } else {
                    R.drawable.female
                }

                val itemBinding = MessagesListItemBinding.bind(itemView)
                // Memory and disk caching are both off, so every bind fetches the image again;
                // CircleCrop makes it round and errorImage is shown if loading fails.
                Glide.with(itemView.context)
                    .load(imageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(CircleCrop())
                    .error(errorImage)
                    .into(itemBinding.messageImageView)
                itemBinding.messageUserName.text = message.userName
                itemBinding.messageUseText.text = message.message
                itemBinding.messageTime.text = message.date
            }

            // These are stored after the views are filled, so the click handlers act on the
            // message this row now displays.
            this.currentMessage = message
            this.currentPosition = pos
        }

    }
}
