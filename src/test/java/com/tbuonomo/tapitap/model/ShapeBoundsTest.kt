/*
 * Tests the hit tests of the two shape kinds. A circle counts points on its rim as inside. A
 * square counts points on its left and top edges as inside but not points on its right and bottom
 * edges.
 */
package com.tbuonomo.tapitap.model

import com.tbuonomo.tapitap.shape.CircleShape
import com.tbuonomo.tapitap.shape.SquareShape
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShapeBoundsTest {

    @Test
    fun circleContainsItsRimAndNothingBeyond() {
        val circle = CircleShape(10f, 0f, 0f)
        // (6, 8) lies exactly 10 from the origin, on the rim of radius 10; (6, 8.01) lies just
        // outside it.
        assertTrue(circle.containsPoint(6f, 8f))
        assertTrue(circle.containsPoint(-10f, 0f))
        assertFalse(circle.containsPoint(6f, 8.01f))
    }

    @Test
    fun squareContainsItsLeftAndTopEdgesButNotItsRightAndBottomOnes() {
        // From the asserts, the square spans 40 to 60 on each axis around (50, 50). 40 counts as
        // inside, while 60 and 39.9 count as outside.
        val square = SquareShape(10f, 50f, 50f)
        assertTrue(square.containsPoint(40f, 40f))
        assertTrue(square.containsPoint(59.9f, 59.9f))
        assertFalse(square.containsPoint(60f, 50f))
        assertFalse(square.containsPoint(50f, 60f))
        assertFalse(square.containsPoint(39.9f, 50f))
    }
}
