/*
 * Serializable wrapper whose only field, foto, carries the consultaFotoCnh result as a String and
 * is null until set.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable

class CnhType: Serializable {
    var foto: String? = null
}
