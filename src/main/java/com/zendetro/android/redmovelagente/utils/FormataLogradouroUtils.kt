package com.zendetro.android.redmovelagente.utils

import com.zendetro.android.redmovelagente.type.EnderecoType

object FormataLogradouroUtils {

    /**
     * Address line for a card, "logradouro, numero - bairro", leaving out empty parts; e.g. a street
     * without number gives "Rua A - Centro".
     */
    fun formataLogradouroCard(endereco: EnderecoType): String {
        val rua = listOf(endereco.logradouro, endereco.numero).filterNot { it.isNullOrBlank() }.joinToString(", ")
        return listOf(rua, endereco.bairro).filterNot { it.isNullOrBlank() }.joinToString(" - ")
    }
}
