/*
 * Main screen holding the bottom-navigation tabs. onCreate wires the nav controller to both the
 * action bar and the bottom bar, then checks the session. With no logged-in user it hands over to
 * PrepareApp and closes. Otherwise it loads the user, shows the login name and, a minute later,
 * may ask for a store rating. The rating flag lives in the "rateApp" preferences and is set only
 * when YES is tapped.
 */
package com.galbeto.livechat.free

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {


    /**
     * Assigned only on the logged-in path in onCreate, before initAps schedules rateApp, which
     * reads it.
     */
    private lateinit var rateAppStorage:SharedPreferences

    private lateinit var actionBar:ActionBar

    private lateinit var user:User

    /**
     * Zero or below means no logged-in user.
     */
    private var currentUserID:Int = 0

    // Holds the pending rating prompt, which onDestroy drops with the screen.
    private val rateHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_home, R.id.navigation_chats, R.id.navigation_me
            )).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        currentUserID =Session(this).currentUserID
        if(currentUserID <=0){
            prepareApp()
        }else{
            rateAppStorage= getSharedPreferences("rateApp", MODE_PRIVATE)
            initAps()
        }

    }

    private fun prepareApp() {
        val intent=Intent(this, PrepareApp::class.java)
        startActivity(intent)
        // Finishing drops this screen, so Back from PrepareApp does not return to it.
        finish()

    }

    private fun initAps(){
        // Throws if no user matches the session id.
        user= User().getUserById(currentUserID)!!
        user.token
        user.subscribeToTopic()
        initAdapter()

    }

    private fun initAdapter(){
        when {
            user.registration_type==deff_reg_type_fb -> {
                when {
                    user.age<=deff_user_age_fb -> {
                        when(user.gender){
                            "Man" -> {

                            }
                            "Woman" -> {

                            }
                        }

                    }
                }
            }
        }

        actionBar = supportActionBar!!
        actionBar.subtitle = "Login: "+user.userName
        actionBar.elevation = 4f
        // 60000 ms puts the prompt one minute after setup.
        rateHandler.postDelayed({
            rateApp()
        }, 60000)


    }

    private fun rateApp() {
        // A missing key reads as 0, so the prompt keeps appearing on later launches until YES is
        // tapped once; No leaves the flag unset.
        if (rateAppStorage.getInt("isRated",0)>0) {
            return
        } else {
            val dialogBuilder = AlertDialog.Builder(this)
            // Back or an outside tap cannot dismiss the dialog, so one of the two buttons must be
            // chosen.
            dialogBuilder.setCancelable(false)
            dialogBuilder.setTitle("Rate meDate")
            dialogBuilder.setMessage("If you enjoy using meDate, would you mind taking a moment to rate it? It won’t take more than a minute. Thanks for your support!")
            dialogBuilder.setPositiveButton("YES") { dialog, which ->
                val intent = Intent(Intent.ACTION_VIEW).apply{
                    val edit = rateAppStorage.edit()
                    edit.putInt("isRated", 1)
                    // commit writes synchronously, so the flag is stored before the store page
                    // opens.
                    edit.commit()
                    data = Uri.parse("market://details?id=com.galbeto.livechat.free")
                }
                startActivity(intent)
            }
            dialogBuilder.setNegativeButton("No") { dialog, which ->
            }
            val dlg = dialogBuilder.create()
            dlg.show()
        }
    }

    override fun onDestroy() {
        rateHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // The shared menu resource also holds report and remove-photo items, which are hidden on
        // this screen.
        menu!!.findItem(R.id.report_user).isVisible=false
        menu.findItem(R.id.remove_photo).isVisible=false


        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.itemAddPhoto->{
                val intent = Intent(this,UploadPhoto::class.java)
                // If UploadPhoto is already in the task, the activities above it are cleared
                // rather than a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
