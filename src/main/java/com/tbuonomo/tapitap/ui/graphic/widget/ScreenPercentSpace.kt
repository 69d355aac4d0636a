/*
 * A blank spacer view that measures itself as a square whose side is half the display width in
 * pixels, ignoring the measure specs its parent passes in.
 */
package com.tbuonomo.tapitap.ui.graphic.widget

import android.content.Context
import android.support.v4.widget.Space
import android.util.AttributeSet

/**
 * A [Space] that takes 50% of the screen width for both width and height.
 */
class ScreenPercentSpace : Space {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = context.resources.displayMetrics.widthPixels.toFloat()
        // On a display 1080 px wide this is 540.0, and toInt truncates it to 540 px for both the
        // width and the height spec.
        val finalSize = 0.5 * size
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(finalSize.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalSize.toInt(), MeasureSpec.EXACTLY))
    }
}
