/*
 * Drives the main menu by turning each menu or lifecycle event into sounds, analytics events,
 * stored settings and MenuView calls. initView reads saved per-difficulty scores to choose which
 * level buttons appear. Sign-in, leaderboards and activity results go to GoogleGamesManager. The
 * inherited lateinit view must be set before any method runs, or reading it throws.
 */
package com.tbuonomo.tapitap.ui.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.tapitap.preferences.GamePreferences
import com.tbuonomo.tapitap.game.GameSoundManager
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.service.GoogleGamesManager
import com.tbuonomo.tapitap.service.RemoteConfigManager
import com.tbuonomo.tapitap.ui.view.MenuView

class MainPresenter(
    private val gamePreferences: GamePreferences,
    private val gameSoundManager: GameSoundManager,
    private val activity: Activity,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val googleGamesManager: GoogleGamesManager
) : BasePresenter<MenuView>() {

    fun initView() {
        // The games manager gets the activity before the view is touched, and the music toggle
        // then mirrors the sound manager's current setting.
        googleGamesManager.initialize(activity)
        view.startPlayButtonAnimation()
        view.setMusicSelected(gameSoundManager.isEnabled)
        Difficulty.values().forEach {
            val score = gamePreferences.preferences.getInt(it.scoreKey, 0)
            // A missing key reads as 0, so only a positive saved score shows its level: a stored
            // 42 shows, while 0 or no entry hides it.
            if (score > 0) {
                view.setLevelScore(it, score)
                view.setLevelVisible(it, true)
            } else {
                view.setLevelVisible(it, false)
            }
        }
    }

    fun onSignInClick() {
        googleGamesManager.signInSilently()
    }

    fun onResume() {
        view.startBackgroundAnimation()
        // Undoes the disabling done in onLevelSelected, so the level buttons work again when the
        // menu resumes.
        view.setLevelButtonsEnabled(true)
    }

    fun onPause() {
        view.stopBackgroundAnimation()
    }

    fun onPlayClick() {
        gameSoundManager.playBongo()

        firebaseAnalytics.logEvent(RemoteConfigManager.play, Bundle())

        // With the firstTutorial flag false or absent the game starts at MEDIUM at once; once it
        // is true the play button is only hidden.
        if (!gamePreferences.preferences.getBoolean(GamePreferences.firstTutorial, false)) {

            firebaseAnalytics.logEvent(RemoteConfigManager.playClick, Bundle())

            view.startLevel(Difficulty.MEDIUM)
        } else {
            view.hidePlayButton()
        }
    }

    fun onLevelSelected(level: Difficulty) {
        gameSoundManager.playBongo()
        // Level buttons stay off until onResume turns them back on.
        view.setLevelButtonsEnabled(false)
        view.startLevel(level)
    }

    fun onSoundToggle() {
        gameSoundManager.playBongo()
        // The toggle shows whatever isEnabled returns after the flip.
        gameSoundManager.isEnabled = !gameSoundManager.isEnabled
        view.setMusicSelected(gameSoundManager.isEnabled)
    }

    fun onLeaderboardClick() {
        gameSoundManager.playBongo()
        googleGamesManager.showLeaderboards()
    }

    fun onMenuClick() {
        view.openAbout()
    }

    fun onShareClick() {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "game")
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "share_button")
        firebaseAnalytics.logEvent(RemoteConfigManager.share, bundle)

        view.shareGame()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        googleGamesManager.onActivityResult(requestCode, resultCode, data)
    }
}
