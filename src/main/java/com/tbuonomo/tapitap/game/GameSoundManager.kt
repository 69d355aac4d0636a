/*
 * Loads four sound clips into a SoundPool at construction and plays three of them on demand, each
 * only while sound is enabled. The enabled flag is read from shared preferences when the object is
 * created. Each change through its setter is written back to preferences before the field updates.
 */
package com.tbuonomo.tapitap.game

import android.content.Context
import android.media.SoundPool
import android.util.Log
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.preferences.GamePreferences
import org.jetbrains.anko.AnkoLogger

class GameSoundManager(
        private val context: Context,
        private val soundPool: SoundPool,
        private val gamePreferences: GamePreferences) : AnkoLogger {
    private var funnyCancelId: Int = 0
    private var menuId: Int = 0
    private var bongoId: Int = 0
    private var hitHatId: Int = 0

    init {
        // The counter increments only when INFO logging is enabled for the tag, because the
        // increment sits inside the log call's argument.
        if (Log.isLoggable(loggerTag, Log.INFO)) Log.i(loggerTag, "Init GameSoundManager ${instanceCount++}")
        loadSounds()
    }

    // Initialised after the sounds are loaded; the initializer does not write the preference back
    var isEnabled: Boolean = gamePreferences.preferences.getBoolean(GamePreferences.soundEnabled, true)
        set(value) {
            gamePreferences.putBoolean(GamePreferences.soundEnabled, value)
            field = value
        }

    private fun loadSounds() {
        // Each load returns the sound id that play needs later; the last argument is the priority
        // given to load.
        funnyCancelId = soundPool.load(context, R.raw.funny_cancel, 1)
        menuId = soundPool.load(context, R.raw.menu_b, 2)
        bongoId = soundPool.load(context, R.raw.bongo, 3)
        hitHatId = soundPool.load(context, R.raw.hithat, 4)
    }

    fun playFunnyCancel() {
        // The arguments are left and right volume, priority, loop count 0 for a single play, and
        // rate 1 for normal speed.
        if (isEnabled) soundPool.play(funnyCancelId, 1f, 1f, 1, 0, 1f)
    }

    fun playMenu() {
        if (isEnabled) soundPool.play(menuId, 0.7f, 0.7f, 1, 0, 1f)
    }

    fun playBongo() {
        if (isEnabled) soundPool.play(bongoId, 0.8f, 0.8f, 1, 0, 1f)
    }


    companion object {
        var instanceCount = 0
    }

}
