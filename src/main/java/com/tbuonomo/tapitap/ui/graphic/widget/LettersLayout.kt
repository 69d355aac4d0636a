package com.tbuonomo.tapitap.ui.graphic.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics
import java.util.Random

/**
 * A layout that contains individual TextViews for each character of a string.
 * The string is set through the LettersLayout styleable attribute in the xml layout.
 *
 * It also allows a wave animation to move each character separately
 */
class LettersLayout : LinearLayout {

    private var running = false
    private var currentIndex = 0
    private var colors = IntArray(0)
    private var random = Random()

    /**
     * The !! fails construction with a NullPointerException if the call returns null.
     */
    private val springSystem = SpringSystem.create()!!
    private val springs = ArrayList<Spring>()
    private val handler = Handler()

    inner class WaveRunnable : Runnable {
        override fun run() {
            // stop() only clears the flag. The already-posted run lands here and ends the loop by
            // not reposting.
            if (!running)
                return

            // This guards a text with no letters. The loop still reposts while running.
            if (springs.isNotEmpty()) {
                // One letter is kicked every 300 ms, in order. Springs share indexes with the
                // letter views.
                springs[currentIndex++].setVelocity(3.0)
            }

            // Wraps after the last letter, so with five letters each one is kicked every 1.5 s.
            if (currentIndex == springs.size) {
                currentIndex = 0
            }

            handler.postDelayed(this, 300L)
        }
    }

    constructor(context: Context?) : super(context) {
        applyAttributes(null)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }


    private fun applyAttributes(attributeSet: AttributeSet?) {
        orientation = HORIZONTAL
        colors = resources.getIntArray(R.array.tapitap_colors)

        // Apply custom attribute to parse the text
        attributeSet?.let {
            // Only index 0 of the styleable is read, and the typed array is recycled after use.
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LettersLayout)
            val textAttr = typedArray.getString(0)
            textAttr?.let { createLetters(it) }
            typedArray.recycle()
        }
    }

    private fun createLetters(text: String) {
        for (c in text.indices) {
            // tapitap_colors needs at least as many entries as there are letters, or colors[c]
            // throws.
            val textView = LayoutInflater.from(context).inflate(R.layout.element_letter, this, false) as TextView

            // Depending on the index of character, set different margins
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // textSize reads pixels but its setter takes sp, hence the conversion: 20 sp at
            // scaledDensity 2 reads 40 px, is scaled to 60 px and is set as 30 sp. The negative
            // end margin pulls the second letter 16 dp toward the first. A one-letter text takes
            // only this branch, so it never gets the trailing 24 dp margin.
            if (c == 0) {
                // Make first letter 1.5 bigger as the others
                textView.textSize = ScreenMetrics.pxToSp(context, textView.textSize * 1.5f)

                // Apply the different margins to the first and last letter
                layoutParams.marginEnd = -ScreenMetrics.dpToPx(context, 16f).toInt()
                layoutParams.marginStart = ScreenMetrics.dpToPx(context, 24f).toInt()
            } else if (c == text.length - 1) {
                layoutParams.marginEnd = ScreenMetrics.dpToPx(context, 24f).toInt()
            }

            // Apply the right color
            textView.setTextColor(colors[c])
            textView.text = text[c].toString()
            addView(textView, layoutParams)

            val spring = springSystem.createSpring()
            spring.addListener(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring) {
                    val value = spring.currentValue.toFloat()
                    textView.scaleX = value
                    textView.scaleY = value
                }
            })

            // Springs are good for animation because they handle acceleration.
            // Here comes the tension and friction for the spring
            spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(18.0, 0.7))

            // Initialize to scale 1.0 as normal
            spring.setCurrentValue(1.0)

            // Springs are added in letter order, so springs[i] drives the i-th letter.
            springs.add(spring)
        }

    }

    private fun startWave() {
        running = true
        // The wave restarts from the first letter.
        currentIndex = 0
        handler.removeCallbacksAndMessages(null)
        handler.post(WaveRunnable())
    }

    private fun stopWave() {
        running = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This ends the loop so the handler stops reposting once the view leaves the window.
        running = false
    }

    /**
     * Public method to start the wave animation
     */
    fun start() {
        startWave()
    }


    /**
     * Public method to stop the wave animation
     */
    fun stop() {
        stopWave()
    }
}
