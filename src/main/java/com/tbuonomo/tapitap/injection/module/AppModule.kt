/*
 * Builds the app-wide dependencies from the application object: context, screen size, executors,
 * preferences, service managers and a sound manager backed by a SoundPool suited to the OS
 * version. Providers that need a Context take it as a parameter, and provideContext supplies the
 * application itself.
 */
package com.tbuonomo.tapitap.injection.module

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.tapitap.TapitapApplication
import com.tbuonomo.tapitap.preferences.GamePreferences
import com.tbuonomo.tapitap.game.GameSoundManager
import com.tbuonomo.tapitap.service.AdManager
import com.tbuonomo.tapitap.service.GoogleGamesManager
import com.tbuonomo.tapitap.service.RemoteConfigManager
import com.tbuonomo.tapitap.ui.concurrency.AndroidExecutor
import com.tbuonomo.tapitap.ui.concurrency.GameExecutor
import com.tbuonomo.tapitap.ui.concurrency.MainSchedulerProvider
import com.tbuonomo.tapitap.ui.concurrency.SchedulerProvider
import com.tbuonomo.tapitap.ui.concurrency.TaskExecutor
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics
import com.tbuonomo.tapitap.ui.graphic.b.Size

class AppModule(val tapitapApplication: TapitapApplication) {

    fun provideContext(): Context {
        return tapitapApplication
    }

    /**
     * Reads width and then height in pixels at call time, so the size matches the orientation that
     * is current when this runs.
     */
    fun provideGraphicsConfig(context: Context) : ScreenMetrics {
        return ScreenMetrics(Size(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels))
    }

    fun provideJobExecutor(jobExecutor: AndroidExecutor): TaskExecutor {
        return jobExecutor
    }
    fun provideGameExecutor(gameExecutor: GameExecutor): TaskExecutor {
        return gameExecutor
    }

    fun provideUiExecutor(uiThread: MainSchedulerProvider): SchedulerProvider {
        return uiThread
    }

    fun providePreferences(context: Context) : GamePreferences {
        return GamePreferences(context);
    }


    /**
     * RemoteConfigManager, AdManager and GoogleGamesManager are built fresh on every call, because
     * the module keeps no instance of its own.
     */
    fun provideRemoteConfigManager() : RemoteConfigManager {
        return RemoteConfigManager()
    }

    /**
     * getInstance returns the one analytics object for the process, so repeated calls hand back
     * the same instance.
     */
    fun provideFirebaseAnalytics(context: Context) : FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    fun provideAdManager() : AdManager {
        return AdManager()
    }

    fun provideGoogleGamesManager() : GoogleGamesManager {
        return GoogleGamesManager()
    }

    fun provideSoundPlayer(context: Context, gamePreferences: GamePreferences) : GameSoundManager {
        // SoundPool.Builder only exists from Lollipop on; older devices use the legacy constructor
        val soundPool = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The legacy constructor allows 10 streams on the music stream, with sample-rate
            // quality 0, which the platform ignores.
            SoundPool(10, AudioManager.STREAM_MUSIC, 0)
        } else {
            // Usage GAME and content type SONIFICATION tell the audio system that these are short
            // game sound effects.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            // Up to 10 sounds can play at once, the same limit as the legacy path.
            SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(audioAttributes)
                .build()
        }
        return GameSoundManager(context, soundPool, gamePreferences)
    }
}
