package com.zendetro.android.redmovelagente.type

import java.io.Serializable

/**
 * Address of a call, filled by reverse geocoding and edited by the agent. Every field starts null.
 */
class EnderecoType : Serializable {
    var logradouro: String? = null
    var numero: String? = null
    var bairro: String? = null
    var complemento: String? = null
    var pontoReferencia: String? = null
    var nomeMunicipio: String? = null
    var cep: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
}
