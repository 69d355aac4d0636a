/*
 * Configures Firebase Remote Config on construction: developer mode is off, defaults come from an
 * XML resource, and a fetch starts immediately. When the fetch succeeds the values are activated;
 * when it fails, reads keep returning defaults or earlier activated values. The companion holds
 * the string keys used with this config.
 */
package com.tbuonomo.tapitap.service

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tbuonomo.tapitap.R
import org.jetbrains.anko.AnkoLogger

class RemoteConfigManager : AnkoLogger {

    /**
     * Uses the process-wide instance, so every RemoteConfigManager shares the same values.
     */
    val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    companion object {

        private const val successTutorial = "success_tutorial"

        // Ads Params
        val chanceOfAd = "chance_of_ad"
        val adDelay = "ad_delay"

        // Social Share Params
        val share = "share"

        // Tutorial Params
        val startTutorial = "start_tutorial"
        val endTutorial = "end_tutorial"

        // Play Params
        val play = "play"
        val playClick = "play_click"
        val playClassic = "play_classic"
        val playHard = "play_hard"
        val playImpossible = "play_impossible"
    }

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        firebaseRemoteConfig.setConfigSettings(configSettings)
        // Defaults are registered before fetching so reads made while the fetch is in flight
        // return them.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)

        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig() {
        val configSettings = firebaseRemoteConfig.info.configSettings

        // No caching while developer mode is enabled
        val cacheExpiration = if (configSettings.isDeveloperModeEnabled) 0L else 1600L

        // The expiration is in seconds, so with developer mode off (as set in init) a fetch within
        // 1600 s (about 27 minutes) of the last one is served from cache.
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            // Logs only if the tag is enabled at INFO level.
                            if (Log.isLoggable(loggerTag, Log.INFO)) Log.i(loggerTag, "Fetch config success")
                            // Fetched values stay invisible to reads until this activation.
                            firebaseRemoteConfig.activateFetched()
                        } else {
                            if (Log.isLoggable(loggerTag, Log.INFO)) Log.i(loggerTag, "Fetch config failed")
                        }
                    }
                })
    }
}
