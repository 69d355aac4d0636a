package com.tbuonomo.tapitap.game

import android.app.Activity
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tbuonomo.tapitap.AppHost
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.view.activity.GameActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** Plays the game as a person does: from the menu, with taps on the canvas where shapes are. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class GamePlay {
    lateinit var game: ActivityController<GameActivity>
    val activity get() = game.get()
    val presenter get() = activity.presenter
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** Without a level button this is the first run; with one, the tutorial was done before. */
    fun play(levelButton: Int? = null) {
        if (levelButton != null) prefs.edit().putBoolean("FIRST_TUTORIAL", true).commit()
        val menu = AppHost.launch().get()
        click(menu, R.id.menu_play_button)
        levelButton?.let { click(menu, it) }
        game = AppHost.start(shadowOf(menu).nextStartedActivity)
        AppHost.advance(100)
    }

    /** Pausing leaves every game loop stopped, so none runs on into the next test. */
    @After
    fun leave() {
        if (::game.isInitialized) game.pause()
        AppHost.advance(100)
    }

    fun view(id: Int): View = activity.requireViewById(id)
    fun text(id: Int) = (view(id) as TextView).text.toString()
    fun shown(id: Int) = view(id).visibility == View.VISIBLE
    fun hearts() = listOf(R.id.game_heart1, R.id.game_heart2, R.id.game_heart3).map { view(it) }
    fun events(name: String) = ShadowLog.getLogs().count { it.msg == "event $name {}" }

    fun click(id: Int) = click(activity, id)

    fun click(screen: Activity, id: Int) {
        assertTrue(screen.requireViewById<View>(id).performClick())
        AppHost.advance(100)
    }

    /** While true, waits tap every shape that has filled its outline, as a careful player does. */
    var careful = false

    fun waitFor(millis: Long = 15000, done: () -> Boolean) {
        var waited = 0L
        while (!done()) {
            assertTrue("still waiting after $millis ms", waited < millis)
            AppHost.advance(20)
            waited += 20
            if (careful) presenter.shapes.filter(::ripe).forEach(::touch)
        }
    }

    fun touch(shape: Shape) {
        val now = SystemClock.uptimeMillis()
        view(R.id.game_layout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shape.x, shape.y, 0))
    }

    private fun shapeWhen(fits: (Shape) -> Boolean): Shape {
        var shape: Shape? = null
        waitFor { shape = presenter.shapes.firstOrNull(fits); shape != null }
        return shape!!
    }

    /** A shape that has filled its outline, well before it grows past it. */
    fun shapeInWindow() = shapeWhen(::ripe)

    private fun ripe(shape: Shape) = !shape.active && shape.expiresWithin(presenter.speed) && shape.elapsed + 3 < shape.radius

    private fun fresh(shape: Shape) = !shape.active && shape.elapsed + 10 < shape.lifetime

    fun freshShape() = shapeWhen(::fresh)

    fun tapInWindow() = touch(shapeInWindow())

    fun tapEarly() = touch(freshShape())

    /** Taps fresh shapes early until the game is over, and gives the shape it ended on. */
    fun loseTheGame(): Shape {
        waitFor {
            presenter.shapes.firstOrNull(::fresh)?.let(::touch)
            shown(R.id.game_over_top_layout)
        }
        return presenter.shapes.single()
    }

    fun pressBack() {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.advance(100)
    }
}
