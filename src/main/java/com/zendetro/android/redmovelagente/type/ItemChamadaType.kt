/*
 * Serializable chamada record used as the incluiChamada request body and as the response of
 * incluiChamada and consultaChamada; it nests its remocoes, address, atendimento and two
 * FotoMovelType slots.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable
import java.util.Calendar

class ItemChamadaType : Serializable {
    var nroIntChamadaGeral: Long? = null
    var nroIntRemocao: Long? = null
    var dataChamada: Calendar? = null
    var dataSelecao: Calendar? = null
    var situacao: String? = null
    var nomeAgente: String? = null
    /**
     * A MutableList, so entries can be added or removed in place; null and an empty list are
     * distinct states.
     */
    var listaRemocao: MutableList<ItemRemocaoType>? = null
    var tokenFirebase: String? = null
    var mensagem: MensagemRetornoRedMovelType? = null
    var endereco: EnderecoType? = null
    var duracaoChamada: String? = null
    var atendimentoVO: AtendimentoChamadaType? = null
    var fotoMovel1: FotoMovelType? = null
    var fotoMovel2: FotoMovelType? = null
    var observacao: String? = null

}
