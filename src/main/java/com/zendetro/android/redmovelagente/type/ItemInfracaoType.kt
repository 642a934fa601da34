/*
 * Serializable infraction row, returned in lists by listaInfracoesVeiculoTEM and nested in
 * ItemRemocaoType.listaInfracao; all fields are nullable.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable

class ItemInfracaoType : Serializable {
    var indSituacao: String? = null
    var nroAit: String? = null
    var codInfracao: Long? = null
    var descricao: String? = null
    var artigo: String? = null
    var importadoTEM: Boolean? = null

}
