package com.tbuonomo.tapitap.injection.util

import java.util.Random

class RandomHelper {
    companion object {
        val random = Random()

        /**
         * The range is [min, max): max itself is never returned. For example, nextInt(2, 5)
         * yields 2, 3 or 4. max must be greater than min, or Random.nextInt throws
         * IllegalArgumentException.
         */
        fun nextInt(min: Int, max: Int): Int {
            return random.nextInt(max - min) + min
        }

        /**
         * Returns a value in [min, max). For example, nextFloat(1f, 3f) spans 1.0 up to just
         * under 3.0.
         */
        fun nextFloat(min: Float, max: Float): Float {
            return random.nextFloat() * (max - min) + min

        }

        /**
         * A delay in [min, max) milliseconds, for the Rx timers.
         */
        fun random(min: Int, max: Int): Long = nextInt(min, max).toLong()
    }
}
