package com.zendetro.android.redmovelagente.enums

/**
 * Kind of app sent when registering the device.
 */
enum class TipoAplicativoEnum(val codigo: Int) {
    MODO_AGENTE(1)
}
