/*
 * Defines the controller every state calls into: it exposes the view, analytics, score, lives,
 * speed and shape queue, and offers the board, countdown and HUD operations that the states run in
 * sequence. A state passes control on by handing a new state to changeState.
 */
package com.tbuonomo.tapitap.ui.state

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.graphic.math.Matrix
import com.tbuonomo.tapitap.ui.graphic.b.Size
import com.tbuonomo.tapitap.ui.view.GameView
import java.util.concurrent.ConcurrentLinkedQueue

interface GameStateManager {

    val context: Context
    val view: GameView
    val analytics: FirebaseAnalytics

    val lives: Int

    var score: Int
    var bestScore: Int

    fun setStartTime(startTime: Long)
    fun setDuration(duration: Long)

    val spawnChance: Int
    val delay: Long
    var speed: Float
    val level: Difficulty
    /**
     * A ConcurrentLinkedQueue, whose weakly consistent iterators let states remove shapes while
     * looping over it without a ConcurrentModificationException.
     */
    val shapes: ConcurrentLinkedQueue<Shape>

    val currentShape: Shape

    val graphicsLayer: Matrix

    fun setEnabled(enabled: Boolean)
    fun setRunning(running: Boolean)
    fun setHudVisible(hudVisible: Boolean)

    fun setTimeLeft(timeLeft: Long)

    fun changeState(newState: GameState<GameStateManager>)

    fun prepareShape()
    fun spawnNextShape()
    fun startCountdown()
    fun stopCountdown()
    fun resetCountdown()

    fun updateCountdownView()
    fun refreshHud()

    fun consumeLife()
    fun reset()
    fun isNewRecord(): Boolean

    fun onSizeChanged(region: Size)

    fun registerTap()
    fun updateStats()

    fun isRewardReady(): Boolean
    fun clearBoard()
    fun clearShapes()
    fun hideOverlay()

    fun isTutorialDone(): Boolean

    fun setTutorialDone()
}
