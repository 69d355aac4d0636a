package com.tbuonomo.tapitap.ui.presenter;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.tbuonomo.tapitap.preferences.GamePreferences;
import com.tbuonomo.tapitap.game.GameSoundManager;
import com.tbuonomo.tapitap.service.GoogleGamesManager;

public final class GamePresenterFactory implements a.a.b_2<MainPresenter> {
    private final javax.a.a_2<GamePreferences> repositoryProvider;

    private final javax.a.a_2<GameSoundManager> settingsProvider;

    private final javax.a.a_2<Activity> activityProvider;

    private final javax.a.a_2<FirebaseAnalytics> analyticsProvider;

    private final javax.a.a_2<GoogleGamesManager> dependencyProvider;

    /**
     * Providers are stored as given and read only in newInstance(), so a null provider fails there
     * with a NullPointerException, not here.
     */
    public GamePresenterFactory(javax.a.a_2<GamePreferences> repositoryProvider,
            javax.a.a_2<GameSoundManager> settingsProvider, javax.a.a_2<Activity> activityProvider,
            javax.a.a_2<FirebaseAnalytics> analyticsProvider, javax.a.a_2<GoogleGamesManager> dependencyProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public MainPresenter b() {
        return newInstance();
    }

    /**
     * Each call pulls one value from every provider, in constructor order, and builds a new
     * MainPresenter, so no presenter is shared between calls.
     */
    public MainPresenter newInstance() {
        return new MainPresenter(this.repositoryProvider.b(), this.settingsProvider.b(),
                this.activityProvider.b(), this.analyticsProvider.b(), this.dependencyProvider.b());
    }

    /**
     * Equivalent to calling the constructor, but typed as a.a.b_2<MainPresenter>.
     */
    public static a.a.b_2<MainPresenter> create(javax.a.a_2<GamePreferences> repositoryProvider, javax.a.a_2<GameSoundManager> settingsProvider, javax.a.a_2<Activity> activityProvider, javax.a.a_2<FirebaseAnalytics> analyticsProvider, javax.a.a_2<GoogleGamesManager> dependencyProvider) {
        return new GamePresenterFactory(repositoryProvider, settingsProvider, activityProvider, analyticsProvider, dependencyProvider);
    }
}
