package com.zendetro.android.redmovelagente.enums

/**
 * Active/inactive flag; travels as the constant name ("A" or "I").
 */
enum class IndAtivoInativoEnum {
    A, I
}
