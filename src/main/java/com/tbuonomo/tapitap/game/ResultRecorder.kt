/*
 * Pooled list of per-shape outcomes: callers obtain an instance, record results into it, then
 * release it. Release empties it and returns it to a pool of up to ten.
 */
package com.tbuonomo.tapitap.game

import android.support.v4.util.Pools
import com.tbuonomo.tapitap.shape.Shape

class ResultRecorder {
    
    val results: ArrayList<ShapeResult> = ArrayList(5)

    fun release() {
        clear()
        // Drop references after release, because a later obtain can return this same object.
        pool.release(this)
    }

    fun clear() {
        results.clear()
    }

    fun record(resultType: ResultType, shape: Shape) {
        results.add(ShapeResult(shape, resultType))
    }

    inner class ShapeResult(val shape: Shape, val resultType: ResultType)

    companion object {

        private val pool = Pools.SynchronizedPool<ResultRecorder>(10)

        fun obtain(): ResultRecorder {
            return pool.acquire() ?: ResultRecorder()
        }

        enum class ResultType {
            NONE,
            GAME_OVER,
            ABOVE_LIMIT,
            UPDATE
        }
    }
}
