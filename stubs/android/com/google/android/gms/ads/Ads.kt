// Stand-in for Google's Mobile Ads SDK, which Maven Central doesn't serve whole: only the members
// the app calls. It serves no ads; see interstitial/InterstitialAd.kt.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(private val message: String) {
    override fun toString() = message
}

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
