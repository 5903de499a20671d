/*
 * Once the interstitial ad is closed, this drops the fragment's stored ad and asks for
 * notification permission.
 */
package com.galbeto.livechat.free.ui.people

import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissCallback(private val fragment: PeopleFragment) :
    FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        fragment.mInterstitialAd = null
        fragment.checkNotificationPermission()
    }

}
