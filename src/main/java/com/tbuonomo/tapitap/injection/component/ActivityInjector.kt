/*
 * Declares one injection entry point per activity type, and the overload is chosen by the
 * argument's compile-time type.
 */
package com.tbuonomo.tapitap.injection.component

import com.tbuonomo.tapitap.ui.view.activity.GameActivity
import com.tbuonomo.tapitap.ui.view.activity.MenuActivity

interface ActivityInjector {

    fun inject(activity: MenuActivity)
    fun inject(activity: GameActivity)
}
