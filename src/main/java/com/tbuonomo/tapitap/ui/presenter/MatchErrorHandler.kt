/*
 * Prints the stack trace of any error that ends a match timer.
 */
package com.tbuonomo.tapitap.ui.presenter

import io.reactivex.functions.Consumer

internal object MatchErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
