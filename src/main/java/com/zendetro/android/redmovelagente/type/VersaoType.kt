/*
 * Serializable description of an app release: full text, version number and name, app name,
 * publication and change dates as Calendar, and a url.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable
import java.util.Calendar

class VersaoType() : Serializable {

    var descricaoCompleta: String? = null
    var numeroVersao: Int? = null
    var nomeVersao: String? = null
    var nomeApp: String? = null
    var dataPublicacao: Calendar? = null
    var dataAlteracao: Calendar? = null
    var url: String? = null
}
