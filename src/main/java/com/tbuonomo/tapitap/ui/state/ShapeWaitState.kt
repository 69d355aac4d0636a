/*
 * Holds the game on one shape after lives run out: on start it disables input, fades that shape,
 * removes the rest, shows score progress and briefly mutes sound and ads. A granted reward
 * followed by the ad closing resumes PlayingState without the shape, while retry ends through
 * EndState.
 */
package com.tbuonomo.tapitap.ui.state

import android.os.Handler
import com.google.android.gms.ads.reward.RewardItem
import com.tbuonomo.tapitap.shape.Shape
import java8.util.concurrent.ThreadLocalRandom
import java8.util.stream.StreamSupport

class ShapeWaitState(gameStateManager: GameStateManager, private val shape: Shape) :
    ShapeGameState(gameStateManager) {

    fun getShape(): Shape = shape

    override fun onResume() {
        getManager().startCountdown()
    }

    override fun onStart() {
        getManager().resetCountdown()
        getManager().updateCountdownView()
        getManager().setEnabled(false)
        shape.active = true
        shape.fading = true

        // The waiting shape itself is kept; every other shape is removed unvalidated.
        StreamSupport.stream(getManager().shapes).filter { it != shape }.forEach { remainingShape ->
            removeShape(remainingShape, false)
        }

        getManager().refreshHud()
        getManager().view.setLevelProgress(shape, getManager().score, getManager().bestScore)

        // Only a new record with a reward ready selects the view and stops the running flag.
        if (getManager().isNewRecord() && getManager().isRewardReady()) {
            getManager().view.setSelected(true)
            getManager().setRunning(false)
        } else {
            getManager().view.setSelected(false)
        }

        val chance = getManager().spawnChance

        // nextInt(chance) returns 0 with probability 1/chance, so a chance of 4 spawns a next
        // shape about a quarter of the time; chance must be positive or nextInt throws.
        if (ThreadLocalRandom.current().nextInt(chance) == 0) {
            getManager().view.setSoundEnabled(false)
            getManager().view.setAdsEnabled(false)
            // Handler() binds to the calling thread's Looper, so onStart must run on a Looper
            // thread; both branches turn sound and ads back on when the delay ends.
            Handler().postDelayed({
                getManager().spawnNextShape()
                getManager().view.setSoundEnabled(true)
                getManager().view.setAdsEnabled(true)
            }, getManager().delay)
        } else {
            getManager().view.setSoundEnabled(false)
            getManager().view.setAdsEnabled(false)
            Handler().postDelayed({
                getManager().view.setSoundEnabled(true)
                getManager().view.setAdsEnabled(true)
            }, 800)
        }
    }

    override fun onPause() {
        getManager().stopCountdown()
    }

    /**
     * Set by onRewardGranted and read in onAdClosed; closing the ad without a reward leaves the
     * game waiting here.
     */
    private var rewardGranted = false

    override fun onRewardGranted(rewardItem: RewardItem?) {
        rewardGranted = true
    }

    override fun onAdClosed() {
        super.onAdClosed()

        // If reward has been granted, resume to the PlayingState and remove the shape.
        if (rewardGranted) {
            removeShape(shape, false)
            getManager().view.removeLevel(shape)
            getManager().setEnabled(true)
            getManager().stopCountdown()
            getManager().changeState(PlayingState(getManager()))
        }
    }

    override fun onTimeout() {
        getManager().hideOverlay()
        getManager().view.setSelected(false)
    }

    override fun onRetry() {
        getManager().view.removeLevel(shape)
        getManager().changeState(EndState(getManager()))
    }

    override fun onExit() {
        getManager().view.reset()
    }
}
