/*
 * Base for tappable shapes: a centre and radius plus game state the factory fills in. Identity is
 * a random UUID per instance, so two shapes with the same geometry are still unequal. Shapes sort
 * by spawnTime.
 */
package com.tbuonomo.tapitap.shape

import com.tbuonomo.tapitap.ui.graphic.math.SquareRegion
import java.util.UUID

abstract class Shape(open var radius: Float, open var x: Float, open var y: Float) : Comparable<Shape> {

    lateinit var region: SquareRegion
    var type: ShapeType = ShapeType.CIRCLE
    var spawnTime: Long = 0
    var elapsed: Float = 0f
    var rate: Float = 0f
    var active: Boolean = false
    var fading: Boolean = false
    var lifetime: Float = 0f
    val uuid: UUID = UUID.randomUUID()

    abstract fun containsPoint(x: Float, y: Float): Boolean

    /**
     * Checks whether lifetime is reached within the given extra seconds; for example, elapsed 2,
     * lifetime 3 and seconds 1 give 3 >= 3, which is true.
     */
    fun expiresWithin(seconds: Float): Boolean = elapsed + seconds >= lifetime

    /**
     * Earlier spawns sort first, by the difference of spawn times in milliseconds.
     */
    override fun compareTo(other: Shape): Int = (spawnTime - other.spawnTime).toInt()

    enum class ShapeType {
        CIRCLE, SQUARE
    }

    override fun toString(): String {
        return "Shape(radius=$radius, x=$x, y=$y)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Shape

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
