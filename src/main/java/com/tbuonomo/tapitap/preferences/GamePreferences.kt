/*
 * Wraps the app's default SharedPreferences and holds the key names used with it.
 */
package com.tbuonomo.tapitap.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class GamePreferences(context: Context) {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun putBoolean(key: String, value: Boolean) {
        // apply makes the value visible to reads at once but writes it to disk asynchronously.
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val easyScoreKey = "EASY_SCORE_KEY"
        /**
         * These keys are var, so any assignment changes which entry every later read and write
         * uses.
         */
        var mediumScoreKey = "MEDIUM_SCORE_KEY"
        var hardScoreKey = "HARD_SCORE_KEY"
        var impossibleScoreKey = "IMPOSSIBLE_SCORE_KEY"
        private const val waveKey = "WAVE_KEY"
        private const val volumeKey = "VOLUME_KEY"
        var firstTutorial = "FIRST_TUTORIAL"
        var soundEnabled = "SOUND_ENABLED"
    }
}
