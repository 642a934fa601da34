/*
 * Serializable body for incluiDispositivoMovel; unlike CrashReporterMobileType, versaoApp is an
 * Int here, not a String.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable

class DispositivoMobileType : Serializable {
    var modelo: String? = null
    var versaoApp: Int? = null
    var imei: String? = null
    var versaoOS: Int? = null
    var tokenFirebase: String? = null
    var tipoAplicativo: Int? = null
    var cargaInfracoes: Boolean? = null
}
