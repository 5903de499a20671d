/*
 * Shows the splash layout with the action bar hidden. After SPLASH_TIME_OUT milliseconds it opens
 * MainActivity and finishes itself, so pressing back from MainActivity does not return to the
 * splash.
 */
package com.galbeto.livechat.free

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    private val SPLASH_TIME_OUT: Long = 1000
    private lateinit var actionBar:ActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        actionBar = this.supportActionBar!!
        actionBar.hide()

        Handler().postDelayed({
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }, SPLASH_TIME_OUT)
    }

}
