/*
 * Runs a one-to-one chat screen: it opens a socket, sometimes shows an interstitial ad first, then
 * loads both users, the peer's photo and the stored history before enabling sending. Messages the
 * user types are appended locally and sent over the socket, while messages pushed by the socket
 * are kept only when they come from the peer. Both paths, and the history load, grow or replace
 * the shared messages list and then call initChatView, which rebuilds the list adapter on the UI
 * thread. The options menu lets the user report or block the peer, after which the app returns to
 * MainActivity as a fresh task.
 */
package com.galbeto.livechat.free

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.light.chat.Extensions.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galbeto.livechat.free.adapter.ChatRecyclerViewAdapter
import com.galbeto.livechat.free.databinding.ActivityChatBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.json.JSONObject

class Chat : AppCompatActivity() {

    lateinit var binding: ActivityChatBinding
    private lateinit var chatRecyclerViewAdapter: ChatRecyclerViewAdapter
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Peer's user id, read from the intent in initChat; it stays 0 until then.
     */
    var send_to = 0
    /**
     * History plus live messages; the reference is replaced by getChatMessages and by the
     * de-duplication step, so readers must use the field, not a saved copy.
     */
    var messages = ArrayList<ChatMessage>()
    private var currentUser: User = User()
    private var sendUser: User = User()
    var gender: String = ""
    private lateinit var actionBar: ActionBar
    private var TAG = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.inputMessage.isFocusableInTouchMode = true
        binding.inputMessage.requestFocus()

        // A new MySocket is created for every chat screen and stored in Session, before the
        // listener below is registered on it.
        Session.currentSocket = MySocket(this)

        // initChat is called from checkForAds, either directly or from the ad callbacks. Users
        // and history are set up only after that.
        checkForAds()

        binding.sendButton.setOnClickListener {

            // Empty input is ignored; the button is disabled while the message is built and sent,
            // and re-enabled at the end.
            if (binding.inputMessage.text!!.isEmpty()) return@setOnClickListener
            binding.sendButton.isEnabled = false
            val message = ChatMessage()
            message.message = binding.inputMessage.text.toString()
            message.userName = currentUser.userName
            message.date = Session(this).currentTime!!
            message.user_id = currentUser.id
            message.send_to = send_to

            // Facebook-registered users get a picture URL built from their Facebook user name,
            // used as both thumbnail and full image; others use their stored image names.
            if (currentUser.registration_type == deff_reg_type_fb) {
                message.thumbName =
                    "https://graph.facebook.com/" + currentUser.faceUserName + "/picture?type=normal"
                message.imageName = message.thumbName
            } else {
                message.thumbName = currentUser.thumbName
                message.imageName = currentUser.imageName
            }

            // The message is shown locally before it is sent, so the sender sees it without
            // waiting for the socket.
            messages.add(message)
            initChatView()
            binding.inputMessage.text!!.clear()

            Session.currentSocket!!.sendMessageTo(message.message, message.send_to)

            binding.sendButton.isEnabled = true
        }

