package com.zendetro.android.redmovelagente

import android.app.Application
import android.content.Context
import android.os.StrictMode

import com.zendetro.android.redmovelagente.infra.InfoApp
import com.zendetro.android.redmovelagente.infra.Prefs

var ctx: Context? = null

/**
 * Reading this before the Application's onCreate assigns the companion field throws via !!; the
 * first value read is kept for the process.
 */
val prefs: Prefs by lazy {
    ApplicationExtension.prefs!!
}

val infoApp: InfoApp by lazy {
    ApplicationExtension.infoApp!!
}

class ApplicationExtension : Application() {

    companion object {
        var prefs:Prefs? = null
        var infoApp:InfoApp? = null
    }

    override fun onCreate() {
        prefs = Prefs(applicationContext)
        infoApp = InfoApp(baseContext)
        ctx = applicationContext
        // The screens call the network on the main thread, as LoginActivity's policy allows, also
        // when the process starts on another screen, such as from a notification.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
                .permitNetwork().penaltyLog().build()
        )
        super.onCreate()
    }
}
