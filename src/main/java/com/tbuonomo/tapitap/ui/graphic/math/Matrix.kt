/*
 * Tracks which cells of a width by height grid are occupied, stored as cells[x][y], and finds free
 * square areas in it. fill and clear mark or unmark a Region after checking that it fits.
 * findRegions scans the grid row by row, passing one counter array through collectRegions so that
 * vertical streaks carry over from one row to the next. The outer border rows and columns are
 * never scanned.
 */
package com.tbuonomo.tapitap.ui.graphic.math

import com.tbuonomo.tapitap.ui.graphic.b.Size
import kotlin.math.max

class Matrix(val size: Size) {

    private val cells: Array<BooleanArray> = Array(size.width) { BooleanArray(size.height) }

    /**
     * Integer halves: width 10 and side 3 give startX 5 - 1 = 4; a side wider than the grid gives
     * a negative start, which SquareRegion rejects.
     */
    fun centeredRegion(side: Int): SquareRegion =
        SquareRegion(
            size.width / 2 - side / 2,
            size.height / 2 - side / 2,
            side
        )

    fun findRegions(side: Int, offset: Int): List<SquareRegion> {
        val result = mutableListOf<SquareRegion>()

        // There is one counter per start column, zeroed once here and carried through every row.
        val lastXPRIs = IntArray(size.width)

        for (row in 1 until (size.height - 1)) {
            result.addAll(
                collectRegions(row, side, lastXPRIs, offset)
            )
        }

        return result
    }

    /**
     * Scans [row] for free runs of [side] cells; [lastXPRIs] counts, per start column,
     * the consecutive rows holding such a run.
     */
    fun collectRegions(
        row: Int,
        side: Int,
        lastXPRIs: IntArray,
        offset: Int
    ): List<SquareRegion> {
        // streak counts free cells in the current horizontal run; startX is the left column of the
        // side cells that end at x.
        var streak = 0
        val result = mutableListOf<SquareRegion>()
        for (x in 1 until (size.width - 1)) {
            if (!cells[x][row]) streak++
            val startX: Int = x - (side - 1)
            // For a full run, the column's row count goes up and streak drops by one, so the
            // window slides and the next free cell completes another run.
            if (streak == side) {
                lastXPRIs[startX]++
                streak--
                if (lastXPRIs[startX] == side) {
                    result.add(SquareRegion(startX + offset, (row - (side - 1) + offset), side - offset))
                    lastXPRIs[startX]--
                }
            } else if (startX >= 0 && lastXPRIs[startX] > 0) {
                lastXPRIs[startX] = 0
            }
            // An occupied cell breaks every run that overlaps it.
            if (cells[x][row]) {
                streak = 0
                for (i in max(startX, 0)..x) {
                    lastXPRIs[i] = 0
                }
            }
        }
        return result
    }

    /**
     * Filling a region of the matrix
     */
    fun fill(squareRegion: Region) {
        // Ends are exclusive, so a region that ends exactly on the edge passes. Region already
        // rejects negative starts, and these checks run before any write, so a failing call leaves
        // the cells unchanged.
        val maxX = squareRegion.startX + squareRegion.size.width
        val maxY = squareRegion.startY + squareRegion.size.height

        if (maxX > size.width) {
            throw IllegalArgumentException(
                "Region width not in matrix bounds: " +
                        "region = $squareRegion, " +
                        "matrix width = ${size.width}"
            )
        }

        if (maxY > size.height) {
            throw IllegalArgumentException(
                "Region height not in matrix bounds: " +
                        "region = $squareRegion, " +
                        "matrix width = ${size.height}"
            )
        }

        for (y in squareRegion.startY until maxY) {
            for (x in squareRegion.startX until maxX) {
                cells[x][y] = true
            }
        }
    }

    /**
     * Clearing a region of the matrix
     */
    fun clear(squareRegion: Region) {
        val maxX = squareRegion.startX + squareRegion.size.width
        val maxY = squareRegion.startY + squareRegion.size.height

        if (maxX > size.width) {
            throw IllegalArgumentException(
                "Region width not in matrix bounds: " +
                        "region = $squareRegion, " +
                        "matrix width = ${size.width}"
            )
        }

        if (maxY > size.height) {
            throw IllegalArgumentException(
                "Region height not in matrix bounds: " +
                        "region = $squareRegion, " +
                        "matrix width = ${size.height}"
            )
        }

        for (y in squareRegion.startY until maxY) {
            for (x in squareRegion.startX until maxX) {
                cells[x][y] = false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix

        if (size != other.size) return false

        for (y in 0 until size.height) {
            for (x in 0 until size.width) {
                if (cells[x][y] != other.cells[x][y]) return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        val result = size.hashCode()
        // The deep hash of the grid matches the cell-by-cell equals.
        return 31 * result + cells.contentDeepHashCode()
    }

    override fun toString(): String {
        val str = StringBuilder()
        // Produces one text line per row y, with 1 for an occupied cell.
        for (y in 0 until size.height) {
            for (x in 0 until size.width) {
                if (cells[x][y]) str.append("1")
                else str.append("0")
            }
            str.append("\n")
        }
        return str.toString()
    }

    companion object
}
