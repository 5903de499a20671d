/*
 * Sign-in screen that first checks both fields are filled, then runs the user's sign-in call on a
 * background AsyncTask while a spinner shows. An empty result brings the error text back. A
 * non-empty result stores the first returned user as the session's current user and restarts the
 * app. progressView is the one switch for both the spinner and the error text.
 */
package com.galbeto.livechat.free

import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

class LoginForm : AppCompatActivity() {

    private lateinit var et_user_name:EditText
    private lateinit var et_password:EditText
    private lateinit var loginProgressBar: ProgressBar
    private lateinit var edtErrorMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_form)

        loginProgressBar=findViewById(R.id.loginProgressBar)
        edtErrorMessage=findViewById(R.id.edtErrorMessage)
        val btnSubmit:Button = findViewById(R.id.btn_submit)
        et_user_name=findViewById(R.id.et_user_name)
        et_password=findViewById(R.id.et_password)

        progressView(false, false)


        val actionBar: ActionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title="Sign In"
        btnSubmit.setOnClickListener {
            // Only emptiness is checked, so whitespace-only input still goes on to sign-in.
            if(et_user_name.text.length==0 || et_password.text.length==0){
                Toast.makeText(applicationContext, "Please enter a valid username or password",
                    Toast.LENGTH_LONG).show()
            }else{
                // Shows the spinner and hides any error left from an earlier failed attempt.
                progressView(true, false)
                signIn()

            }

        }
    }

    private fun signIn(){
        // Field values are copied into a new User before the task starts, so later edits to the
        // fields do not change this request.
        val user=User().apply {
            userName=et_user_name.text.toString()
            password=et_password.text.toString()
        }
        // Starts the sign-in request as soon as it is created
        class MakeRequest(private val requestUser:User, private val loginForm: LoginForm):AsyncTask<Void,Void,ArrayList<User>>(){
            init {
                execute()
            }
            override fun doInBackground(vararg params: Void?): ArrayList<User> {
                return requestUser.signIn()
            }
            override fun onPostExecute(result: ArrayList<User>?) {
                super.onPostExecute(result)
                // This runs on the main thread, so it may touch views. The result is taken as
                // non-null because doInBackground is typed to return a list.
                if(result!!.size==0){
                    loginForm.progressView(false, true)
                }else{
                    val user = result[0]
                    Session(loginForm.applicationContext).setCurrentUser(user)
                    Session(loginForm.applicationContext).restartApp()
                }
            }
        }
        // The instance is not kept; constructing it is what runs the request.
        MakeRequest(user, this)



    }

    fun progressView(progress:Boolean, errMessage:Boolean){
        edtErrorMessage.visibility=if(errMessage) View.VISIBLE else View.GONE
        loginProgressBar.visibility=if(progress) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{

                finish()

                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }
}
