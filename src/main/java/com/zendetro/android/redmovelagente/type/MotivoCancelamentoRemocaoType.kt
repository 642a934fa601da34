/*
 * Serializable option from listaMotivosCancelamentoRemocao; its numeric id is the Long that
 * cancelaChamada sends as its body.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable

class MotivoCancelamentoRemocaoType: Serializable {
    var nroIntMotivoCancelamentoRemocao: Long? = null
    var descrMotivoCancelamentoRemocao: String? = null
}
