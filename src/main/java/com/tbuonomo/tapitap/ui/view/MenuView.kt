/*
 * Declares what the menu screen does for its presenter: per-Difficulty level buttons and best
 * scores, the music toggle, animations, and opening the about, share and game screens.
 */
package com.tbuonomo.tapitap.ui.view

import com.tbuonomo.tapitap.game.difficulty.Difficulty

interface MenuView : BaseView {
    fun setLevelButtonsEnabled(enabled: Boolean)

    fun startLevel(difficulty: Difficulty)

    fun setLevelScore(difficulty: Difficulty, bestScore: Int)

    fun setLevelVisible(difficulty: Difficulty, visible: Boolean)

    fun setMusicSelected(selected: Boolean)

    fun startPlayButtonAnimation()
    fun hidePlayButton()
    fun openAbout()
    fun shareGame()
    fun startBackgroundAnimation()
    fun stopBackgroundAnimation()
}
