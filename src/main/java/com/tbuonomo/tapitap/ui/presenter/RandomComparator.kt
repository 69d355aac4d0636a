/*
 * Orders radius keys at random, returning -1, 0 or 1 by chance on each comparison.
 */
package com.tbuonomo.tapitap.ui.presenter

import java8.util.concurrent.ThreadLocalRandom
import java.util.Comparator

internal object RandomComparator : Comparator<Float> {
    override fun compare(o1: Float, o2: Float): Int {
        return ThreadLocalRandom.current().nextInt(3) - 1
    }

}
