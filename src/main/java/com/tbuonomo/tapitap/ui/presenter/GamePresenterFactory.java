/*
 * Builds a MainPresenter from five injected providers, resolving each dependency when a presenter
 * is requested rather than when the factory is built. The constructor and the static create only
 * store the providers. get() delegates to newInstance(), which calls get() on every provider in a
 * fixed order (preferences, sound manager, activity, analytics, games manager) and passes the
 * results by position to the MainPresenter constructor.
 */
package com.tbuonomo.tapitap.ui.presenter;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.tbuonomo.tapitap.preferences.GamePreferences;
import com.tbuonomo.tapitap.game.GameSoundManager;
import com.tbuonomo.tapitap.service.GoogleGamesManager;

public final class GamePresenterFactory implements dagger.internal.Factory<MainPresenter> {
    private final javax.inject.Provider<GamePreferences> gamePreferencesProvider;

    private final javax.inject.Provider<GameSoundManager> gameSoundManagerProvider;

    private final javax.inject.Provider<Activity> activityProvider;

    private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

    private final javax.inject.Provider<GoogleGamesManager> googleGamesManagerProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until newInstance() runs.
     */
    public GamePresenterFactory(javax.inject.Provider<GamePreferences> gamePreferencesProvider,
            javax.inject.Provider<GameSoundManager> gameSoundManagerProvider, javax.inject.Provider<Activity> activityProvider,
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider, javax.inject.Provider<GoogleGamesManager> googleGamesManagerProvider) {
        this.gamePreferencesProvider = gamePreferencesProvider;
        this.gameSoundManagerProvider = gameSoundManagerProvider;
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.googleGamesManagerProvider = googleGamesManagerProvider;
    }

    @Override
    public MainPresenter get() {
        return newInstance();
    }

    /**
     * Each call pulls values from all five providers, so those providers decide whether two
     * presenters share a dependency, not this factory. The argument order must match the
     * MainPresenter constructor's parameter order.
     */
    public MainPresenter newInstance() {
        return new MainPresenter(this.gamePreferencesProvider.get(), this.gameSoundManagerProvider.get(),
                this.activityProvider.get(), this.analyticsProvider.get(), this.googleGamesManagerProvider.get());
    }

    /**
     * Equivalent to calling the constructor, but typed as dagger.internal.Factory<MainPresenter>.
     */
    public static dagger.internal.Factory<MainPresenter> create(javax.inject.Provider<GamePreferences> gamePreferencesProvider, javax.inject.Provider<GameSoundManager> gameSoundManagerProvider, javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<FirebaseAnalytics> analyticsProvider, javax.inject.Provider<GoogleGamesManager> googleGamesManagerProvider) {
        return new GamePresenterFactory(gamePreferencesProvider, gameSoundManagerProvider, activityProvider, analyticsProvider, googleGamesManagerProvider);
    }
}
