/*
 * Collects a username, a repeated password, an age and a gender, checks them on the main thread,
 * then signs the user up in a background task. On success it stores the new user's id in Session
 * and restarts the app. The spinner listeners write age and gender into fields as soon as a choice
 * is made, while the text boxes are read only when done is tapped, inside checkValidation. signTo
 * relies on that order, because it reads the fields that checkValidation fills. A refused signup
 * or an empty update result shows an inline error and hides the progress bar.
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
import androidx.appcompat.app.AppCompatActivity
import com.jaredrummler.materialspinner.MaterialSpinner

class RegisterForm : AppCompatActivity() {

    private lateinit var edt_reg_error_message: TextView
    private lateinit var et_reg_password: EditText
    private lateinit var et_reg_re_password: EditText
    private lateinit var et_reg_user_name: EditText
    private lateinit var registerProgressBar: ProgressBar
    /**
     * checkValidation fills these three from the text boxes. Only the spinner listeners set age
     * and gender, and an empty string means nothing has been chosen yet.
     */
    private var username = ""
    private var password = ""
    private var re_password = ""
    private var age = ""
    private var gender = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_form)
        registerProgressBar = findViewById(R.id.registerProgressBar)
        edt_reg_error_message = findViewById(R.id.edt_reg_error_message)
        val btn_reg_done = findViewById<Button>(R.id.btn_reg_done)
        et_reg_user_name = findViewById(R.id.et_reg_user_name)
        et_reg_password = findViewById(R.id.et_reg_password)
        et_reg_re_password = findViewById(R.id.et_reg_re_password)
        // The progress bar and the error line both start hidden; signTo shows the bar, and
        // checkForError hides it again and shows the message.
        registerProgressBar.visibility = View.GONE

        edt_reg_error_message.visibility = View.GONE

        // The !! throws if the theme gives this activity no action bar; onOptionsItemSelected
        // handles the up arrow enabled here.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = "Registration"

        this.initAges()
        this.initGender()

        btn_reg_done.setOnClickListener {
            if (checkValidation()) {
                signTo()
            }
        }
    }

    private fun signTo() {
        val user = User()
        registerProgressBar.visibility = View.VISIBLE
        user.userName = this.username
        user.password = this.password
        // By now checkValidation has rejected an empty age, so age holds one of the listed
        // numbers, for example "18" becomes 18.
        user.age = this.age.toInt()
        user.gender = this.gender
        // should add a real mail validation or just ignore this fild!
        user.email = "info@chat-server.example"
        // Any type other than deff_reg_type_fb (3) means Session.getUserImage falls back to the
        // gender drawable when there is no thumbnail.
        user.registration_type = 1

        // signs the user up, then stores age, gender and description on the new account
        class MakeRequest : AsyncTask<Void, Void, ArrayList<User>>() {

            /**
             * Runs off the main thread. A new account is recognised by an id above 0 in the first
             * row that signTo returns. The age, gender and descr are copied onto that row and
             * saved with upDate, and the rows upDate returns become the result. An id of 0 or less
             * yields an empty list.
             */
            override fun doInBackground(vararg params: Void?): ArrayList<User> {
                val signTo = user.signTo();
                val currentUser = signTo[0]
                if (currentUser.id > 0) {
                    currentUser.age = user.age
                    currentUser.gender = user.gender
                    currentUser.descr = user.descr
                    return currentUser.upDate();
                }
                return ArrayList<User>()
            }

            init {
                // Starts the task as soon as it is constructed, so the bare MakeRequest() call
                // below is all signTo needs.
                execute();
            }

            override fun onPostExecute(result: ArrayList<User>) {
                super.onPostExecute(result)
                // An empty list covers both a refused signup and an update that returned nothing;
                // both show the same taken-username message.
                if (result.size == 0) {
                    this@RegisterForm.checkForError()
                } else {
                    val registeredUser = result[0]
                    // The stored id is what currentUserID returns. restartApp clears the task,
                    // so this screen is gone afterwards.
                    Session(this@RegisterForm.applicationContext).setCurrentUser(registeredUser)
                    Session(this@RegisterForm.applicationContext).restartApp()
                }
            }
        }

        MakeRequest()
    }

    /**
     * Not private, because the local task class calls it through this@RegisterForm. It also hides
     * the progress bar so the form no longer looks busy.
     */
    fun checkForError() {
        this.edt_reg_error_message.visibility = View.VISIBLE
        this.edt_reg_error_message.text = "Sorry the username already taken, please choose another!"
        this.registerProgressBar.visibility = View.GONE
    }

    /**
     * Reads the text boxes into fields, then checks in order: username length, both passwords
     * present, passwords equal, age chosen, gender chosen. The first failure shows a toast and
     * returns false. For example "bob" (3 characters) fails the first check, while "bobby" passes
     * it.
     */
    private fun checkValidation(): Boolean {
        this.username = et_reg_user_name.text.toString()
        this.password = et_reg_password.text.toString()
        this.re_password = et_reg_re_password.text.toString()

        if ((this.username.length) <= 3) {
            Toast.makeText(this.baseContext, "Your username must be at least 4 characters long!", Toast.LENGTH_LONG).show()
            return false
        }
        if ((this.username.length == 0) || (this.password.length == 0)) {
            Toast.makeText(this.baseContext, "Please provide a valid password!", Toast.LENGTH_LONG).show()
            return false
        }
        if ((this.password.length == 0) || (this.re_password.length == 0)) {
            Toast.makeText(this.baseContext, "Please provide valid username and password!", Toast.LENGTH_LONG).show()
            return false
        }
        if (this.password != this.re_password) {
            Toast.makeText(this.baseContext, "You must enter the same password twice in order to confirm it.", Toast.LENGTH_LONG).show()
            return false
        }
        if (this.age == "") {
            Toast.makeText(this.baseContext, "Please provide a valid age", Toast.LENGTH_LONG).show()
            return false
        }
        if (this.gender == "") {
            Toast.makeText(this.baseContext, "Please provide a valid gender", Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }

    private fun initGender() {
        val spinner = findViewById<MaterialSpinner>(R.id.user_selected_gender)
        // Index 0 is a prompt, not a choice, so both listeners treat position 0 as empty.
        spinner.setItems("--Choose gender--", "Male", "Female")
        spinner.setOnItemSelectedListener { view, position, id, item ->
            if (position > 0) {
                // Stores "Man" or "Woman", not the label shown; Session.getUserImage compares
                // gender with "Man" to pick the drawable.
                gender = if (item == "Male") "Man" else "Woman"
            } else {
                gender = ""
            }
        }
    }

    private fun initAges() {
        val spinner = findViewById<MaterialSpinner>(R.id.user_selected_age)
        spinner.setItems(
            "--Choose age--",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",
            "25",
            "26",
            "27",
            "28",
            "29",
            "30",
            "31",
            "32",
            "33",
            "34",
            "35",
            "36",
            "37",
            "38",
            "39",
            "40",
            "41",
            "42",
            "43",
            "44",
            "45",
            "46",
            "47",
            "48",
            "49",
            "50",
            "51",
            "52",
            "53",
            "54",
            "55",
            "56",
            "57",
            "58",
            "59",
            "60")
        spinner.setOnItemSelectedListener { view, position, id, item ->
            if (position > 0) {
                // item is the text shown, for example position 1 gives "18"; position 0 clears age
                // so that validation fails.
                age = item.toString()
            } else {
                age = ""
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Closes the form without registering.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
