/*
 * Serializable record of one mobile notification, sent to either a device token or a topic, with
 * an enum type, a date, an optional general call id and a message code.
 */
package com.zendetro.android.redmovelagente.type

import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum

import java.io.Serializable
import java.util.Calendar

class NotificacaoMovelType() : Serializable {

    var nroIntNotificacaoMovel: Long? = null
    var tokenDispositivo: String? = null
    var topico: String? = null
    var tipoNotificacao: TipoNotificacaoRedMovelEnum? = null
    /**
     * A Calendar carries both date and time, and Calendar is itself Serializable, so the whole
     * object can still be serialized.
     */
    var dataNotificacao: Calendar? = null
    var nroIntChamadaGeral: Long? = null
    var codigoMensagemFirebase: String? = null
}
