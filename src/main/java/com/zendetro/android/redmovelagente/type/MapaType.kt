package com.zendetro.android.redmovelagente.type

/**
 * Not Serializable, so Java serialization of it fails.
 */
class MapaType {
    var conteudo: String? = null
}
