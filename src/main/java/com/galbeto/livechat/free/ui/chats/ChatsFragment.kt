/*
 * Inflates a layout whose root is the list itself. It then loads the signed-in user's
 * conversations on an AsyncTask. Only when loading completes does the list get its layout manager
 * and a MessagesListAdapter over the returned rows. Those rows are the same list that each row's
 * delete removes from.
 */
package com.galbeto.livechat.free.ui.chats

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbeto.livechat.free.ChatMessage
import com.galbeto.livechat.free.R
import com.galbeto.livechat.free.Session
import com.galbeto.livechat.free.adapter.MessagesListAdapter

/**
 * The chats tab: the signed-in user's conversations, one row per peer.
 */
class ChatsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_chats, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view returned by onCreateView is cast straight to RecyclerView, so fragment_chats
        // needs one as its root.
        val list = view as RecyclerView
        // Read on the main thread before the task starts, so the background call needs only the
        // id.
        val userId = Session(view.context).currentUserID

        // Starts loading as soon as it is created
        class MakeRequest : AsyncTask<Void, Void, ArrayList<ChatMessage>>() {
            init {
                execute()
            }

            override fun doInBackground(vararg params: Void?): ArrayList<ChatMessage> {
                // getConversations points each row at this same list, which the adapter below then
                // shares.
                return ChatMessage().getConversations(userId)
            }

            override fun onPostExecute(result: ArrayList<ChatMessage>) {
                super.onPostExecute(result)
                // Layout manager and adapter are set together after loading; until then the list
                // has neither and shows no rows.
                list.layoutManager = LinearLayoutManager(view.context)
                list.adapter = MessagesListAdapter(view.context, result)
            }
        }
        MakeRequest()
    }
}
