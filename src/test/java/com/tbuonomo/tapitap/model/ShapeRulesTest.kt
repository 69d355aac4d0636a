/*
 * Tests the shape rules: when a shape expires, how ShapeFactory.createRandomShape places and sizes
 * a shape in a free grid region for each difficulty, and how a menu button id maps to a
 * difficulty.
 */
package com.tbuonomo.tapitap.model

import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.factory.ShapeFactory
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.shape.CircleShape
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.graphic.b.Size
import com.tbuonomo.tapitap.ui.graphic.math.Matrix
import com.tbuonomo.tapitap.ui.graphic.math.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ShapeRulesTest {

    @Test
    fun shapeExpiresWhenElapsedPlusTheDelayReachesItsLifetime() {
        // 1.5 + 0.5 reaches the lifetime of 2, so it expires; 1.5 + 0.4 = 1.9 does not.
        val shape = CircleShape(1f, 0f, 0f).apply { elapsed = 1.5f; lifetime = 2f }
        assertTrue(shape.expiresWithin(0.5f))
        assertFalse(shape.expiresWithin(0.4f))
    }

    @Test
    fun noShapeWhenNoRegionIsFree() {
        val full = Matrix(Size(20, 20)).apply { fill(Region(0, 0, Size(20, 20))) }
        // With every cell filled, the factory gives null rather than a shape.
        assertNull(ShapeFactory.createRandomShape(Difficulty.MEDIUM, full, 10f))
    }

    @Test
    fun shapeTakesAFreeRegionAndTheLevelsRateAndLifetime() {
        // Repeated because the factory picks at random.
        repeat(10) {
            for (level in Difficulty.values()) {
                // The top ten rows are filled, so any region found must start at row 10 or below.
                val matrix = Matrix(Size(20, 20)).apply { fill(Region(0, 0, Size(20, 10))) }
                val shape = ShapeFactory.createRandomShape(level, matrix, 10f)!!
                val p = level.parameters
                assertTrue(shape.region.startY >= 10)
                // With cell size 10, radius is half the side times 10 and the centre is the region
                // centre times 10. A side-2 region gives radius 10.
                assertEquals(shape.region.side * 5f, shape.radius, 0f)
                assertEquals(shape.region.center.x * 10f, shape.x, 0f)
                assertEquals(shape.region.center.y * 10f, shape.y, 0f)
                assertEquals(shape.type == Shape.ShapeType.CIRCLE, shape is CircleShape)
                // The growth rate lies in the half-open range from the level's minimum, inclusive,
                // to its maximum, exclusive.
                assertTrue(shape.rate >= p.getMinGrowthRate() && shape.rate < p.getMaxGrowthRate())
                // Lifetime is the radius times the level's lifetime ratio, checked to within 1e-4.
                assertEquals(shape.radius * p.getLifetimeRatio(), shape.lifetime, 1e-4f)
            }
        }
    }

    @Test
    fun unknownButtonIdPicksMedium() {
        assertEquals(Difficulty.HARD, Difficulty.findByButtonId(R.id.menu_hard_button))
        // An id that matches no button, such as 0, falls back to MEDIUM.
        assertEquals(Difficulty.MEDIUM, Difficulty.findByButtonId(0))
    }
}
