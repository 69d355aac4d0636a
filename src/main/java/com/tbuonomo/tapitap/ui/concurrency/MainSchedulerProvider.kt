/*
 * Supplies the Android main-thread scheduler from RxAndroid to whatever needs a SchedulerProvider.
 */
package com.tbuonomo.tapitap.ui.concurrency

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class MainSchedulerProvider : SchedulerProvider {
    override fun getMainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
