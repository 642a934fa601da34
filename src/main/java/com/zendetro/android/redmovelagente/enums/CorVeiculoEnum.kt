package com.zendetro.android.redmovelagente.enums

/**
 * Vehicle colours. NAO_INFORMADO comes first so that spinner position 0 means "not chosen".
 */
enum class CorVeiculoEnum(val codigo: Int, val descricao: String) {
    NAO_INFORMADO(0, "Selecione"),
    AMARELA(1, "Amarela"),
    AZUL(2, "Azul"),
    BEGE(3, "Bege"),
    BRANCA(4, "Branca"),
    CINZA(5, "Cinza"),
    DOURADA(6, "Dourada"),
    GRENA(7, "Grená"),
    LARANJA(8, "Laranja"),
    MARROM(9, "Marrom"),
    PRATA(10, "Prata"),
    PRETA(11, "Preta"),
    ROSA(12, "Rosa"),
    ROXA(13, "Roxa"),
    VERDE(14, "Verde"),
    VERMELHA(15, "Vermelha"),
    FANTASIA(16, "Fantasia");

    companion object {
        /**
         * Returns null for an unknown code.
         */
        fun fromCodigo(codigo: Short): CorVeiculoEnum? = values().firstOrNull { it.codigo == codigo.toInt() }
    }
}
