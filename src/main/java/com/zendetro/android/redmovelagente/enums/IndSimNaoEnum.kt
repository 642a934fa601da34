package com.zendetro.android.redmovelagente.enums

/**
 * Yes/no flag; travels as the constant name ("S" or "N").
 */
enum class IndSimNaoEnum {
    S, N
}
