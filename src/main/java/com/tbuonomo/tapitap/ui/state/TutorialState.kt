/*
 * Runs the tutorial on one shape: on start it places the manager's current shape on the board,
 * pauses the view, shows the explanation and hides the HUD and countdown. A touch on the shape or
 * its expiry shows feedback, goes through onShapeMissed and restarts with a new TutorialState. The
 * tutorial therefore repeats until onSkip marks it done and hands control to RestartState.
 */
package com.tbuonomo.tapitap.ui.state

import android.os.Bundle
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.service.RemoteConfigManager
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class TutorialState(gameStateManager: GameStateManager) :
    ShapeGameState(gameStateManager), AnkoLogger {

    /**
     * Used by expiresWithin in place of the game speed; set from 2 dp on each start.
     */
    private var scale: Float = 0f

    override fun onStart() {
        scale = ScreenMetrics.dpToPx(getManager().context, 2f)

        info {
            "Start tutorial"
        }
        // Inside with, view, context, shapes and the countdown calls all resolve to the manager.
        with(getManager()) {
            setStartTime(System.currentTimeMillis())

            val firstShape: Shape = currentShape
            shapes.add(firstShape)


            graphicsLayer.fill(firstShape.region)

            view.addLevel(firstShape)
            view.setPaused(true)
            view.showMessage(context.getString(R.string.tutorial_explication))
            view.setAnimated(false)
            view.setFullscreen(false)
            view.setHighlighted(false)
            view.setEnabledState(true)

            stopCountdown()
            updateCountdownView()
            resetCountdown()
            setHudVisible(false)
        }
    }

    override fun onPause() {
        getManager().stopCountdown()
    }

    override fun onResume() {
        getManager().setStartTime(System.currentTimeMillis())
        getManager().setHudVisible(false)
    }

    override fun onTouch(x: Float, y: Float) {
        for (shape in getManager().shapes) {
            // Check if the point is inside the rectangle.
            if (shape.containsPoint(x, y)) {
                when {
                    // A hit on an inactive shape that expiresWithin the 2 dp threshold gets the
                    // okay hand, loading and a playClick event; any other hit shows the too-early
                    // error.
                    shape.expiresWithin(scale) && !shape.active -> {
                        getManager().view.animateTutorialOkayHand()
                        getManager().view.setLoading(true)
                        getManager().analytics.logEvent(RemoteConfigManager.playClick, Bundle())
                        onShapeMissed(shape)
                        // Each outcome builds a new TutorialState, so its onStart lays the shape
                        // out again.
                        getManager().changeState(TutorialState(getManager()))
                    }
                    else -> {
                        getManager().view.showError(getManager().context.getString(R.string.tutorial_too_early))
                        getManager().view.animateTutorialNotification()
                        onShapeMissed(shape)
                        getManager().changeState(TutorialState(getManager()))
                    }
                }
            }
        }
    }

    override fun onShapeExpired(shape: Shape) {
        getManager().view.showError(getManager().context.getString(R.string.tutorial_too_late))
        getManager().view.animateTutorialNotification()
        onShapeMissed(shape)
        getManager().changeState(TutorialState(getManager()))
    }

    override fun onBackPressed() {
        // Back is ignored while the view is loading; otherwise the view becomes animated and
        // fullscreen.
        if (!getManager().view.isLoading()) {
            getManager().view.setAnimated(true)
            getManager().view.setFullscreen(true)
        }
    }

    override fun onSkip() {
        getManager().analytics.logEvent(RemoteConfigManager.startTutorial, Bundle())

        getManager().setTutorialDone()
        getManager().view.setPaused(false)
        getManager().view.setFullscreen(false)
        getManager().view.setHighlighted(true)
        getManager().view.setEnabledState(false)

        // RestartState picks its next state through isTutorialDone, which is checked after
        // setTutorialDone has run.
        getManager().changeState(RestartState(getManager()))
    }
}
