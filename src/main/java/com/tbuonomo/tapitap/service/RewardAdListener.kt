/*
 * Gives empty defaults for every rewarded-video callback, so an open subclass overrides only the
 * events it needs, while load failures are still logged by default.
 */
package com.tbuonomo.tapitap.service

import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

open class RewardAdListener: RewardedVideoAdListener, AnkoLogger {
    override fun onRewardedVideoAdClosed() {}
    override fun onRewardedVideoAdLeftApplication() {}

    override fun onRewardedVideoAdLoaded() {}

    override fun onRewardedVideoAdOpened() {}

    override fun onRewarded(reward: RewardItem?) {}

    override fun onRewardedVideoStarted() {}

    /**
     * Only the numeric error code reaches the log.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        info { "fail to load $errorCode" }
    }
}
