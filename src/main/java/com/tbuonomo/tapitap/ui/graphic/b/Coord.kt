/*
 * Immutable non-negative x/y position, compared and hashed by value so equal coordinates match as
 * keys in hash-based sets and maps.
 */
package com.tbuonomo.tapitap.ui.graphic.b

class Coord(val x: Int, val y: Int) {

    init {
        require(x >= 0) { "X must be >= 0" }
        require(y >= 0) { "Y must be >= 0" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Coord

        return x == other.x && y == other.y
    }

    override fun hashCode(): Int {
        // Distinct coordinates can share a hash, e.g. (0,31) and (1,0) both give 31.
        return x * 31 + y
    }

    override fun toString(): String {
        return "Coord(x=$x, y=$y)"
    }
}
