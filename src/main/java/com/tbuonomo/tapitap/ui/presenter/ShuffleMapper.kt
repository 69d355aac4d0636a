/*
 * Shuffles each radius group in place and returns the same list, so the two shapes taken for a
 * swap change between matches.
 */
package com.tbuonomo.tapitap.ui.presenter

import com.tbuonomo.tapitap.shape.Shape
import java8.util.function.Function
import java.util.Collections

internal object ShuffleMapper : Function<MutableList<Shape>, MutableList<Shape>> {
    override fun apply(list: MutableList<Shape>): MutableList<Shape> {
        Collections.shuffle(list)
        return list
    }

}
