/*
 * Serializable entry of ItemChamadaType.listaRemocao, nesting a VeiculoType and a list of
 * infractions.
 */
package com.zendetro.android.redmovelagente.type

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.Calendar

class ItemRemocaoType : Serializable {
    var nroIntRemocao: Long? = null
    var nroIntMotivoRemocao: Long? = null
    var ufPlaca: String? = null
    var dthCancelamento: Calendar? = null
    var listaInfracao: MutableList<ItemInfracaoType>? = null
    var observacao: String? = null
    var veiculo: VeiculoType? = null

    /**
     * Defaults to false rather than null, though the type still admits null.
     */
    var semPlacaChassi: Boolean? = false

    @Expose (serialize = false, deserialize = false)
    var selecionado: Boolean? = false

}
