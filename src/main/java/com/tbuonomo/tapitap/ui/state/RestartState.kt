/*
 * Resets a game before play by clearing speed, board, score and every shape and resetting the HUD
 * and countdown. It then waits for the view to report its level size before choosing the next
 * state.
 */
package com.tbuonomo.tapitap.ui.state

import android.os.Bundle
import java8.util.function.Consumer
import java8.util.stream.StreamSupport

class RestartState(gameStateManager: GameStateManager) : ShapeGameState(gameStateManager) {

    override fun onStart() {
        getManager().analytics.logEvent(getManager().level.eventName, Bundle())
        getManager().speed = 1f
        getManager().clearBoard()
        getManager().reset()
        getManager().score = 0

        // Each shape goes through removeShape so its view level and graphics region are cleared,
        // then the queue is emptied.
        StreamSupport.stream(getManager().shapes).forEach { shape ->
            removeShape(shape, false)
        }
        getManager().shapes.clear()

        getManager().view.setLevelCount(0)
        getManager().view.setTimer(getManager().bestScore)
        getManager().view.setLivesProgress(getManager().lives)
        getManager().view.setScore(0)

        getManager().view.setScore(1)
        getManager().view.setScore(2)

        getManager().setRunning(true)
        getManager().setEnabled(true)
        getManager().stopCountdown()
        getManager().updateCountdownView()
        getManager().resetCountdown()

        // The state change happens inside this callback, after onSizeChanged, so the game stays
        // here until observeLevels delivers a size; TutorialState is chosen while isTutorialDone
        // is false.
        getManager().view.observeLevels(Consumer { squareSize ->
            getManager().onSizeChanged(squareSize)

            val nextState: GameState<GameStateManager> = if (getManager().isTutorialDone()) {
                PlayingState(getManager())
            } else {
                TutorialState(getManager())
            }

            getManager().changeState(nextState)
        })
    }
}
