/*
 * Supplies a new empty HashMap for each grouping of shapes by radius during matching.
 */
package com.tbuonomo.tapitap.ui.presenter

import com.tbuonomo.tapitap.shape.Shape
import java8.util.function.Supplier

internal object HashMapSupplier : Supplier<HashMap<Float, MutableList<Shape>>> {
    override fun get(): HashMap<Float, MutableList<Shape>> {
        return HashMap()
    }

}
