/*
 * Executor type that AndroidExecutor and GameExecutor implement, so callers can depend on either.
 */
package com.tbuonomo.tapitap.ui.concurrency

import java.util.concurrent.Executor

interface TaskExecutor : Executor
