/*
 * Holds the shape handling shared by the playing, tutorial, wait and restart states: removing a
 * shape, the onShapeMissed score update and the life check in onShapeTapped.
 */
package com.tbuonomo.tapitap.ui.state

import com.tbuonomo.tapitap.shape.Shape
import org.jetbrains.anko.AnkoLogger

open class ShapeGameState(gameStateManager: GameStateManager) :
    GameState<GameStateManager>(gameStateManager), AnkoLogger {

    /**
     * Marks the shape active with a fresh spawn time, locks its view level with the validate flag,
     * erases its region and drops it from the queue.
     */
    fun removeShape(shape: Shape, validate: Boolean) {
        shape.spawnTime = System.currentTimeMillis()
        shape.active = true
        getManager().view.setLevelLocked(shape, validate)

        getManager().graphicsLayer.clear(shape.region)


        getManager().shapes.remove(shape)
    }

    fun onShapeMissed(shape: Shape) {
        getManager().registerTap()
        getManager().updateStats()

        val currentScore = getManager().score
        getManager().view.setLevelCount(currentScore)


        // The best score shown rises as soon as the running score passes it, not only when the game
        // ends.
        if (currentScore > getManager().bestScore) {
            getManager().view.setTimer(currentScore)
        }

        removeShape(shape, false)

    }

    fun onShapeTapped(shape: Shape) {
        getManager().prepareShape()

        // With lives left, one is consumed and the shape is removed validated; at 0 lives play
        // moves to a ShapeWaitState for this shape, so with 1 life the first call consumes it and
        // the next one waits.
        if (getManager().lives > 0) {
            // Consume a single life
            getManager().consumeLife()
            getManager().view.setCount(getManager().lives)
            removeShape(shape, true)
        } else {
            getManager().changeState(ShapeWaitState(getManager(), shape))
        }
    }
}
