/*
 * Drives Google Mobile Ads for one activity. init must run first: it stores the activity as the
 * context, creates the rewarded video and interstitial, and starts loading both. attachAdView
 * loads a banner separately, and pauseAds and resumeAds touch both the banner and the rewarded
 * video, so both init and attachAdView must come before them. The show methods only display an ad
 * that has finished loading and report whether they did. Interstitial events pass through
 * AdEventForwarder to the optional adListener.
 */
package com.tbuonomo.tapitap.service

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.tbuonomo.tapitap.R

class AdManager {

    /**
     * Holds the activity given to init; every ad object and ad unit ID lookup uses it.
     */
    private var context: Context? = null

    private lateinit var interstitialAd: InterstitialAd
    private lateinit var rewardedVideo: RewardedVideoAd
    private lateinit var adView: AdView

    private var adListener: AdListener? = null
    /**
     * A single request is built once and reused for every load of the banner, interstitial and
     * rewarded video.
     */
    private val adRequest: AdRequest = AdRequest.Builder().build()

    fun init(activity: Activity) {
        this.context = activity

        initRewardedVideo()
        initInterstitial()
    }

    private fun initRewardedVideo() {
        rewardedVideo = MobileAds.getRewardedVideoAdInstance(context)
        loadRewardedAd()
    }

    /**
     * Public so a caller can request another rewarded video; the ad unit ID comes from a string
     * resource.
     */
    fun loadRewardedAd() {
        rewardedVideo.loadAd(context?.getString(R.string.rewarded_ad), adRequest)
    }

    fun attachAdView(adView: AdView) {
        this.adView = adView
        adView.loadAd(adRequest)
    }

    /**
     * Despite its name this only loads the interstitial; the listener is set in initInterstitial.
     */
    private fun attachAdListener(interstitialAd: InterstitialAd) {
        interstitialAd.loadAd(adRequest)
    }

    fun initInterstitial() {
        this.interstitialAd = InterstitialAd(context)

        interstitialAd.setAdUnitId(context?.getString(R.string.game_over_inter_id))
        // The listener is set before loading so that load success or failure reaches the
        // forwarder.
        interstitialAd.setAdListener(AdEventForwarder())

        attachAdListener(interstitialAd)
    }

    /**
     * Returns false without waiting when no interstitial is ready, leaving the caller to continue
     * without an ad.
     */
    fun showInterstitial(): Boolean {
        return if (interstitialAd.isLoaded) {
            interstitialAd.show()
            true
        } else {
            false
        }
    }

    fun showRewardedVideo(): Boolean {
        return if (rewardedVideo.isLoaded) {
            rewardedVideo.show()
            true
        } else {
            false
        }
    }

    fun isRewardedLoaded(): Boolean = rewardedVideo.isLoaded

    fun setRewardedVideoListener(rewardedVideoAdListener: RewardedVideoAdListener) {
        rewardedVideo.setRewardedVideoAdListener(rewardedVideoAdListener)
    }

    /**
     * Throws if attachAdView or init has not run, because adView and rewardedVideo are lateinit.
     */
    fun pauseAds() {
        adView.pause()
        rewardedVideo.pause(context)
    }

    fun resumeAds() {
        adView.resume()
        rewardedVideo.resume(context)
    }

    // Forwards interstitial ad events to the optional listener
    inner class AdEventForwarder : AdListener() {
        /**
         * Each override runs the base handler, then forwards the same event to adListener if one
         * is set.
         */
        override fun onAdImpression() {
            super.onAdImpression()
            this@AdManager.adListener?.onAdImpression()
        }

        override fun onAdClosed() {
            super.onAdClosed()
            this@AdManager.adListener?.onAdClosed()
        }

        override fun onAdLeftApplication() {
            super.onAdLeftApplication()
            this@AdManager.adListener?.onAdLeftApplication()
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            this@AdManager.adListener?.onAdFailedToLoad(errorCode)
        }

        override fun onAdClicked() {
            super.onAdClicked()
            this@AdManager.adListener?.onAdClicked()
        }

        override fun onAdOpened() {
            super.onAdOpened()
            this@AdManager.adListener?.onAdOpened()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            this@AdManager.adListener?.onAdLoaded()
        }
    }
}
