package com.zendetro.android.redmovelagente.enums

/**
 * One constant per photo page, in page order. The code goes into the photo file names.
 */
enum class CategoriaFotoEnum(val codigo: Int, val descricao: String) {
    FRENTE(1, "Frente"),
    TRASEIRA(2, "Traseira"),
    LATERAL_ESQUERDA(3, "Lateral Esquerda"),
    LATERAL_DIREITA(4, "Lateral Direita"),
    PLACA_CHASSI(5, "Placa/Chassi")
}
