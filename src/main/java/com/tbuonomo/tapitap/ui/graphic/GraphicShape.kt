/*
 * Holds the mutable state that GameCanvas animates and subclasses read when drawing: position,
 * sizes, scale, alpha, depth and the hidden flag. The alpha helpers turn the 0 to 1 alpha into
 * Paint's 0 to 255 range.
 */
package com.tbuonomo.tapitap.ui.graphic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics

abstract class GraphicShape(
    open val context: Context,
    open var x: Float,
    open var y: Float,
    open var size: Float,
    open var color: Int
) : Comparable<GraphicShape> {

    /**
     * radius and maxRadius both start at 0, so isFullyGrown is true until maxRadius is set above
     * radius.
     */
    var radius: Float = 0f
    var depth: Long = 0
    var scale = 1f
    var alpha = 1f
    var hidden = false
    var maxRadius: Float = 0f
    val strokeColor: Int = -0x1

    // Shapes with a greater depth are ordered first
    override fun compareTo(other: GraphicShape): Int {
        return (other.depth - depth).toInt()
    }

    protected val strokeWidth: Float
        get() = ScreenMetrics.dpToPx(context, 2f)

    protected val isFullyGrown: Boolean
        get() = radius >= maxRadius

    abstract fun draw(canvas: Canvas?, paint: Paint)

    protected fun alphaFor(factor: Float): Int {
        return (255f * alpha * factor).toInt()
    }

    protected val fillAlpha: Int
        get() = alphaFor(1f)

    protected val strokeAlpha: Int
        get() = (120 * alpha).toInt()
}
