/*
 * Builds each app-wide service from an AppModule the first time it is asked for, and returns that
 * same object afterwards. Every field wraps one AppModule provide call in DoubleCheck.provider,
 * Dagger's caching provider, and the getters only call get() on it. Some provider lambdas read
 * other providers, so asking for one service can create its dependencies first. The sound player
 * pulls in the Context and the preferences. The graphics config, preferences and analytics all
 * share the single cached Context.
 */
package com.tbuonomo.tapitap.injection.component;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.tbuonomo.tapitap.TapitapApplication;
import com.tbuonomo.tapitap.game.GameSoundManager;
import com.tbuonomo.tapitap.injection.module.AppModule;
import com.tbuonomo.tapitap.preferences.GamePreferences;
import com.tbuonomo.tapitap.service.AdManager;
import com.tbuonomo.tapitap.service.GoogleGamesManager;
import com.tbuonomo.tapitap.service.RemoteConfigManager;
import com.tbuonomo.tapitap.ui.concurrency.GameFactory;
import com.tbuonomo.tapitap.ui.concurrency.GameStateFactory;
import com.tbuonomo.tapitap.ui.concurrency.HeaderFactory;
import com.tbuonomo.tapitap.ui.concurrency.SchedulerProvider;
import com.tbuonomo.tapitap.ui.concurrency.TaskExecutor;
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The app-wide component. Each object comes from AppModule's provide method on first use and is
 * then kept, so the whole app shares one instance of each.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Provider<Context> contextProvider;

    private final Provider<ScreenMetrics> graphicsConfigProvider;

    private final Provider<TaskExecutor> jobExecutorProvider;

    private final Provider<TaskExecutor> gameExecutorProvider;

    private final Provider<SchedulerProvider> uiExecutorProvider;

    private final Provider<GamePreferences> preferencesProvider;

    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

    private final Provider<FirebaseAnalytics> analyticsProvider;

    private final Provider<AdManager> adManagerProvider;

    private final Provider<GoogleGamesManager> googleGamesManagerProvider;

    private final Provider<GameSoundManager> soundPlayerProvider;

    private DaggerAppComponent(AppModule appModule) {
        // Java lets a lambda in the constructor read a blank final field only once that field is
        // definitely assigned. The lambdas below read contextProvider, and the sound player's
        // lambda also reads preferencesProvider, so both must be assigned before them. This line
        // also throws NullPointerException if appModule is null, since a bound method reference
        // checks its receiver at once.
        this.contextProvider = DoubleCheck.provider((Provider<Context>) appModule::provideContext);
        this.graphicsConfigProvider = DoubleCheck.provider((Provider<ScreenMetrics>) () -> appModule.provideGraphicsConfig(contextProvider.get()));
        // The factory's provider is queried inside the cached lambda, so its result is fetched
        // only once, when the job executor is first built. The game and UI executors below follow
        // the same pattern.
        this.jobExecutorProvider = DoubleCheck.provider((Provider<TaskExecutor>) () -> appModule.provideJobExecutor(GameFactory.provider().get()));
        this.gameExecutorProvider = DoubleCheck.provider((Provider<TaskExecutor>) () -> appModule.provideGameExecutor(GameStateFactory.provider().get()));
        this.uiExecutorProvider = DoubleCheck.provider((Provider<SchedulerProvider>) () -> appModule.provideUiExecutor(HeaderFactory.provider().get()));
        this.preferencesProvider = DoubleCheck.provider((Provider<GamePreferences>) () -> appModule.providePreferences(contextProvider.get()));
        this.remoteConfigManagerProvider = DoubleCheck.provider((Provider<RemoteConfigManager>) appModule::provideRemoteConfigManager);
        this.analyticsProvider = DoubleCheck.provider((Provider<FirebaseAnalytics>) () -> appModule.provideFirebaseAnalytics(contextProvider.get()));
        this.adManagerProvider = DoubleCheck.provider((Provider<AdManager>) appModule::provideAdManager);
        this.googleGamesManagerProvider = DoubleCheck.provider((Provider<GoogleGamesManager>) appModule::provideGoogleGamesManager);
        // Asking for the sound player first also creates and caches the Context and the
        // preferences, which later getPreferences calls return unchanged.
        this.soundPlayerProvider = DoubleCheck.provider((Provider<GameSoundManager>) () -> appModule.provideSoundPlayer(contextProvider.get(), preferencesProvider.get()));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * TapitapApplication has no injected member, so there is nothing to fill.
     */
    @Override
    public void inject(TapitapApplication application) {
    }

    @Override
    public FirebaseAnalytics getAnalytics() {
        // As with every getter here, the first call runs the provide method, and later calls from
        // any thread return that same instance.
        return analyticsProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public GamePreferences getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public GameSoundManager getSoundPlayer() {
        return soundPlayerProvider.get();
    }

    @Override
    public ScreenMetrics getGraphicsConfig() {
        return graphicsConfigProvider.get();
    }

    @Override
    public AdManager getAdManager() {
        return adManagerProvider.get();
    }

    @Override
    public RemoteConfigManager getRemoteConfigManager() {
        return remoteConfigManagerProvider.get();
    }

    @Override
    public GoogleGamesManager getGoogleGamesManager() {
        return googleGamesManagerProvider.get();
    }

    @Override
    public SchedulerProvider getUiExecutor() {
        return uiExecutorProvider.get();
    }

    @Override
    public TaskExecutor getJobExecutor() {
        return jobExecutorProvider.get();
    }

    @Override
    public TaskExecutor getGameExecutor() {
        return gameExecutorProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * Building without calling appModule(...) first passes null, which fails on the
         * constructor's first line.
         */
        public AppComponent build() {
            return new DaggerAppComponent(appModule);
        }
    }
}
