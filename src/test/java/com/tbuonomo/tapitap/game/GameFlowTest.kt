/*
 * Drives the game screen with GamePlay's helpers. play opens the menu and starts GameActivity from
 * the intent the menu sends, waitFor advances time in 20 ms steps until a condition holds, and
 * touch sends a down event at a shape's centre. Checks read the presenter, views, preferences and
 * ShadowLog, where events counts lines of the form "event name {}".
 */
package com.tbuonomo.tapitap.game

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.tbuonomo.tapitap.AppHost
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.ui.graphic.b.Size
import com.tbuonomo.tapitap.ui.view.activity.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs 10 to 18: the game screen, reached from the menu as a player reaches it. */
class GameFlowTest : GamePlay() {

    @Test
    fun startResetsTheGameFromTheLevel() {
        play(R.id.menu_hard_button)

        assertEquals(1, events("play_hard"))
        // Hard starts with one life, so only the last of the three hearts shows.
        assertEquals(1, presenter.lives)
        assertEquals(0, presenter.score)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), hearts().map { it.visibility })
        val canvas = view(R.id.game_layout)
        // cell is a hundredth of the screen width in pixels, and the layer is sized in whole
        // cells. With a 320 px screen, cell is 3, and a 320 by 400 canvas gives Size(106, 133).
        val cell = activity.resources.displayMetrics.widthPixels / 100
        assertTrue(canvas.height > 0)
        assertEquals(Size(canvas.width / cell, canvas.height / cell), presenter.graphicsLayer.size)
        assertFalse(shown(R.id.game_tutorial_layout))
        waitFor { presenter.shapes.isNotEmpty() }
    }

    @Test
    fun firstGameTeachesTheTapWindow() {
        play()
        assertTrue(shown(R.id.game_tutorial_layout))
        val first = presenter.shapes.single()
        assertEquals(view(R.id.game_layout).width / 2f, first.x, 3f)

        tapEarly()
        assertEquals(activity.getString(R.string.tutorial_too_early), text(R.id.game_tutorial_notification_text))
        assertTrue(shown(R.id.game_tutorial_notification_text))
        val late = presenter.shapes.single()
        // The early tap leaves the shape in place, and findRegions for its side does not return
        // the region it holds.
        assertFalse(late.region in presenter.graphicsLayer.findRegions(late.region.side, 0))
        // Once the shape is past its lifetime plus 100 ms, the tutorial hand shows; once the shape
        // is removed, the too-late message shows.
        waitFor { late.elapsed >= late.lifetime }
        AppHost.advance(100)
        assertTrue(shown(R.id.game_tutorial_hand))
        waitFor { late !in presenter.shapes }
        assertEquals(activity.getString(R.string.tutorial_too_late), text(R.id.game_tutorial_notification_text))
        assertFalse(shown(R.id.game_tutorial_got_it_button))

        tapInWindow()
        assertTrue(shown(R.id.game_tutorial_okay))
        assertTrue(shown(R.id.game_tutorial_got_it_button))

        click(R.id.game_tutorial_got_it_button)
        assertTrue(prefs.getBoolean("FIRST_TUTORIAL", false))
        assertFalse(shown(R.id.game_tutorial_layout))
        assertEquals(2, events("play_classic"))
        waitFor { presenter.shapes.isNotEmpty() }
    }

    @Test
    fun playScoresTapsInTheWindowAndTakesLivesForEarlyOnes() {
        play(R.id.menu_medium_button)
        // A growing shape's centre pixel must be painted, and getPixel returns 0 only for a
        // transparent black pixel.
        waitFor { presenter.shapes.any { it.elapsed > 5 } }
        val shape = presenter.shapes.first()
        val grown = shape.elapsed
        AppHost.advance(300)
        assertTrue(shape.elapsed > grown)
        val canvas = view(R.id.game_layout) as ViewGroup
        val picture = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(picture))
        assertNotEquals(0, picture.getPixel(shape.x.toInt(), shape.y.toInt()))

        val early = freshShape()
        val lives = presenter.lives
        val hearts = canvas.childCount
        touch(early)
        assertEquals(lives - 1, presenter.lives)
        // Hearts go out from the left: lives falling from 3 to 2 disables hearts()[0].
        assertFalse(hearts()[2 - presenter.lives].isEnabled)
        assertEquals(hearts + 1, canvas.childCount)

        val ripe = shapeInWindow()
        val left = presenter.lives
        touch(ripe)
        assertEquals(left, presenter.lives)
        assertEquals(1, presenter.score)
        assertEquals("1", text(R.id.game_score))
        assertEquals("1", text(R.id.game_best_score))
    }

    @Test
    fun aShapeGrownOutEndsTheGameAndShowsTheScore() {
        play(R.id.menu_hard_button)
        // Careful taps run until one point is scored; after that, the next shape grows out and
        // ends the game.
        careful = true
        waitFor { presenter.score > 0 }
        careful = false
        val score = presenter.score
        waitFor(30000) { shown(R.id.game_over_top_layout) }

        assertEquals(1, presenter.shapes.size)
        // The game ends on a shape grown to its radius. The score is stored as the hard best and
        // submitted, and by 2500 ms both buttons have fully faded in and are enabled.
        assertTrue(presenter.shapes.single().elapsed >= presenter.shapes.single().radius)
        assertEquals(score, prefs.getInt("HARD_SCORE_KEY", -1))
        assertTrue(ShadowLog.getLogs().any { it.msg == "submit score : $score" })
        AppHost.advance(2500)
        assertEquals("$score", text(R.id.game_over_score))
        assertTrue(shown(R.id.game_over_crown))
        for (button in listOf(R.id.game_restart, R.id.game_menu)) {
            assertTrue(shown(button) && view(button).isEnabled && view(button).alpha == 1f)
        }
    }

    @Test
    fun moreLifeResumesPlayOnceAGame() {
        play(R.id.menu_impossible_button)
        val deciding = loseTheGame()
        // The more-life offer follows the first loss, and taking it removes the shape the game
        // ended on.
        assertTrue(shown(R.id.game_over_more_live_layout))

        click(R.id.game_over_more_live_layout)
        assertFalse(deciding in presenter.shapes)
        assertFalse(shown(R.id.game_over_more_live_layout))
        // After 1 s the game-over layer is gone and shapes grow again. A second loss in the same
        // game makes no offer.
        AppHost.advance(1000)
        assertFalse(shown(R.id.game_over_top_layout))
        waitFor { presenter.shapes.any { it.elapsed > 5 } }

        loseTheGame()
        assertFalse(shown(R.id.game_over_more_live_layout))
    }

    @Test
    fun replayStartsANewGameOnTheSameLevel() {
        play(R.id.menu_hard_button)
        loseTheGame()
        assertFalse(hearts()[2].isEnabled)
        AppHost.advance(1500)

        click(R.id.game_restart)
        assertEquals(2, events("play_hard"))
        // Lives and the heart are reset, and no shape remains from the last game.
        assertEquals(1, presenter.lives)
        assertTrue(hearts()[2].isEnabled)
        assertTrue(presenter.shapes.isEmpty())
        AppHost.advance(500)
        assertFalse(shown(R.id.game_over_top_layout))
        waitFor { presenter.shapes.isNotEmpty() }

        click(R.id.game_pause_button)
        click(R.id.game_pause_restart)
        assertEquals(3, events("play_hard"))
        assertFalse(shown(R.id.game_pause_layout))
        waitFor { presenter.shapes.isNotEmpty() }
    }

    @Test
    fun menuLeavesTheGameForTheMenu() {
        play(R.id.menu_medium_button)
        click(R.id.game_pause_button)
        click(R.id.game_pause_menu)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, intent.component!!.className)
        // The flags are compared with equals, so no other flag may be set. Together these two
        // clear the task before the menu starts.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pauseStopsTheGameAndContinueResumesIt() {
        play(R.id.menu_medium_button)
        waitFor { presenter.shapes.isNotEmpty() }
        AppHost.screenshot(activity, "game")
        click(R.id.game_pause_button)
        assertTrue(shown(R.id.game_pause_layout))
        // Each shape is paired with its elapsed value, so the check can show that the pause
        // changed neither the shapes nor their growth.
        val shapes = presenter.shapes.map { it to it.elapsed }
        AppHost.advance(2500)
        assertEquals(shapes, presenter.shapes.map { it to it.elapsed })

        click(R.id.game_pause_continue)
        assertFalse(shown(R.id.game_pause_layout))
        AppHost.advance(300)
        assertTrue(shapes.first().first.elapsed > shapes.first().second)
    }

    @Test
    fun backKeyAndLeavingTheAppPauseTheGame() {
        play(R.id.menu_hard_button)
        waitFor { presenter.shapes.isNotEmpty() }
        // game.pause() is the lifecycle pause of leaving the app. It shows the pause layer and
        // pauses the ad view, and resume leaves the layer up.
        game.pause()
        assertTrue(shown(R.id.game_pause_layout))
        assertEquals("pause", ShadowLog.getLogsForTag("AdView").last().msg)
        game.resume()
        assertTrue(shown(R.id.game_pause_layout))
        assertEquals("resume", ShadowLog.getLogsForTag("AdView").last().msg)

        click(R.id.game_pause_continue)
        // While the game runs, the first back press opens the pause menu, and only the second
        // finishes the activity.
        pressBack()
        assertTrue(shown(R.id.game_pause_layout))
        assertFalse(activity.isFinishing)
        pressBack()
        assertTrue(activity.isFinishing)
    }
}
