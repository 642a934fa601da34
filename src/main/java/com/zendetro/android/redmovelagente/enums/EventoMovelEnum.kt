package com.zendetro.android.redmovelagente.enums

/**
 * Steps of a call after a tow truck accepted it, in the order they happen.
 */
enum class EventoMovelEnum(val codigo: Int) {
    ACEITE_CHAMADA(1),
    PARTIDA_CHAMADA(2),
    INICIO_REMOCAO(3),
    SAIDA_LOCAL(4),
    ENTREGA_DEPOSITO(5);

    companion object {
        /**
         * Returns null for an unknown code.
         */
        fun fromCodigo(codigo: Int): EventoMovelEnum? = values().firstOrNull { it.codigo == codigo }
    }
}
