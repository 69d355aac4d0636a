package com.tbuonomo.tapitap

import android.graphics.Typeface
import android.widget.TextView
import com.tbuonomo.tapitap.ui.view.activity.MenuActivity
import org.junit.Assert.assertEquals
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
        assertEquals(Typeface.createFromAsset(menu.assets, "fonts/Quicksand-Regular.ttf"),
                menu.findViewById<TextView>(R.id.menu_medium_button)!!.typeface)
        AppHost.advance(600)
        AppHost.screenshot(menu, "menu")
    }
}
