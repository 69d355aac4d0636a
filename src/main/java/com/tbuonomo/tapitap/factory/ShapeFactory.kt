/*
 * Builds game shapes by choosing a square region from the matrix and converting it to board
 * coordinates by multiplying by boardSize. createRandomShape may return null when no region fits,
 * while createInitialShape always returns a centred circle. Both attach the chosen region, type,
 * spawn time and a lifetime derived from the difficulty's parameters.
 */
package com.tbuonomo.tapitap.factory

import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.game.difficulty.GameConfig
import com.tbuonomo.tapitap.injection.util.RandomHelper
import com.tbuonomo.tapitap.shape.CircleShape
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.shape.Shape.ShapeType
import com.tbuonomo.tapitap.shape.SquareShape
import com.tbuonomo.tapitap.ui.graphic.math.Matrix
import com.tbuonomo.tapitap.ui.graphic.math.SquareRegion

class ShapeFactory {

    companion object {

        fun createRandomShape(level: Difficulty, matrix: Matrix, boardSize: Float): Shape? {

            // Starts from a random region count between the config's minimum and maximum taps; a
            // higher count means smaller regions.
            var maxRegions = RandomHelper.nextInt(GameConfig.minTaps, GameConfig.maxTaps)

            // Find candidates
            var candidates: List<SquareRegion> = ArrayList()
            // If no region of the current size is found, the count grows and the region shrinks,
            // until the count passes maxTaps. For example, width 12 with a count of 3 tries side
            // 4, then side 3.
            while (candidates.isEmpty() && maxRegions <= GameConfig.maxTaps) {
                val regionSize = matrix.size.width / maxRegions
                candidates = matrix.findRegions(regionSize, 2)
                maxRegions++
            }

            // This is reached only if every count up to maxTaps found nothing, so callers must
            // handle a missing shape.
            if (candidates.isEmpty()) {
                return null
            }

            val allFreeRegions = candidates

            val chosenRegion = allFreeRegions[RandomHelper.random.nextInt(allFreeRegions.size)]

            val center = chosenRegion.center

            val randomType = ShapeType.values()[RandomHelper.random.nextInt(ShapeType.values().size)]

            val newShape = when (randomType) {
                // The radius is half the region side, so the shape fills its region; circles and
                // squares share the same size and centre.
                ShapeType.CIRCLE -> CircleShape(chosenRegion.side * boardSize / 2, center.x * boardSize, center.y * boardSize)
                ShapeType.SQUARE -> SquareShape(chosenRegion.side * boardSize / 2, center.x * boardSize, center.y * boardSize)
            }

            newShape.apply {
                rate = RandomHelper.nextFloat(level.parameters.getMinGrowthRate(), level.parameters.getMaxGrowthRate())
                region = chosenRegion
                type = randomType
                spawnTime = System.currentTimeMillis()
                // Lifetime is proportional to radius, so of two shapes at the same level the
                // bigger one lives longer.
                lifetime = radius * level.parameters.getLifetimeRatio()
            }

            return newShape
        }

        fun createInitialShape(level: Difficulty, matrix: Matrix, boardSize: Float): Shape {
            // The fewest taps give the largest region, centred on the board; its rate is fixed at
            // 1.6 instead of drawn from the difficulty range.
            val regionSize = matrix.size.width / GameConfig.minTaps
            val centerRegion = matrix.centeredRegion(regionSize)

            val center = centerRegion.center

            return CircleShape(centerRegion.side * boardSize / 2, center.x * boardSize, center.y * boardSize).apply {
                rate = 1.6f
                region = centerRegion
                type = Shape.ShapeType.CIRCLE
                spawnTime = System.currentTimeMillis()
                lifetime = radius * level.parameters.getLifetimeRatio()
            }
        }
    }

}
