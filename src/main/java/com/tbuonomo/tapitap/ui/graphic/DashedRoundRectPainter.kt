/*
 * Draws one square shape as rounded rectangles centred on (x, y) with a 4 dp corner radius,
 * reusing one caller-supplied Paint for every layer. draw always paints the fill, then, unless
 * hidden, a white highlight, a dashed border while the shape is still growing, and a solid
 * outline. Each step changes the shared Paint, so the order matters: later steps rely on or reset
 * what earlier ones left.
 */
package com.tbuonomo.tapitap.ui.graphic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics

class DashedRoundRectPainter(
    override val context: Context,
    override var x: Float,
    override var y: Float,
    override var size: Float,
    override var color: Int
) : GraphicShape(context, x, y, size, color) {

    /**
     * The radius is recomputed on each call, while the dash pattern below (4 dp on, 2 dp off) is
     * built once.
     */
    private fun cornerRadius() = ScreenMetrics.dpToPx(context, 4.0f)
    private val dashEffect: DashPathEffect = DashPathEffect(
        floatArrayOf(ScreenMetrics.dpToPx(context, 4.0f), ScreenMetrics.dpToPx(context, 2.0f)),
        0f
    )

    override fun draw(canvas: Canvas?, paint: Paint) {
        if (canvas != null) {
            drawFill(paint, canvas)
            // Only the extra layers are skipped when hidden; the fill above is still drawn.
            if (!hidden) {
                drawHighlight(paint, canvas)
                if (!isFullyGrown) {
                    drawStroke(paint, canvas)
                }
                drawOutline(paint, canvas)
            }
        }
    }

    private fun drawStroke(
        paint: Paint,
        canvas: Canvas
    ) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        paint.pathEffect = dashEffect
        paint.alpha = alphaFor(0.75f)
        // Each rect is a square with half-side this: x = 100, y = 50 and half-side 10 give
        // RectF(90, 40, 110, 60).
        with((radius * scale)) {
            canvas.drawRoundRect(
                RectF(x - this, y - this, x + this, y + this),
                cornerRadius(),
                cornerRadius(),
                paint
            )
        }
    }

    private fun drawOutline(
        paint: Paint,
        canvas: Canvas
    ) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        // This clears the dash that drawStroke may have left on the shared Paint.
        paint.pathEffect = null
        paint.alpha = alphaFor(0.75f)
        // While growing, the outline marks the final extent at maxRadius and the dashed border
        // tracks the current radius; once grown, only the outline at radius is drawn.
        with(if (!isFullyGrown) maxRadius * scale else radius * scale) {
            canvas.drawRoundRect(
                RectF(x - this, y - this, x + this, y + this),
                cornerRadius(),
                cornerRadius(),
                paint
            )
        }
    }

    private fun drawHighlight(
        paint: Paint,
        canvas: Canvas
    ) {
        // Style and path effect are not set here; they stay FILL and null from drawFill, which
        // draw always calls just before.
        paint.color = Color.WHITE
        paint.alpha = strokeAlpha
        with(radius * scale) {
            canvas.drawRoundRect(
                RectF(x - this, y - this, x + this, y + this),
                cornerRadius(),
                cornerRadius(),
                paint
            )
        }
    }

    private fun drawFill(
        paint: Paint,
        canvas: Canvas
    ) {
        paint.pathEffect = null
        paint.color = color
        paint.alpha = fillAlpha
        paint.style = Paint.Style.FILL
        with(size * scale) {
            canvas.drawRoundRect(
                RectF(x - this, y - this, x + this, y + this),
                cornerRadius(),
                cornerRadius(),
                paint
            )
        }
    }
}
