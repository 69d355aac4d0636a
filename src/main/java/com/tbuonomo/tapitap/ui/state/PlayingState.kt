/*
 * Runs normal play: touches on shapes go to the shared ShapeGameState handlers, and pausing or
 * exiting hands control to a PausedState that keeps this instance to return to.
 */
package com.tbuonomo.tapitap.ui.state

import com.tbuonomo.tapitap.shape.Shape

class PlayingState(gameStateManager: GameStateManager) : ShapeGameState(gameStateManager) {

    override fun onTouch(x: Float, y: Float) {
        // Every shape containing the point is handled, not only the first, and removing from the
        // concurrent queue mid-loop is allowed.
        for (shape in getManager().shapes) {

            // Check if the point is inside the rectangle.
            if (shape.containsPoint(x, y)) {

                when {
                    shape.expiresWithin(getManager().speed) && !shape.active -> {
                        onShapeMissed(shape)
                    }

                    else -> {
                        onShapeTapped(shape)
                    }
                }
            }
        }
    }

    override fun onPause() {
        getManager().changeState(PausedState(getManager(), this))
    }

    override fun onShapeExpired(shape: Shape) {
        onShapeTapped(shape)
    }

    override fun onExit() {
        getManager().changeState(PausedState(getManager(), this))
    }

    override fun onStart() {
        getManager().setStartTime(System.currentTimeMillis())
        getManager().startCountdown()
        // Time left and duration both start at 1000 ms.
        getManager().setTimeLeft(1000L)
        getManager().setDuration(1000L)
    }
}
