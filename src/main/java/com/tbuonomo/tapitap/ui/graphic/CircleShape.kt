/*
 * Draws one circle for GameCanvas by layering circles on a shared Paint: a filled disc sized by
 * size, then a white translucent disc and a dashed ring sized by radius, and a solid ring at
 * maxRadius until the shape is fully grown. Each step resets only the Paint properties it needs,
 * so the order of calls in draw matters.
 */
package com.tbuonomo.tapitap.ui.graphic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics
import org.jetbrains.anko.AnkoLogger

class CircleShape(
        override val context: Context,
        override var x: Float,
        override var y: Float,
        override var size: Float,
        override var color: Int
) : GraphicShape(context, x, y, size, color), AnkoLogger {

    /**
     * Dash and gap lengths come from ScreenMetrics.dpToPx of 4 and 2, with phase 0; built once per
     * shape and reused on every drawDashedRing call.
     */
    private val dashEffect = DashPathEffect(
            floatArrayOf(
                    ScreenMetrics.dpToPx(context, 4f),
                    ScreenMetrics.dpToPx(context, 2f)), 0f)

    override fun draw(canvas: Canvas?, paint: Paint) {
        if (canvas == null) return
        drawFill(paint, canvas)
        // The fill is drawn even when hidden; hidden suppresses only the highlight and both rings.
        if (hidden) return
        drawHighlight(paint, canvas)
        if (!isFullyGrown) drawDashedRing(paint, canvas)
        drawSolidRing(paint, canvas)
    }

    private fun drawDashedRing(paint: Paint, canvas: Canvas) {
        val radius1 = radius
        val scale1 = scale
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CircleShape.strokeWidth
            color = strokeColor
            pathEffect = dashEffect
            alpha = alphaFor(.75f)
        }
        canvas.drawCircle(x, y, radius1 * scale1, paint)
    }

    private fun drawSolidRing(paint: Paint, canvas: Canvas) {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CircleShape.strokeWidth
            color = strokeColor
            pathEffect = null
            // With alpha 1 this gives 191 (255 × 0.75, truncated).
            alpha = alphaFor(.75f)
        }
        // Until isFullyGrown, the solid ring marks the size that radius is compared against;
        // afterwards it follows radius itself.
        val max = if (isFullyGrown) radius else maxRadius
        val scaledSize = max * scale
        canvas.drawCircle(x, y, scaledSize, paint)
    }

    /**
     * Sets no style or path effect, so it depends on drawFill having just left the Paint in FILL
     * with no dashes.
     */
    private fun drawHighlight(paint: Paint, canvas: Canvas) {
        val radius1 = radius
        val scale1 = scale
        paint.apply {
            color = Color.WHITE
            alpha = strokeAlpha
        }
        canvas.drawCircle(x, y, radius1 * scale1, paint)
    }

    private fun drawFill(paint: Paint, canvas: Canvas) {
        val size1 = size
        val scale1 = scale
        paint.apply {
            pathEffect = null
            color = this@CircleShape.color
            alpha = fillAlpha
            style = Paint.Style.FILL
        }
        canvas.drawCircle(x, y, size1 * scale1, paint)
    }
}
