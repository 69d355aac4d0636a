package com.tbuonomo.tapitap

import com.tbuonomo.tapitap.ui.view.activity.MenuActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 1: the app starts from its launcher. Also the README's start command, which leaves a
 * screenshot of the menu in target/screenshots/menu.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherOpensTheMenu() {
        val menu = AppHost.launch().get()

        assertTrue(menu is MenuActivity)
        AppHost.advance(600)
        AppHost.screenshot(menu, "menu")
    }
}
