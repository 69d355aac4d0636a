/*
 * Keys each shape by its radius, so matching groups together only shapes of equal radius.
 */
package com.tbuonomo.tapitap.ui.presenter

import com.tbuonomo.tapitap.shape.Shape
import java8.util.function.Function

internal object SizeKeyMapper : Function<Shape, Float> {
    override fun apply(shape: Shape): Float {
        return shape.radius
    }

}
