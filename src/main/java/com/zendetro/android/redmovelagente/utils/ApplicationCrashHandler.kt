package com.zendetro.android.redmovelagente.utils

import android.content.Context

/**
 * Default handler for uncaught exceptions: logs and reports the error like CrashHandlerUtils,
 * then hands it to the handler that was there before (which normally ends the process).
 * Installing again only updates the context; the handler is never chained twice.
 */
object ApplicationCrashHandler : Thread.UncaughtExceptionHandler {

    private var anterior: Thread.UncaughtExceptionHandler? = null
    private var contexto: Context? = null

    fun installHandler(context: Context) {
        contexto = context.applicationContext
        if (Thread.getDefaultUncaughtExceptionHandler() !== this) {
            anterior = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        contexto?.let { CrashHandlerUtils().registraErro(it, throwable) }
        anterior?.uncaughtException(thread, throwable)
    }
}
