/*
 * Turns off ads, sound and view visibility, then hands control straight to a new RestartState.
 */
package com.tbuonomo.tapitap.ui.state

class EndState(gameStateManager: GameStateManager) : GameState<GameStateManager>(gameStateManager) {

    override fun onStart() {
        getManager().view.setAdsEnabled(false)
        getManager().view.setSoundEnabled(false)
        getManager().view.setVisible(false)
        getManager().changeState(RestartState(getManager()))
    }
}
