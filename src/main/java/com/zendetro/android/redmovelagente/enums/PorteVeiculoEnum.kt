package com.zendetro.android.redmovelagente.enums

/**
 * Vehicle sizes; the code is VeiculoType.codPorte. NAO_INFORMADO comes first so that spinner
 * position 0 means "not chosen".
 */
enum class PorteVeiculoEnum(val codigo: Short, val descricao: String) {
    NAO_INFORMADO(0, "Selecione"),
    MOTOCICLETAS(1, "Motocicleta"),
    VEICULOGERAL(2, "Veículo Geral"),
    PESADOS(3, "Pesado");

    companion object {
        /**
         * Returns null for an unknown code.
         */
        fun fromCodigo(codigo: Short): PorteVeiculoEnum? = values().firstOrNull { it.codigo == codigo }
    }
}
