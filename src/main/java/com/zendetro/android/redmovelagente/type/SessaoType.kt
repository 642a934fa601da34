/*
 * Session state: an id, a name and a ticket, a free-form properties map, and lists of infraction
 * types, removal reasons and strings.
 */
package com.zendetro.android.redmovelagente.type

class SessaoType {

    var id: String? = null
    var nome: String? = null
    var ticket: String? = null
    var properties: Map<String, Any>? = null
    var listaTipoInfracoesRed: MutableList<TipoInfracaoType>? = null
    /**
     * This is the only non-null field: it starts false, while the others start as null.
     */
    var cargaInfracoes: Boolean = false
    var listaMotivoRemocao: MutableList<MotivoRemocaoType>? = null
    var listaSiglasOat: MutableList<String>? = null
}
