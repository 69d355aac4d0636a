/*
 * Lets through only groups that hold at least two shapes, the least that a swap needs.
 */
package com.tbuonomo.tapitap.ui.presenter

import com.tbuonomo.tapitap.shape.Shape
import java8.util.function.Predicate

internal object PairCountFilter : Predicate<List<Shape>> {

    override fun test(list: List<Shape>): Boolean {
        return list.size >= 2
    }

}
