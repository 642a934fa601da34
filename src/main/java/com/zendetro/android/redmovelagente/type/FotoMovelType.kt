package com.zendetro.android.redmovelagente.type

import java.io.Serializable
import java.util.Calendar

/**
 * A photo as sent by adicionaDocumento, its content Base64-encoded.
 */
class FotoMovelType : Serializable {
    var conteudoBase64: String? = null
    var nroChamadaGeral: Long? = null
    var dataCaptura: Calendar? = null
    var nome: String? = null
    var tipo: Int? = null
}
