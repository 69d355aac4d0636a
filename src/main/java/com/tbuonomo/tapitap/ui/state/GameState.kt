/*
 * Base for every game state: each event hook does nothing by default, so a state overrides only
 * the events it handles and reaches the shared manager through getManager().
 */
package com.tbuonomo.tapitap.ui.state

import com.google.android.gms.ads.reward.RewardItem
import com.tbuonomo.tapitap.shape.Shape

abstract class GameState<Manager>(private val manager: Manager) {

    constructor(manager: Manager, previousState: GameState<Manager>) : this(manager) {
        prevState = previousState
    }

    /**
     * Set only by the secondary constructor, so a state built with the primary one has none.
     */
    var prevState: GameState<Manager>? = null
        private set

    protected fun getManager(): Manager = manager

    open fun onStart() {

    }

    open fun onTouch(x: Float, y: Float) {

    }

    open fun onRetry() {

    }

    open fun onPause() {

    }

    open fun onTimeout() {

    }

    open fun onExit() {

    }

    open fun onShapeExpired(shape: Shape) {

    }

    open fun onBackPressed() {
    }

    open fun onResume() {
    }

    open fun onSkip() {
    }


    open fun onReturn() {

    }

    open fun onRewardGranted(rewardItem: RewardItem?) {

    }

    open fun onAdClosed() {

    }
}
