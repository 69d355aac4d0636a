/*
 * Immutable non-negative width and height pair, compared and hashed by value so equal dimensions
 * match as map or set keys.
 */
package com.tbuonomo.tapitap.ui.graphic.b

class Size(val width: Int, val height: Int) {

    init {
        // A negative dimension throws IllegalArgumentException at construction, while zero is
        // accepted.
        require(width >= 0) { "Width must be >= 0" }
        require(height >= 0) { "Height must be >= 0" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Size

        return width == other.width && height == other.height
    }

    override fun hashCode(): Int {
        return width * 31 + height
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
