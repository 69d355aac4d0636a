/*
 * Static setters write an already-built sound manager, GamePresenter and ScreenMetrics into a
 * GameActivity's fields. Each assigns its argument directly, so a null argument leaves that field
 * null.
 */
package com.tbuonomo.tapitap.ui.view.activity;

import com.tbuonomo.tapitap.game.GameSoundManager;
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics;
import com.tbuonomo.tapitap.ui.presenter.GamePresenter;

public final class GameActivityInjector {
    public static void injectSoundManager(GameActivity instance, GameSoundManager soundManager) {
        instance.soundManager = soundManager;
    }

    public static void injectPresenter(GameActivity instance, GamePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGraphicsUtils(GameActivity instance, ScreenMetrics graphicsUtils) {
        instance.graphicsUtils = graphicsUtils;
    }
}
