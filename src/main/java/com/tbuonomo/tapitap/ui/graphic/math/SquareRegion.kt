/*
 * Describes a Region whose width and height both equal side.
 */
package com.tbuonomo.tapitap.ui.graphic.math

import com.tbuonomo.tapitap.ui.graphic.b.Size

class SquareRegion(override val startX: Int, override val startY: Int, val side: Int) :
    Region(startX, startY, Size(side, side)) {

    /**
     * Region's init reads the overridden startX and startY before these fields are set, so the
     * checks are repeated here.
     */
    init {
        if (startX < 0) {
            throw IllegalArgumentException("startX must be >= 0")
        }
        if (startY < 0) {
            throw IllegalArgumentException("startY must be >= 0")
        }
    }
}