        // Socket.IO callbacks arrive off the main thread; the message is added to the list on the
        // UI thread, where the list is read and changed.
        Session.currentSocket!!.socket.on("send_message") { args ->
            val data = args[0] as JSONObject
            // The payload's content field is itself a JSON string, so it is parsed a second time
            // to reach the message fields.
            val content = data.getString("content")
            val contentObj = JSONObject(content)
            val messageText = contentObj.getString("message")
            val userId = contentObj.getInt("user_id")
            val sendTo = contentObj.getInt("send_to")
            // Only messages whose sender id matches the peer loaded in initChat are kept; before
            // initChat has run, sendUser is a default User.
            if (userId == sendUser.id) {
                val message = ChatMessage()
                message.message = messageText
                message.userName = contentObj.getString("username")
                message.date = contentObj.getString("date")
                message.user_id = userId
                message.send_to = sendTo

                // A missing ThumbName or ImageName falls back to a fixed default avatar URL.
                if (contentObj.has("ThumbName")) {
                    message.thumbName = contentObj.getString("ThumbName")
                } else {
                    message.thumbName = "https://images.example/ify/images/user.png"
                }

                if (contentObj.has("ImageName")) {
                    message.imageName = contentObj.getString("ImageName")
                } else {
                    message.imageName = "https://images.example/ify/images/user.png"
                }

                // Messages carrying the current user's name are skipped here, since the send path
                // already adds those locally.
                if (message.userName != currentUser.userName) runOnUiThread {
                    messages.add(message)
                    // toSet keeps first-seen order, so duplicates by ChatMessage equality are
                    // dropped without reordering; the result is a new list.
                    messages = ArrayList(messages.toSet())
                    initChatView()
                }
            }
        }
    }

    // Shows an interstitial ad every adsMaxChatCount chat openings before loading the chat
    private fun checkForAds() {
        // Counts every opening of the chat screen; the counter and limit live outside this
        // activity instance.
        adsChatCounter++
        if (adsChatCounter >= adsMaxChatCount) {
            // The progress bar covers the wait for the ad load, and nothing can be sent before
            // initChat has set up the users.
            binding.chatProgressBar.visibility = View.VISIBLE
            binding.sendButton.isEnabled = false
            MobileAds.initialize(this)
            val adRequest =    AdRequest.Builder().build()
            val adUnitId ="ca-app-pub-0000000000000000/0000000000"
            InterstitialAd.load(
                this,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    // A failed load still hides the progress bar and continues to initChat, so the
                    // chat opens without an ad.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, adError.toString())
                        mInterstitialAd = null
                        binding.chatProgressBar.visibility = View.GONE
                        initChat()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d(TAG, "Ad was loaded.")
                        mInterstitialAd = interstitialAd
                        if (mInterstitialAd != null) {
                            // The ad is shown over the activity while initChat loads the chat
                            // behind it.
                            mInterstitialAd?.show(this@Chat)
                            binding.chatProgressBar.visibility = View.GONE
                            initChat()
                            // Reset only after an ad was shown, so the next one comes
                            // adsMaxChatCount openings later; after a failed load the next opening
                            // tries again.
                            adsChatCounter = 0
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        }
                    }
                })
        } else {
            initChat()
        }
    }

    private fun initChat() {
        // Both lookups assert non-null; the current id comes from Session and the peer id from the
        // intent's send_to extra, defaulting to 0.
        currentUser = User().getUserById(Session(this).currentUserID)!!
        send_to = intent.getIntExtra("send_to", 0)
        // A missing gender extra becomes the text "null", which is then passed to the history
        // query.
        gender = intent.getStringExtra("gender").toString()
        sendUser = User().getUserById(send_to)!!

        binding.sendButton.isEnabled = true

        actionBar = supportActionBar!!
        actionBar.title = "  " + sendUser.userName

        // getUserImage picks the photo source from the peer's images, gender, registration type
        // and Facebook name; its result is asserted non-null.
        val photo = Session(this).getUserImage(sendUser.imageName,
            sendUser.thumbName, sendUser.gender, sendUser.registration_type, sendUser.faceUserName)

        showUserPhoto(photo!!)

        // Stays visible until the history request finishes in onPostExecute.
        binding.chatProgressBar.visibility = View.VISIBLE

        getChatMessages(this)

    }

    private fun showUserPhoto(photo: Any) {

        // The ImageView is never added to a layout; it only gives Glide a target so that the
        // listener receives the drawable.
        val imageView = ImageView(this)
        Glide.with(this)
            .load(photo)
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On success the circular image becomes the action bar logo next to an up
                    // arrow; returning false lets Glide still deliver it to the target.
                    actionBar.setDisplayShowHomeEnabled(true)
                    actionBar.setDisplayUseLogoEnabled(true)
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    actionBar.setLogo(resource)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the action bar is left without a logo.
                    return false
                }
            })
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(CircleCrop())
            .override(80, 80)
            .into(imageView)
    }

    private fun getChatMessages(context: Context) {

        val myID = Session(context).currentUserID

        // Local AsyncTask that starts itself from its init block, so constructing it runs the
        // request.
        class MakeRequest(private val userId: Int) :
            AsyncTask<Void, Void, ArrayList<ChatMessage>>() {
            init {
                execute()
            }

            /**
             * Runs off the main thread and reads send_to and gender from the activity, which
             * initChat has already set.
             */
            override fun doInBackground(vararg params: Void?): ArrayList<ChatMessage> {
                return ChatMessage().getChatMessages(userId, send_to, gender)
            }

            /**
             * Runs on the main thread and replaces the whole list with the history, so anything
             * added to the old list before the load finished is no longer shown.
             */
            override fun onPostExecute(result: ArrayList<ChatMessage>?) {
                super.onPostExecute(result)
                messages = result!!
                binding.chatProgressBar.visibility = View.GONE
                initChatView()
            }
        }
        MakeRequest(myID)
    }

    internal fun initChatView() {
        // Every call makes a new layout manager and adapter over the current messages reference,
        // because that list may have been replaced; each call also adds another layout listener.
        runOnUiThread {
            binding.chatRecyclerView.layoutManager = LinearLayoutManager(this)
            chatRecyclerViewAdapter = ChatRecyclerViewAdapter(this, messages)
            binding.chatRecyclerView.adapter = chatRecyclerViewAdapter
            chatRecyclerViewAdapter.notifyDataSetChanged()
            // Jumps to the newest entry, which sits at itemCount - 1.
            binding.chatRecyclerView.scrollToPosition(binding.chatRecyclerView.adapter!!.itemCount - 1)

            // Keeps the last message visible when the keyboard shrinks the list
            binding.chatRecyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (bottom < oldBottom && messages.size > 0) {
                    binding.chatRecyclerView.smoothScrollToPosition(binding.chatRecyclerView.adapter!!.itemCount - 1)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // The menu resource is shared; here only report and block are visible and the photo items
        // are hidden.
        menu!!.findItem(R.id.report_user).isVisible = true
        menu.findItem(R.id.block_user).isVisible = true
        menu.findItem(R.id.remove_photo).isVisible = false
        menu.findItem(R.id.itemAddPhoto).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.report_user -> {
                confirmReportAlert()
                return true
            }
            R.id.block_user -> {
                confirmBlockAlert()
                return true
            }
            // The up arrow shown with the logo closes the chat.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun confirmReportAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle("Report user")
        builder.setMessage("You can report abusive users, contains spam, underage, nudity or pornographic photos?")

        // YES reports the peer through User, also blocks them in Session, then restarts
        // MainActivity with a cleared back stack.
        builder.setPositiveButton("YES") { _, _ ->

            val reportedUserId = intent.getIntExtra("send_to", 0)

            currentUser.reportUser(reportedUserId)
            Session(this).blockUser(reportedUserId)

            Toast.makeText(this, "Thanks for reporting", Toast.LENGTH_LONG).show()
        val i = Intent(applicationContext, MainActivity::class.java)

        // CLEAR_TASK with NEW_TASK removes every activity of the task, so Back does not return to
        // this chat.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        finish()
    }
        builder.setNegativeButton("No") { _, _ -> }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    private fun confirmBlockAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle("Block user!")
        builder.setMessage("Are you sure you want to block this user?")
        // Blocks without reporting; the peer id is read again from the intent rather than from
        // send_to.
        builder.setPositiveButton("YES") { _, _ ->

            val reportedUserId = intent.getIntExtra("send_to", 0)

            Session(this).blockUser(reportedUserId)

            showToast("User was blocked")


            // finish only marks this activity to close, so starting MainActivity afterwards still
            // works.
            finish()
            val i = Intent(this, MainActivity::class.java)

            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        }
        builder.setNegativeButton("No") { _, _ -> }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }
}
