package com.zendetro.android.redmovelagente.enums

/**
 * NENHUM is the id of the "Não Informado" placeholder reason; real reasons start at 1.
 */
enum class MotivoRemocaoEnum(val codigo: Int) {
    NENHUM(0)
}
