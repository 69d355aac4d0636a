/*
 * Hands an activity its dependencies. Builder collects the app component and the ActivityModule,
 * the constructor turns them into providers, and each inject overload writes objects into the
 * activity through its Injector helper. A menu activity gets whatever the provider made by
 * GamePresenterFactory yields. A game activity gets a GamePresenter that newGamePresenter builds
 * from app-component objects plus the activity. The activity is read from the module each time a
 * provider is asked, not once at construction.
 */
package com.tbuonomo.tapitap.injection.component;

import android.app.Activity;

import com.tbuonomo.tapitap.injection.module.ActivityModule;
import com.tbuonomo.tapitap.ui.presenter.GamePresenter;
import com.tbuonomo.tapitap.ui.presenter.GamePresenterFactory;
import com.tbuonomo.tapitap.ui.presenter.MainPresenter;
import com.tbuonomo.tapitap.ui.view.activity.GameActivity;
import com.tbuonomo.tapitap.ui.view.activity.GameActivityInjector;
import com.tbuonomo.tapitap.ui.view.activity.MenuActivity;
import com.tbuonomo.tapitap.ui.view.activity.MenuActivityInjector;

import javax.inject.Provider;

/**
 * The component of one activity: the app component's objects plus the activity that
 * ActivityModule holds. Each inject call builds a new presenter for that activity.
 */
public final class ActivityComponentBuilder implements ActivityInjector {
    private final AppComponent appComponent;

    private final Provider<Activity> activityProvider;

    private final Provider<MainPresenter> mainPresenterProvider;

    private ActivityComponentBuilder(AppComponent appComponent, ActivityModule activityModule) {
        this.appComponent = appComponent;
        // This is a bound method reference, so activityModule must be non-null here or the
        // constructor throws NullPointerException. getBaseActivity then runs on every get().
        this.activityProvider = activityModule::getBaseActivity;
        // Providers are passed instead of values. appComponent must be non-null, because each
        // bound reference checks its receiver when it is created.
        this.mainPresenterProvider = GamePresenterFactory.create(appComponent::getPreferences,
                appComponent::getSoundPlayer, activityProvider, appComponent::getAnalytics,
                appComponent::getGoogleGamesManager);
    }

    public static Builder builder() {
        return new Builder();
    }

    private GamePresenter newGamePresenter() {
        return new GamePresenter(appComponent.getGraphicsConfig(), appComponent.getJobExecutor(),
                appComponent.getGameExecutor(), appComponent.getUiExecutor(), appComponent.getPreferences(),
                appComponent.getContext(), appComponent.getAdManager(), appComponent.getRemoteConfigManager(),
                activityProvider.get(), appComponent.getSoundPlayer(), appComponent.getGoogleGamesManager(),
                appComponent.getAnalytics());
    }

    @Override
    public void inject(MenuActivity activity) {
        MenuActivityInjector.injectPresenter(activity, mainPresenterProvider.get());
    }

    @Override
    public void inject(GameActivity activity) {
        GameActivityInjector.injectSoundManager(activity, appComponent.getSoundPlayer());
        // Each call builds a new GamePresenter, holding the activity that activityProvider returns
        // at that moment.
        GameActivityInjector.injectPresenter(activity, newGamePresenter());
        GameActivityInjector.injectGraphicsUtils(activity, appComponent.getGraphicsConfig());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Calling build before appComponent(...) and activityModule(...) ends in a
         * NullPointerException from the constructor's method references.
         */
        public ActivityInjector build() {
            return new ActivityComponentBuilder(appComponent, activityModule);
        }
    }
}
