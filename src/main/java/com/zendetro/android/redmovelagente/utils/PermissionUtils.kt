package com.zendetro.android.redmovelagente.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * Returns true only when every permission is already granted, which includes an empty list.
     * Otherwise it asks only for the missing ones, with the given request code.
     */
    fun validate(activity : Activity, requestCode: Int, vararg permissions : String) : Boolean {
        var validate = true
        var list : MutableList<String> = mutableListOf()

        for (e in permissions) {
            if (ContextCompat.checkSelfPermission(activity, e) != PackageManager.PERMISSION_GRANTED) {
                validate = false
                list.add(e)

            }
        }
        if (!validate) {
            ActivityCompat.requestPermissions(activity, list.toTypedArray(), requestCode)
        }

        return validate
    }
}
