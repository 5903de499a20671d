/*
 * Checks the chats tab end to end. Two peers each send the new user one message through their own
 * sockets. The user then opens MainActivity and switches to chats. The test checks row order, the
 * row texts, and the Chat intent that a click starts. It also checks that a confirmed long-click
 * removes the conversation from both the list and the server.
 */
package com.galbeto.livechat.free

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class ConversationsTest : AppTest() {
    @Test
    fun chatsTabListsOpensAndDeletesConversations() {
        val me = newUser()
        val first = newUser()
        val second = newUser("Woman")
        for (peer in listOf(first, second)) {
            signIn(peer)
            MySocket(app).sendMessageTo("from " + peer.userName, me.id)
            // Waiting after each send keeps the messages in order, so second's message is the
            // newest.
            waitUntil { ChatMessage().getConversations(me.id).any { it.user_id == peer.id } }
        }
        signIn(me)
        val main = start(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_chats
        waitUntil { main.findViewById<RecyclerView>(R.id.rvMessages)?.childCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.rvMessages)
        // Newest first, so the second peer's row is at the top.
        val row = list.getChildAt(0)
        assertEquals(second.userName, row.findViewById<TextView>(R.id.messageUserName).text)
        assertEquals("from " + second.userName, row.findViewById<TextView>(R.id.messageUseText).text)

        row.performClick()
        val chat = nextStarted(main, Chat::class.java)
        assertEquals(second.id, chat.getIntExtra("send_to", 0))
        assertEquals("Woman", chat.getStringExtra("gender"))

        // A long-click asks for confirmation, and the positive button deletes row 0.
        row.performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        // The server now lists only the first peer.
        assertEquals(listOf(first.id), ChatMessage().getConversations(me.id).map { it.user_id })
    }
}
