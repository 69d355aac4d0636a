/*
 * Exposes the application-wide object graph. inject fills the application's fields, and each
 * getter hands out one dependency to code built on top of this component.
 */
package com.tbuonomo.tapitap.injection.component

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.tapitap.TapitapApplication
import com.tbuonomo.tapitap.preferences.GamePreferences
import com.tbuonomo.tapitap.game.GameSoundManager
import com.tbuonomo.tapitap.service.AdManager
import com.tbuonomo.tapitap.service.GoogleGamesManager
import com.tbuonomo.tapitap.service.RemoteConfigManager
import com.tbuonomo.tapitap.ui.concurrency.SchedulerProvider
import com.tbuonomo.tapitap.ui.concurrency.TaskExecutor
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics

interface AppComponent {
    fun inject(application: TapitapApplication)

    fun getAnalytics(): FirebaseAnalytics
    fun getContext(): Context
    fun getPreferences(): GamePreferences
    fun getSoundPlayer(): GameSoundManager
    fun getGraphicsConfig(): ScreenMetrics
    fun getAdManager(): AdManager
    fun getRemoteConfigManager(): RemoteConfigManager
    fun getGoogleGamesManager(): GoogleGamesManager
    fun getUiExecutor(): SchedulerProvider
    /**
     * getJobExecutor and getGameExecutor both return TaskExecutor, so the method name is the only
     * thing telling them apart, and swapping them would run work on the other executor.
     */
    fun getJobExecutor(): TaskExecutor
    fun getGameExecutor(): TaskExecutor
}
