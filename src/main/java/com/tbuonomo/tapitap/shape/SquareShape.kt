/*
 * An axis-aligned square of side 2×radius centred on x,y. Its hit test uses RectF.contains, which
 * includes the left and top edges but excludes the right and bottom.
 */
package com.tbuonomo.tapitap.shape

import android.graphics.RectF

class SquareShape(override var radius: Float,
                  override var x: Float,
                  override var y: Float) : Shape(radius, x, y) {

    override fun containsPoint(x: Float, y: Float) = bounds().contains(x, y)

    private fun bounds(): RectF {
        return RectF(
                this.x - radius, this.y - radius,
                this.x + radius, this.y + radius)
    }
}
