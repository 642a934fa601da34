package com.zendetro.android.redmovelagente.type

/**
 * Not Serializable, unlike its sibling types, so Java serialization of it fails.
 */
class MapaType {
    var conteudo: String? = null
}
