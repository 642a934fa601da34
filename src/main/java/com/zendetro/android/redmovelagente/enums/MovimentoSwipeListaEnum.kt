package com.zendetro.android.redmovelagente.enums

/**
 * Put in a row's itemView.tag to let SwipeDelete swipe that row.
 */
enum class MovimentoSwipeListaEnum {
    HABILITADO
}
