/*
 * Runs tasks on a thread pool whose threads are numbered and named by their own factory.
 */
package com.tbuonomo.tapitap.ui.concurrency

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AndroidExecutor: TaskExecutor {
    companion object {
        private var corePoolSize = 3
        private var maxPoolSize = 5
        private var keepAliveTime = 10
        private val keepAliveUnit = TimeUnit.SECONDS
    }

    private val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()
    private val threadFactory: ThreadFactory = AndroidThreadFactory()
    /**
     * With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of adding
     * threads. The pool therefore stays at corePoolSize (3), the maxPoolSize of 5 is never
     * reached, and the keep-alive time has no thread to expire.
     */
    private val executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime.toLong(), keepAliveUnit, workQueue, threadFactory)

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    private class AndroidThreadFactory() : ThreadFactory {
        companion object {
            private var threadNamePrefix = "android_"
        }

        private var threadCount = 0

        override fun newThread(runnable: Runnable): Thread {
            // Threads are named android_0, android_1 and so on, in creation order.
            return Thread(runnable, threadNamePrefix + threadCount++)
        }
    }
}
