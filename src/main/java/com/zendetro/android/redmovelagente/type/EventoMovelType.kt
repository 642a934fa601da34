package com.zendetro.android.redmovelagente.type

import java.io.Serializable
import java.util.Calendar

/**
 * Last event of a call; codigo is an EventoMovelEnum code.
 */
class EventoMovelType : Serializable {
    var codigo: Int? = null
    var descricao: String? = null
    var dataEvento: Calendar? = null
}
