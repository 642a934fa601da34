/*
 * Serializable record of one photo on the device, with fields for Base64 content and a file path,
 * tied to a chamada and a remocao by number and tagged with category and upload-status enums.
 */
package com.zendetro.android.redmovelagente.type

import com.zendetro.android.redmovelagente.enums.CategoriaFotoEnum
import com.zendetro.android.redmovelagente.enums.StatusUploadEnum

import java.io.Serializable
import java.util.Calendar

class FotoLocalType: Serializable {
    var conteudoBase64: String? = null
    var caminhoFoto: String? = null
    var nomeFoto: String? = null
    var nroChamadaGeral: Long? = null
    var nroRemocao: Long? = null
    var dataCaptura: Calendar? = null
    var categoriaFoto: CategoriaFotoEnum? = null
    /**
     * Starts null, so a new instance has no upload state until one is assigned.
     */
    var statusUpload: StatusUploadEnum? = null
    var tipo: Int? = null
}
