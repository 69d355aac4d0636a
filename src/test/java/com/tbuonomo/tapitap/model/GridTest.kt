/*
 * Tests the Matrix occupancy grid and the Region and SquareRegion classes. It fills and clears
 * regions and checks which squares findRegions still lists. It also checks toString and equals
 * after a fill and clear, and the exceptions for regions that lie past an edge or start at a
 * negative coordinate.
 */
package com.tbuonomo.tapitap.model

import com.tbuonomo.tapitap.ui.graphic.b.Size
import com.tbuonomo.tapitap.ui.graphic.math.Matrix
import com.tbuonomo.tapitap.ui.graphic.math.Region
import com.tbuonomo.tapitap.ui.graphic.math.SquareRegion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class GridTest {

    /**
     * Compares regions by their start corners only, as a set, so order and duplicates are ignored.
     */
    private fun starts(regions: List<SquareRegion>) = regions.map { it.startX to it.startY }.toSet()

    @Test
    fun findRegionsListsFreeInnerSquaresAndSkipsFilledOnes() {
        val matrix = Matrix(Size(6, 6))
        // On an empty 6×6 grid, findRegions(2, 0) gives nine starts, x and y each running 1 to 3.
        // Row and column 0 are never a start.
        val all = (1..3).flatMap { y -> (1..3).map { x -> x to y } }.toSet()
        assertEquals(all, starts(matrix.findRegions(2, 0)))

        matrix.fill(SquareRegion(2, 2, 1))
        // The filled cell (2, 2) lies in every side-2 square starting at x 1 or 2 and y 1 or 2.
        // Those four starts drop out.
        assertEquals(all - setOf(1 to 1, 2 to 1, 1 to 2, 2 to 2), starts(matrix.findRegions(2, 0)))

        matrix.clear(SquareRegion(2, 2, 1))
        assertEquals(all, starts(matrix.findRegions(2, 0)))
        // Compared as whole SquareRegion objects, so this also fixes the region's third value, not
        // only its start.
        assertEquals(listOf(SquareRegion(2, 2, 2)), Matrix(Size(5, 5)).findRegions(3, 1))
    }

    @Test
    fun fillAndClearRejectRegionsPastTheEdges() {
        val matrix = Matrix(Size(6, 5))
        matrix.fill(Region(4, 3, Size(2, 2)))
        // Size(6, 5) is 6 wide and 5 tall. Region(4, 3, Size(2, 2)) fills columns 4–5 of rows 3–4,
        // printed top row first, one line per row, with 1 for a filled cell.
        assertEquals("000000\n000000\n000000\n000011\n000011\n", matrix.toString())
        matrix.clear(Region(4, 3, Size(2, 2)))
        // Clearing the same region makes the matrix equal to a fresh one, so equals compares cell
        // contents.
        assertEquals(Matrix(Size(6, 5)), matrix)

        // Region(5, 0, Size(2, 1)) reaches column 6 of a grid 6 wide, and Region(0, 4, Size(1, 2))
        // reaches row 5 of a grid 5 tall. Both fill and clear must throw IllegalArgumentException.
        for (region in listOf(Region(5, 0, Size(2, 1)), Region(0, 4, Size(1, 2)))) {
            assertThrows(IllegalArgumentException::class.java) { matrix.fill(region) }
            assertThrows(IllegalArgumentException::class.java) { matrix.clear(region) }
        }
    }

    @Test
    fun regionsRejectNegativeStarts() {
        assertThrows(IllegalArgumentException::class.java) { Region(-1, 0, Size(1, 1)) }
        assertThrows(IllegalArgumentException::class.java) { Region(0, -1, Size(1, 1)) }
        assertThrows(IllegalArgumentException::class.java) { SquareRegion(-1, 0, 1) }
        assertThrows(IllegalArgumentException::class.java) { SquareRegion(0, -1, 1) }
    }
}
