/*
 * Freezes play: on start it clears shapes and stops and resets the countdown, and on return it
 * hides the view and resumes the state that paused it.
 */
package com.tbuonomo.tapitap.ui.state

class PausedState(
    manager: GameStateManager,
    gameState: GameState<GameStateManager>
) : GameState<GameStateManager>(manager, gameState) {

    override fun onStart() {
        getManager().clearShapes()

        getManager().stopCountdown()
        getManager().resetCountdown()
        getManager().updateCountdownView()
    }

    override fun onRetry() {
        getManager().changeState(EndState(getManager()))
    }

    override fun onReturn() {
        getManager().view.setVisible(false)

        // Copied to a local so the null check can smart-cast, since prevState is a var property.
        val previousState = prevState
        if (previousState != null) {
            getManager().changeState(previousState)
        } else {
            getManager().changeState(PlayingState(getManager()))
        }
    }

    override fun onExit() {
        getManager().view.reset()
    }
}
