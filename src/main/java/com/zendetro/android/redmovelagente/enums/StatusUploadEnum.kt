package com.zendetro.android.redmovelagente.enums

import androidx.annotation.DrawableRes
import com.zendetro.android.redmovelagente.R

/**
 * Upload state of a photo. The code goes into the stored file name; imagem is the status icon.
 */
enum class StatusUploadEnum(val codigo: Int, @DrawableRes val imagem: Int) {
    NAO_ENVIADO(1, R.drawable.ic_upload_nao_enviado),
    ERRO(2, R.drawable.ic_upload_erro),
    SUCESSO(3, R.drawable.ic_upload_sucesso)
}
