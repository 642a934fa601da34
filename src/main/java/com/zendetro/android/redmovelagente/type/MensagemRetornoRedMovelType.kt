/*
 * Private setters block assignment from other code, so these values are filled only by reflective
 * deserialization or stay null.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable

class MensagemRetornoRedMovelType : Serializable {
    var codigoRetorno: Long? = null
        private set
    var mensagem: String? = null
        private set
    var telefoneDeContato: String? = null
        private set
}
