package com.zendetro.android.redmovelagente.enums

/**
 * Push notification types. Gson reads the constant name; enviaAvisoToken sends the code.
 */
enum class TipoNotificacaoRedMovelEnum(val codigo: Int, val descricao: String) {
    ACEITE_CHAMADA(1, "Aceite de Chamada"),
    DESLOCAMENTO_MOTORISTA(2, "Deslocamento do Motorista"),
    CANCELAMENTO_ACEITE(3, "Cancelamento do Aceite"),
    SELECAO_MANUAL(4, "Seleção Manual")
}
