package com.zendetro.android.redmovelagente.type

import java.io.Serializable

/**
 * One row of the agent's call list; codigo is the call number and situacao its text
 * ("Não Atendida", "Atendida" or "Cancelada").
 */
class ItemListaChamadaType : Serializable {
    var codigo: Long? = null
    var placa: String? = null
    var logradouro: String? = null
    var situacao: String? = null
}
