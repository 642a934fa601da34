package com.zendetro.android.redmovelagente.enums

/**
 * Codes answered by consultaSituacaoChamada: 1 not answered yet, 2 answered, 3 cancelled.
 */
enum class SituacaoChamadaEnum(val codigo: Int) {
    NAO_ATENDIDA(1)
}
