/*
 * Returns the activity window's content view, throwing if the decor view lacks one.
 */
package com.zendetro.android.redmovelagente.utils

import android.app.Activity
import android.view.View

object SnackBarUtils {

    fun getRootViewFromActivity(activity: Activity): View {
        return activity.window.decorView.findViewById<View>(android.R.id.content)!!
    }

}
