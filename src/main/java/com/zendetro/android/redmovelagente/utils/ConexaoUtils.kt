package com.zendetro.android.redmovelagente.utils

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.zendetro.android.redmovelagente.infra.Prefs

/**
 * Device checks behind BaseActivity's connectivity, GPS and IMEI warnings.
 */
class ConexaoUtils {

    fun temConexaoMovel(context: Context): Boolean = redeAtivaUsa(context, NetworkCapabilities.TRANSPORT_CELLULAR)

    fun temConexaoWifi(context: Context): Boolean = redeAtivaUsa(context, NetworkCapabilities.TRANSPORT_WIFI)

    fun temGPSHabilitado(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Settings.Secure.LOCATION_MODE; 3 is LOCATION_MODE_HIGH_ACCURACY, and an unset value reads as
     * 0 (off).
     */
    @Suppress("DEPRECATION")
    fun retornaModoPrecisaoGPS(context: Context): Int =
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)

    /**
     * From Android Q on the IMEI cannot be read, so the one the user typed (Prefs.imeiUsuario) must
     * be there; before Q it is always available.
     */
    fun temIMEIInformado(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Prefs(context).imeiUsuario.isNotEmpty()

    private fun redeAtivaUsa(context: Context, transporte: Int): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(transporte) == true
    }
}
