/*
 * Runs all submitted tasks on one worker thread, one at a time in submission order, with the rest
 * waiting in an unbounded queue.
 */
package com.tbuonomo.tapitap.ui.concurrency

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class GameExecutor: TaskExecutor {
    companion object {
        private var corePoolSize = 1
        private var maxPoolSize = 1
        private var keepAliveTime = 10
        private val keepAliveUnit = TimeUnit.SECONDS
    }

    private val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()
    private val threadFactory: ThreadFactory = GameThreadFactory()
    private val executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime.toLong(), keepAliveUnit, workQueue, threadFactory)

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    private class GameThreadFactory() : ThreadFactory {
        companion object {
            private var threadName = "game_thread"
        }

        override fun newThread(runnable: Runnable): Thread {
            // Every thread gets the same name. With a pool of one, a new thread is created only to
            // replace a worker that died.
            return Thread(runnable, threadName)
        }
    }
}
