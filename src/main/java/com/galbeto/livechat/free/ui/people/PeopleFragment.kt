/*
 * Shows users in a three-column grid with pull-to-refresh, and may show an interstitial ad first.
 * If the activity intent holds no user, the session's current user is looked up and an ad is
 * requested. Whether the ad loads or fails, a MakeRequest then starts, and its result comes back
 * through setupRecyclerView. If the intent does hold a user, the list loads at once with no ad.
 * onPause writes the user back into the intent, so a later onActivityCreated in the same activity
 * skips the ad.
 */
package com.galbeto.livechat.free.ui.people

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galbeto.livechat.free.Session
import com.galbeto.livechat.free.User
import com.galbeto.livechat.free.adapter.UsersListAdapter
import com.galbeto.livechat.free.databinding.FragmentPeopleBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class PeopleFragment : Fragment() {
    private var _binding: FragmentPeopleBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Set when the ad loads; cleared when the load fails or when AdDismissCallback runs.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * MakeRequest reads this on a background thread, so it must be set before initProfiles runs.
     */
    var user: User? = null

    private var TAG = "PeopleProfile"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPeopleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.userProgressBar.visibility = View.VISIBLE
        // This is null the first time, which leads to the session lookup and the ad. It is
        // non-null once onPause has stored it.
        user = activity?.intent?.getSerializableExtra("user_object") as User?
        if (user == null) {
            user = User().getUserById(Session(requireActivity()).currentUserID)
            loadAds()
        } else {
            initProfiles()
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.intent?.putExtra("user_object", user)
    }

    private fun initProfiles() {
        // This call and each swipe refresh start a new background load.
        MakeRequest(this)

        binding.usersSwipeContainer.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            MakeRequest(this)
        })
    }

    internal fun setupRecyclerView(users: ArrayList<User>) {
        if (binding.rvOnlineUsers == null) return

        // Each result builds a new layout manager and adapter, so a refresh replaces the whole
        // grid.
        val mLayoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(context, 3)
        binding.rvOnlineUsers.layoutManager = mLayoutManager
        binding.rvOnlineUsers.hasFixedSize()
        val mUsersListAdapter = UsersListAdapter(requireActivity(), users)

        binding.rvOnlineUsers.adapter = mUsersListAdapter
        mUsersListAdapter.notifyDataSetChanged()
        // Hides the spinner shown in onActivityCreated and stops the swipe-refresh animation.
        binding.userProgressBar.visibility = View.GONE
        binding.usersSwipeContainer.isRefreshing = false;
    }

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST_CODE = 112

    internal fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, hence the check for an SDK
        // above S_V2 (32).
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.S_V2 &&  !shouldShowRequestPermissionRationale("112")) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // The cast of context to Activity sits inside the try, so a failed cast or
                    // request is ignored.
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        PERMISSION_REQUEST_CODE
                    )
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            val accepted = grantResults[0]
        }
    }

    private fun loadAds() {
        MobileAds.initialize(requireContext())
        val adRequest = AdRequest.Builder().build()
        // Taken now because requireContext throws once the fragment is detached, and the load
        // finishes later.
        val adContext = requireContext()
        InterstitialAd.load(
            context as Activity,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                // A failed load still starts the list, so the grid does not depend on the ad.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.toString())
                    mInterstitialAd = null
                    initProfiles()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                    if (mInterstitialAd != null) {
                        // The list loads behind the ad as it shows. On dismissal the callback
                        // clears mInterstitialAd and asks for notification permission; only this
                        // path asks for it.
                        mInterstitialAd?.show(adContext as Activity)
                        initProfiles()
                        mInterstitialAd?.setFullScreenContentCallback(AdDismissCallback(this@PeopleFragment))
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                    }
                }
            })

    }
}
