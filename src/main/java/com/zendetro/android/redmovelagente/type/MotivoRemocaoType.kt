/*
 * Mutable holder for one removal reason: a numeric id, a description, yes/no flags and an
 * active/inactive status, with every field nullable and unset by default.
 */
package com.zendetro.android.redmovelagente.type

import com.zendetro.android.redmovelagente.enums.IndAtivoInativoEnum
import com.zendetro.android.redmovelagente.enums.IndSimNaoEnum

class MotivoRemocaoType {

    var nroIntMotivoRemocao:  Long? = null
    var descMotivoRemocao: String? = null
    var infracaoObrigatoria: IndSimNaoEnum? = null
    var infracaoRoubo: IndSimNaoEnum? = null
    var indCrime: IndSimNaoEnum? = null
    var indAtivo: IndAtivoInativoEnum? = null
}
