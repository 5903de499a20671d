/*
 * Drives the chat screen against the stub server. Each test instance makes two fresh users, signs
 * one in, opens Chat with the other's id and gender, and waits until the message list has an
 * adapter and the shared Session socket is connected. A separate MySocket signed in as the peer
 * plays the other side, sending messages and recording what the relay delivers. The tests check
 * row counts and row layouts, stored history, report and block through the options menu, and the
 * interstitial shown on the opening that reaches adsMaxChatCount.
 */
package com.galbeto.livechat.free

import android.content.DialogInterface
import android.content.Intent
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.CopyOnWriteArrayList

class ChatTest : AppTest() {
    /**
     * Created per test instance, so each test starts with new users and no shared history.
     */
    private val me = newUser()
    private val peer = newUser("Woman")

    private fun openChat(with: User = peer, by: User = me): Chat {
        signIn(by)
        val intent = Intent(app, Chat::class.java).putExtra("send_to", with.id).putExtra("gender", with.gender)
        val chat = start(Chat::class.java, intent)
        // Both conditions matter: the adapter means history has loaded, and a connected socket
        // means live messages can arrive.
        waitUntil { chat.binding.chatRecyclerView.adapter != null && Session.currentSocket!!.socket.connected() }
        return chat
    }

    private fun rows(chat: Chat) = chat.binding.chatRecyclerView.adapter!!.itemCount

    @Test
    fun messagesGoBothWaysAndAreKept() {
        signIn(peer)
        val peerSocket = MySocket(app)
        val received = CopyOnWriteArrayList<JSONObject>()
        // The relay delivers a wrapper whose content field holds the message as a JSON string,
        // which is parsed a second time here.
        peerSocket.socket.on("send_message") { received.add(JSONObject((it[0] as JSONObject).getString("content"))) }
        peerSocket.sendMessageTo("hi", me.id)
        // Waits until the relay has stored the first message, so the chat opens with exactly one
        // row.
        waitUntil { ChatMessage().getChatMessages(me.id, peer.id, "").size == 1 }

        val chat = openChat()
        assertEquals("  " + peer.userName, chat.supportActionBar!!.title)
        assertEquals(1, rows(chat))
        // With empty input nothing is sent, and the row count stays 1.
        chat.binding.sendButton.performClick()
        assertEquals(1, rows(chat))

        chat.binding.inputMessage.setText("hello")
        chat.binding.sendButton.performClick()
        assertEquals(2, rows(chat))
        waitUntil { received.size == 1 }
        assertEquals("hello", received[0].getString("message"))
        assertEquals(me.id, received[0].getInt("user_id"))
        // The delivered message carries the sender's id and name, with the name under lower-case
        // username.
        assertEquals(me.userName, received[0].getString("username"))
        // History is oldest first: the peer's hi comes before the signed-in user's hello.
        assertEquals(listOf("hi", "hello"), ChatMessage().getChatMessages(me.id, peer.id, "").map { it.message })

        peerSocket.sendMessageTo("how are you", me.id)
        // childCount is awaited as well, so all three rows are laid out before their views are
        // inspected.
        waitUntil { rows(chat) == 3 && chat.binding.chatRecyclerView.childCount == 3 }
        val list = chat.binding.chatRecyclerView
        // The row layout follows the sender: the peer's messages use the other-message views and
        // the user's own use the self-message views.
        assertNotNull(list.getChildAt(0).findViewById(R.id.otherMessageText))
        assertNotNull(list.getChildAt(1).findViewById(R.id.selfMessageText))
        assertNotNull(list.getChildAt(2).findViewById(R.id.otherMessageText))
    }

    /**
     * Picks a menu item, accepts its confirmation dialog, and checks that Chat then starts
     * MainActivity.
     */
    private fun confirm(chat: Chat, item: Int) {
        shadowOf(chat).clickMenuItem(item)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        nextStarted(chat, MainActivity::class.java)
    }

    @Test
    fun reportAndBlockLeaveTheChat() {
        confirm(openChat(), R.id.report_user)
        // A report appears in the stub server log as "report", the reporter's id and the reported
        // user's id, and it also blocks the peer on this device.
        waitUntil { serverLog.readText().contains("report ${me.id} ${peer.id}") }
        assertEquals(peer.id.toString(), Session(app).checkBlockUser(peer.id))

        val other = newUser()
        confirm(openChat(other), R.id.block_user)
        assertEquals(other.id.toString(), Session(app).checkBlockUser(other.id))
        // Blocking alone writes no report line to the server log.
        assertFalse(serverLog.readText().contains("report ${me.id} ${other.id}"))
    }

    @Test
    fun everyFourthOpeningShowsAnAdFirst() {
        signIn(peer)
        val peerSocket = MySocket(app)
        // Taken before the openings, so shows from earlier tests do not affect the comparison.
        val shown = InterstitialAd.shown
        // Another user opens the first chats, then signs out.
        repeat(adsMaxChatCount - 1) { openChat(by = newUser()) }
        assertEquals(shown, InterstitialAd.shown)
        signIn(me)
        val intent = Intent(app, Chat::class.java).putExtra("send_to", peer.id).putExtra("gender", peer.gender)
        // Only create runs, so the send button can be checked before loading; it starts disabled.
        val chat = Robolectric.buildActivity(Chat::class.java, intent).create().get()
        assertFalse(chat.binding.sendButton.isEnabled)
        waitUntil { chat.binding.chatRecyclerView.adapter != null && Session.currentSocket!!.socket.connected() }
        // This opening reaches adsMaxChatCount: one more ad is shown and the counter drops back to
        // 0.
        assertEquals(shown + 1, InterstitialAd.shown)
        assertEquals(0, adsChatCounter)
        assertEquals("  " + peer.userName, chat.supportActionBar!!.title)
        // After the ad the chat still finishes loading: the title is set, send is enabled, and
        // live messages arrive.
        assertTrue(chat.binding.sendButton.isEnabled)
        peerSocket.sendMessageTo("hi", me.id)
        waitUntil { rows(chat) == 1 }
    }
}
