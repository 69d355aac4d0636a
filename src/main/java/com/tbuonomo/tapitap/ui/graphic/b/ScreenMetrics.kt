package com.tbuonomo.tapitap.ui.graphic.b

import android.content.Context
import com.tbuonomo.tapitap.ui.graphic.math.Matrix

/**
 * Utility class to handle metrics on the physical device
 */
class ScreenMetrics(val screenSize: Size) {

    companion object {

        /**
         * Convert the given value in DP (for density independence pixel)
         * This use the current device display metrics to make the conversion
         *
         * @param context The application context (a [Service] can be enough)
         * @param dp The value in dp to convert
         * @return The provided [dp] value converted in pixel
         */
        fun dpToPx(context: Context, dp: Float): Float {
            // At density 2.0, 16 dp gives 32 px.
            return context.resources.displayMetrics.density * dp
        }

        /**
         * Convert a pixel size to scale independent pixel
         *
         * @param context The application context (a [Service] can be enough)
         * @param px The value to convert in SP
         * @return the corresponding value in scale independant pixel
         */
        fun pxToSp(context: Context, px: Float): Float {
            // scaledDensity includes the user's font scale, so 48 px at 3.0 gives 16 sp.
            return px / context.resources.displayMetrics.scaledDensity
        }
    }

    /**
     * Returns a [Matrix] whose dimensions are the given [size] divided by [widthCell].
     *
     * @param size The dimensions in arbitrary unit (typically pixel)
     * @param widthCell The cellWidth
     * @return the grid as a [Matrix]
     */
    fun toGrid(size: Size, widthCell: Int): Matrix {
        // Integer division drops partial cells, so 1080×1920 with cells of 100 gives a 10×19 grid.
        // Cells are square because one width serves both axes. A zero widthCell throws
        // ArithmeticException.
        val gridWidth = size.width / widthCell
        val gridHeight = size.height / widthCell

        return Matrix(Size(gridWidth, gridHeight))
    }

    fun percentOfWidth(percent: Int): Int {
        // The result is truncated toward zero, so 25 percent of 1080 gives 270. Percent is not
        // clamped.
        return (screenSize.width * percent/100f).toInt()
    }
}
