/*
 * Shows one chat conversation as a RecyclerView list, with a different row layout for the current
 * user's messages and for everyone else's. getItemViewType compares each message's user_id with
 * Session's currentUserID and returns 0 for the user's own messages and 1 for the rest.
 * onCreateViewHolder inflates the layout that matches that type. ViewHolder.bindMessage then
 * repeats the same comparison to pick the binding class for the row and fills in the text and
 * date.
 */
package com.galbeto.livechat.free.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galbeto.livechat.free.ChatMessage
import com.galbeto.livechat.free.Session
import com.galbeto.livechat.free.databinding.ItemMessageOtherBinding
import com.galbeto.livechat.free.databinding.ItemMessageSelfBinding

import java.util.ArrayList

class ChatRecyclerViewAdapter(
    private val context: Context,
    private val messageList: ArrayList<ChatMessage>
) :
    RecyclerView.Adapter<ChatRecyclerViewAdapter.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; the two values
     * must stay distinct for the layouts to be told apart.
     */
    private val MESSAGE_OTHER_VIEW = 1
    private var MESSAGE_SELF_VIEW = 0

    /**
     * Each onCreateViewHolder call overwrites these two fields, so rows do not read from them; the
     * ViewHolder binds its own itemView instead.
     */
    private lateinit var bindingSelf: ItemMessageSelfBinding // for outgoing message
    private lateinit var bindingOther: ItemMessageOtherBinding // for incoming message

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        bindingSelf =
            ItemMessageSelfBinding.inflate(LayoutInflater.from(context), parent, false)

        var itemView = bindingSelf.root // Outgoing Message

        bindingOther =
            ItemMessageOtherBinding.inflate(LayoutInflater.from(context), parent, false)

        // A viewType of 0 gives the outgoing layout; any other value gives the incoming one.
        if (viewType == MESSAGE_SELF_VIEW) {
            itemView = bindingSelf.root
        } else {
            itemView = bindingOther.root
        }

        return ViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messageList.get(position)
        holder.bindMessage(message)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a message whose user_id equals currentUserID returns 0 and gets the self
        // layout; any other user_id returns 1.
        return when (messageList[position].user_id == Session(context).currentUserID) {
            true -> {MESSAGE_SELF_VIEW}
            false -> {MESSAGE_OTHER_VIEW}
            else -> {MESSAGE_SELF_VIEW}
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindMessage(message: ChatMessage) {

            // This repeats getItemViewType's test, so the binding class matches the layout
            // inflated for this row; if the two tests diverged, bind would be applied to the wrong
            // layout.
            if (message.user_id == Session(context).currentUserID) {
                val selfBinding = ItemMessageSelfBinding.bind(itemView)
                selfBinding.selfMessageText.text = message.message
                selfBinding.selfMessageDate.text = message.date

            } else {

                val otherBinding = ItemMessageOtherBinding.bind(itemView)
                otherBinding.otherMessageText.text = message.message
                otherBinding.otherMessageDate.text = message.date
            }

        }
    }


}
