// Stands in for Anko's logging (org.jetbrains.anko: AnkoLogger, info, debug): each call writes to
// android.util.Log under the logger's tag.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    // The implementing class's simple name, cut to the 23 characters a log tag may have.
    val loggerTag: String
        get() = javaClass.simpleName.ifEmpty { "AnkoLogger" }.take(23)
}

fun AnkoLogger.info(message: Any?) {
    Log.i(loggerTag, message.toString())
}

inline fun AnkoLogger.info(message: () -> Any?) {
    Log.i(loggerTag, message().toString())
}

fun AnkoLogger.debug(message: Any?) {
    Log.d(loggerTag, message.toString())
}
