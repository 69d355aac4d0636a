/*
 * Declares what a game screen must offer its caller. It covers switches for sound, pause, ads,
 * fullscreen, loading and several display states. It also covers calls that add, remove, swap,
 * lock and report progress on Shape levels, and that show score, timer, lives and messages. One
 * getter hands back an AdView.
 */
package com.tbuonomo.tapitap.ui.view

import com.google.android.gms.ads.AdView
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.graphic.b.Size
import java8.util.function.Consumer

interface GameView : BaseView {
    fun setSoundEnabled(enabled: Boolean)

    fun setPaused(paused: Boolean)

    fun setTimer(cycleDuration: Int)

    fun setScore(score: Int)

    fun setLevelLocked(level: Shape, locked: Boolean)

    fun setAdsEnabled(enabled: Boolean)

    fun getAdView(): AdView

    fun swapLevels(slot1: Shape, slot2: Shape)
    fun setFullscreen(fullscreen: Boolean)
    fun addLevel(levelCreated: Shape)
    fun setLevelCount(maxLevelCount: Int)
    fun setHighlighted(highlighted: Boolean)
    fun setAnimated(animated: Boolean)
    fun setSelected(selected: Boolean)
    fun setEnabledState(enabled: Boolean)
    fun setVisible(visible: Boolean)
    fun setLoading(loading: Boolean)
    fun isLoading(): Boolean
    fun animateTutorialNotification()
    fun animateTutorialOkayHand()
    fun refreshCanvas()
    fun removeLevel(level: Shape)
    fun reset()
    fun setCount(levelIndex: Int)
    fun setLevelProgress(createdLevel: Shape, levelProgress: Int, remainingLevels: Int)
    fun showError(message: String)
    fun showMessage(message: String)
    fun setLevels(allLevels: Collection<Shape>)
    /**
     * The Size values are handed to the given java8 Consumer instead of being returned.
     */
    fun observeLevels(levelsSizeComputation: Consumer<Size>)
    fun setLivesProgress(progress: Int)
}
