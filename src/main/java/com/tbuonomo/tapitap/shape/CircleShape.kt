/*
 * A circle whose hit test measures Euclidean distance to the centre; a point exactly at radius
 * counts as inside.
 */
package com.tbuonomo.tapitap.shape

import kotlin.math.sqrt

class CircleShape(override var radius: Float,
                  override var x: Float,
                  override var y: Float) : Shape(radius, x, y) {

    override fun containsPoint(x: Float, y: Float) = distanceTo(x, y) <= radius

    private fun distanceTo(x: Float, y: Float): Float
            = sqrt((this.x - x) * (this.x - x) + (this.y - y) * (this.y - y))
}
