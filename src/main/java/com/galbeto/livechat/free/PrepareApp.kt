/*
 * Lets the user choose between logging in and registering. Registering first swaps the terms view
 * into this same activity, and its done button opens the form that regState names. regState is the
 * only state that the start screen's listeners and the terms view's listeners share, so the
 * register button must set it before checkUserTerms builds the terms view.
 */
package com.galbeto.livechat.free

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galbeto.livechat.free.databinding.ActivityPrepareAppBinding
import com.galbeto.livechat.free.databinding.TermsBinding

class PrepareApp : AppCompatActivity() {
    /**
     * Holds the start layout. checkUserTerms inflates its own TermsBinding into a local of the
     * same name, so after the swap this field still points at views that are no longer on screen.
     */
    private lateinit var binding: ActivityPrepareAppBinding

    // login state 1, register state 3
    private var regState:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityPrepareAppBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.btnLogin.setOnClickListener {
            val intent = Intent(this, LoginForm::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        binding.btnRegister.setOnClickListener {
            // Set before the terms view appears, because the done button reads regState only when
            // tapped; 3 routes to RegisterForm.
            regState = 3
            checkUserTerms()
        }
    }
    private fun checkUserTerms() {
        val binding = TermsBinding.inflate(layoutInflater)
        // Replaces the content view rather than starting an activity, so the start buttons stay
        // gone until cancel relaunches PrepareApp.
        setContentView(binding.root)

        binding.privacyLink.setOnClickListener {
            val privacy = Intent(Intent.ACTION_VIEW)
            privacy.data = Uri.parse("https://app-site.example/terms/privacy.html")
            startActivity(privacy)
        }

        binding.termLink.setOnClickListener {
            val terms = Intent(Intent.ACTION_VIEW)
            terms.data = Uri.parse("https://app-site.example/terms/terms.html")
            startActivity(terms)
        }

        binding.btnCancel.setOnClickListener {
            val intent = Intent(this, PrepareApp::class.java)
            // With this activity already in the task, CLEAR_TOP finishes it and starts a fresh
            // PrepareApp, which begins again with regState 0 and the start layout.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        binding.btnDone.setOnClickListener {
            // Any regState other than 1 or 3 makes done do nothing.
            if(regState == 1){
                val intent = Intent(this, LoginForm::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            if(regState == 3){
                val intent = Intent(this, RegisterForm::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }
}
