/*
 * Abstracts where main-thread Rx work is scheduled, so the scheduler can be swapped.
 */
package com.tbuonomo.tapitap.ui.concurrency

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun getMainThreadScheduler(): Scheduler
}
