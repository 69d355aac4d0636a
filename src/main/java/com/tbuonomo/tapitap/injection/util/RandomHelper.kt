package com.tbuonomo.tapitap.injection.util

import java.util.Random

class RandomHelper {
    companion object {
        val random = Random()

        /**
         * The range is [min, max): max itself is never returned. For example, nextInt2(2, 5)
         * yields 2, 3 or 4. max must be greater than min, or Random.nextInt throws
         * IllegalArgumentException.
         */
        fun nextInt2(min: Int, max: Int): Int {
            return random.nextInt(max - min) + min
        }

        /**
         * Returns a value in [min, max). For example, nextFloat2(1f, 3f) spans 1.0 up to just
         * under 3.0.
         */
        fun nextFloat2(min: Float, max: Float): Float {
            return random.nextFloat() * (max - min) + min

        }
    }
}
