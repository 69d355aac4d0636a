/*
 * Describes an axis-aligned rectangle of grid cells with a non-negative start and a Size, compared
 * by value.
 */
package com.tbuonomo.tapitap.ui.graphic.math

import com.tbuonomo.tapitap.ui.graphic.b.Coord
import com.tbuonomo.tapitap.ui.graphic.b.Size

open class Region(open val startX: Int, open val startY: Int, val size: Size) {

    init {
        if (startX < 0) {
            throw IllegalArgumentException("startX must be >= 0")
        }
        if (startY < 0) {
            throw IllegalArgumentException("startY must be >= 0")
        }
    }

    /**
     * Integer division rounds down: startX 2 with width 5 gives a centre x of 4.
     */
    val center: Coord
        get() = Coord(
            startX + (size.width / 2),
            startY + (size.height / 2),
        )

    override fun toString(): String = "Region(startX=$startX, startY=$startY, size=$size)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a SquareRegion never equals a plain Region with the same
        // bounds.
        if (javaClass != other?.javaClass) return false

        other as Region

        if (startX != other.startX) return false
        if (startY != other.startY) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startX
        result = 31 * result + startY
        result = 31 * result + size.hashCode()
        return result
    }
}
