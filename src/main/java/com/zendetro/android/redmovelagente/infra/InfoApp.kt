/*
 * Reports device and app facts: version name and code from the package manager, a model string, a
 * phone-or-tablet label, an environment value and a device identifier. The constructor reads
 * ApplicationExtension.prefs eagerly, so that must be set before an instance is created or the !!
 * throws. The telephony service obtained there is used only by getIMEI, which is reached through
 * getUniqueID on older Android versions.
 */
package com.zendetro.android.redmovelagente.infra

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat

import com.zendetro.android.redmovelagente.ApplicationExtension
import com.zendetro.android.redmovelagente.enums.AmbienteEnum

import java.util.UUID

class InfoApp(context: Context) {
    private val ctx: Context
    private val pref: Prefs;
    private val telephonyManager: TelephonyManager

    init {
        ctx = context;
        pref = ApplicationExtension.prefs!!;
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager;
    }

    fun verificaNomeVersao(): String {
        val packageManager = ctx.packageManager
        val pcName = ctx.packageName

        var versionName: String
        try {
            // Falls back to an empty string when the package has no version name or cannot be
            // found.
            versionName = packageManager.getPackageInfo(pcName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = ""
        }

        return versionName
    }

    fun getNumeroVersao(): Int? {
        val packageManager = ctx.packageManager
        val pcName = ctx.packageName

        var pInfo: PackageInfo? = null
        try {
            pInfo = packageManager.getPackageInfo(pcName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The result is 0, never null, when package info cannot be read.
        return pInfo?.versionCode ?: 0
    }

    fun getAmbiente(): AmbienteEnum {
        val organizacao = pref.organizacao
        return AmbienteEnum.PRODUCAO;
    }

    fun getModeloDispositivo(): String {
        /** Returns the consumer friendly device name  */
        return Build.MANUFACTURER.toUpperCase() + " - " + Build.MODEL
    }

    @SuppressLint("HardwareIds")
    private fun getIMEI(): String? {
        // Without READ_PHONE_STATE granted, the result is null and deviceId is not read.
        return if (ActivityCompat.checkSelfPermission(
                        ctx,
                        Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
        ) null else telephonyManager.deviceId
    }

    @SuppressLint("HardwareIds")
    fun getUniqueID(): String? {
        // Below Android 10 the telephony ID is returned directly. From Android 10 on, a non-empty
        // stored imeiUsuario takes precedence, and otherwise an ID is derived from build fields.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return getIMEI();
        } else {
            if (ApplicationExtension.prefs!!.imeiUsuario.isNotEmpty()){
                return ApplicationExtension.prefs!!.imeiUsuario;
            }else {
                // The parts are concatenated as digit strings, not summed. Lengths 5, 6, 6, 7, 8,
                // 6 and SDK 29 give "56678629", which becomes the low half of the UUID and,
                // through its hash, the high half. Devices with the same build values get the same
                // ID.
                val devIDShort = ("" +
                        Build.BOARD.length + Build.BRAND.length +
                        Build.DEVICE.length + Build.MANUFACTURER.length +
                        Build.MODEL.length + Build.PRODUCT.length +
                        Build.VERSION.SDK_INT)
                return UUID(devIDShort.hashCode().toLong(), devIDShort.toLong()).toString();
            }
        }
    }

    fun getTipoDispositivo(): String? {
        // The infix and binds tighter than >=, so the masked size bucket is what gets compared;
        // large and xlarge layouts both count as tablets.
        return if (ctx.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        ) "Tablet" else "Smartphone"
    }
}
