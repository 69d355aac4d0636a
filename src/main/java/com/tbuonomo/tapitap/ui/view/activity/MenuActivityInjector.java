/*
 * Writes a MainPresenter straight into a MenuActivity's presenter field; a null argument is stored
 * as is.
 */
package com.tbuonomo.tapitap.ui.view.activity;

import com.tbuonomo.tapitap.ui.presenter.MainPresenter;

public final class MenuActivityInjector {
    public static void injectPresenter(MenuActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }
}
