/*
 * Tests GameCanvas and its shape painters without placing them in a window. A Recorder canvas
 * captures each circle and rounded rectangle drawn, and idle runs the paused main-looper clock in
 * 16 ms frames so animations advance. The shapes are CircleShape models with radius 10 and
 * lifetime 30.
 */
package com.tbuonomo.tapitap.graphics

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.widget.ImageView
import com.tbuonomo.tapitap.AppHost
import com.tbuonomo.tapitap.shape.CircleShape
import com.tbuonomo.tapitap.ui.graphic.DashedRoundRectPainter
import com.tbuonomo.tapitap.ui.graphic.GameCanvas
import com.tbuonomo.tapitap.ui.graphic.CircleShape as CirclePainter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameCanvasTest {

    /** Records the centre x and the paint's alpha of each shape drawn. */
    private class Recorder : Canvas() {
        /**
         * Holds the centre x and alpha of each call; draw calls other than these two go to Canvas
         * as usual.
         */
        val calls = mutableListOf<Pair<Float, Int>>()
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            calls += cx to paint.alpha
        }
        override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
            calls += rect.centerX() to paint.alpha
        }
    }

    private lateinit var activity: Activity
    private lateinit var gameCanvas: GameCanvas

    @Before
    fun setUp() {
        // The process starts first so the app's providers exist and frames come only from idle.
        AppHost.startProcess()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        gameCanvas = GameCanvas(activity)
    }

    private fun shape(x: Float, y: Float, spawnTime: Long = 0) =
        CircleShape(10f, x, y).apply { this.spawnTime = spawnTime; lifetime = 30f }

    /** One frame a step: idleFor runs only the frames already due when it is called. */
    private fun idle(millis: Int) = repeat(millis / 16) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /**
     * distinct collapses the several calls one shape makes at the same centre, keeping the order
     * in which shapes are first drawn.
     */
    private fun drawnXs() = Recorder().also { gameCanvas.draw(it) }.calls.map { it.first }.distinct()

    @Test
    fun shapesDrawFromTheGreatestDepthDown() {
        // Each x equals the spawn time in seconds. The expected order from 7 down to 1 therefore
        // shows later-spawned shapes drawn first, whatever the order of adding.
        listOf(3, 6, 1, 5, 7, 2, 4).forEach { gameCanvas.addShape(shape(it.toFloat(), 0f, it * 1000L)) }
        assertEquals((7 downTo 1).map { it.toFloat() }, drawnXs())
    }

    @Test
    fun fillHighlightAndRingsTakeTheirAlphaScaledByTheShapesAlpha() {
        for (painter in listOf(CirclePainter(activity, 0f, 0f, 10f, Color.RED),
                DashedRoundRectPainter(activity, 0f, 0f, 10f, Color.RED))) {
            painter.maxRadius = 20f
            // At alpha 0.5, each value is the alpha-1 value halved and truncated: 255 gives 127,
            // 120 gives 60, and 191 gives 95.
            for ((alpha, expected) in listOf(1f to listOf(255, 120, 191, 191), 0.5f to listOf(127, 60, 95, 95))) {
                painter.alpha = alpha
                val recorder = Recorder()
                painter.draw(recorder, Paint())
                assertEquals(expected, recorder.calls.map { it.second })
            }
        }
    }

    @Test
    fun linkedShapesSwapPlacesOnceTheSpringSettles() {
        val first = shape(10f, 20f)
        val second = shape(110f, 70f)
        gameCanvas.linkShapes(first, second)
        // This is 250 frames of 16 ms, after which each shape sits at the other's starting point.
        idle(4000)
        assertEquals(listOf(110f, 70f, 10f, 20f), listOf(first.x, first.y, second.x, second.y))
    }

    @Test
    fun brokenHeartFadesOutThenLeavesTheCanvasWithItsShape() {
        val shape = shape(50f, 50f)
        gameCanvas.addShape(shape)
        gameCanvas.removeShape(shape, true)
        val heart = gameCanvas.getChildAt(0) as ImageView
        assertEquals(1, gameCanvas.childCount)

        // idle(750) runs 46 frames, 736 ms, so the heart is mid-fade. 1500 ms more ends the fade
        // and removes both the heart view and the shape.
        idle(750)
        assertTrue(heart.alpha > 0f && heart.alpha < 1f)
        idle(1500)
        assertEquals(0f, heart.alpha, 0f)
        assertEquals(0, gameCanvas.childCount)
        assertEquals(emptyList<Float>(), drawnXs())
    }
}
