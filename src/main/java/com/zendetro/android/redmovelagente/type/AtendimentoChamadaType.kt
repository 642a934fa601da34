/*
 * Serializable holder returned by consultaAtendimento and nested in ItemChamadaType.atendimentoVO;
 * every field is nullable and starts null.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable
import java.util.Calendar

class AtendimentoChamadaType: Serializable {
    var nroIntChamadaGeral: Long? = null
    var temGerente: Boolean? = null
    var crdAcionado: String? = null
    var placaGuincho: String? = null
    /**
     * Latitude and longitude are separate nullable Doubles, so a position is complete only when
     * both are set.
     */
    var nroLatitudeGuincho: Double? = null
    var nroLongitudeGuincho: Double? = null
    var dataAceite: Calendar? = null
    var txtRg: String? = null
    var nomeMotorista: String? = null
}
