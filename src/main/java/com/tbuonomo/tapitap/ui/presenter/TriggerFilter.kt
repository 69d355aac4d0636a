/*
 * Keeps only results whose type is not NONE, so the game loop's dispatch sees only results that
 * carry an outcome for a shape.
 */
package com.tbuonomo.tapitap.ui.presenter

import com.tbuonomo.tapitap.game.ResultRecorder.Companion.ResultType
import com.tbuonomo.tapitap.game.ResultRecorder.ShapeResult
import java8.util.function.Predicate

internal object TriggerFilter : Predicate<ShapeResult> {

    override fun test(result: ShapeResult): Boolean {
        return result.resultType != ResultType.NONE
    }
}
