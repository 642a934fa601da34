/*
 * Nullable holder for one infraction type: an id, article text, a description and a numeric code.
 */
package com.zendetro.android.redmovelagente.type

class TipoInfracaoType {

    var id: Long? = null
    var txtArtigo: String? = null
    var txtDescricao: String? = null
    var codDenatran: Long? = null
}
