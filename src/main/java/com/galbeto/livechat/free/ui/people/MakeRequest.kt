/*
 * Fetches the users list on a background thread through the fragment's user, then hands it to the
 * fragment's grid setup.
 */
package com.galbeto.livechat.free.ui.people

import android.os.AsyncTask
import com.galbeto.livechat.free.User

class MakeRequest(private val fragment: PeopleFragment) :
    AsyncTask<Void?, Void?, ArrayList<User>?>() {

    override fun doInBackground(vararg voids: Void?): ArrayList<User>? {
        // Needs fragment.user to be set before the task is built, or this unwrap throws.
        return fragment.user!!.getUsers(fragment.requireActivity())
    }

    override fun onPostExecute(users: ArrayList<User>?) {
        super.onPostExecute(users)
        fragment.setupRecyclerView(users!!)
    }

    // Starts loading as soon as the task is created
    init {
        this.execute()
    }
}
