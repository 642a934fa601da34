/*
 * Serializable vehicle record: the plate and its state, chassis, make and model, model year, size
 * and color codes, a theft flag and an irregularity note.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable

class VeiculoType() : Serializable {

    var placa: String? = null
    var ufPlaca: String? = null
    var chassi: String? = null
    var marcaModelo: String? = null
    var anoModelo: Short? = null
    var codPorte: Short? = null
    var codCor: Short? = null
    var indFurto: Byte? = null
    var descIrregular: String? = null
}
