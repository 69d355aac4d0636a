package com.tbuonomo.tapitap.ui.graphic.b

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

class AnimatorFactory {

    companion object {

        /**
         * Generate an [Animator] assigned to the given [View] that
         * simulate a pulse (ring that scale and fade).
         */
        fun createPulseAnimator(view: View): Animator {

            // Defining the scale and alpha animators
            val scaleAnimator = ValueAnimator.ofFloat(1f, 2f)
            val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)

            // Setting the listeners
            scaleAnimator.addUpdateListener { animation: ValueAnimator ->
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }

            alphaAnimator.addUpdateListener { animation: ValueAnimator -> view.alpha = animation.animatedValue as Float }

            // Setting the interpolators
            scaleAnimator.interpolator = AccelerateInterpolator()
            alphaAnimator.interpolator = DecelerateInterpolator()

            // Setting the durations
            scaleAnimator.duration = 1500
            alphaAnimator.duration = 1500

            // Creating animator set
            val animatorSet = AnimatorSet()
            // Both run together for 1500 ms, so the ring doubles in size while it fades out.
            animatorSet.play(scaleAnimator)
                .with(alphaAnimator)

            // The end callback also fires after a cancel, so the view is hidden either way.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.visibility = View.GONE
                }
            })

            // Start the animation
            view.visibility = View.VISIBLE
            // The view is shown first so that a view left GONE by an earlier pulse appears again.
            // The returned set is already running.
            animatorSet.start()
            return animatorSet
        }

        /**
         * Generate an [Animator] that fades the given [View] out, from its current alpha to 0.
         * The returned animator is already running.
         */
        fun fadeOut(view: View): Animator {
            val alphaAnimator = ValueAnimator.ofFloat(view.alpha, 0f)
            alphaAnimator.addUpdateListener { animation: ValueAnimator -> view.alpha = animation.animatedValue as Float }
            alphaAnimator.interpolator = AccelerateInterpolator()
            alphaAnimator.duration = 1500
            alphaAnimator.start()
            return alphaAnimator
        }

        /**
         * Generate an [Animator] that translate the given [View] in the Y axis.
         * The view moves smoothly from [endY] to [startY] and back to [endY],
         * while being slightly rotated. The animation repeats infinitely.
         *
         * This will be useful to simulate a floating animation.
         */
        fun createFloatAnimator(continueButton: View, startY: Float, endY: Float): Animator {

            // Create animator that goes from 0 to Pi and back to 0
            val valueAnimator = ValueAnimator.ofFloat(0f, Math.PI.toFloat(), 0f)

            // Set listener
            valueAnimator.addUpdateListener { animator: ValueAnimator ->
                val value = animator.animatedValue as Float
                // (cos + 1) / 2 goes 1 → 0 → 1, so Y moves endY → startY → endY. With startY 0 and
                // endY 20, Y is 20 at 0, 10 at π/2 and 0 at π.
                continueButton.translationY = (startY + (Math.cos(value.toDouble()) + 1) * (endY - startY) / 2).toFloat()
                // The tilt goes from 10 degrees at endY down to 0 at startY.
                continueButton.rotation = (5 * (Math.cos(value.toDouble()) + 1)).toFloat()
            }

            // Set interpolator
            valueAnimator.repeatCount = ValueAnimator.INFINITE
            // Linear, because the cosine already eases the turns. Each cycle ends where it starts,
            // so repeats join without a jump.
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.duration = 3500
            // This one is not started, so the caller must start it.
            return valueAnimator
        }
    }
}
