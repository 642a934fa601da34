package com.zendetro.android.redmovelagente.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Error or warning dialog with one close button. configuraMensagem must be called before show;
 * the texts are kept in the arguments, so they survive a recreation.
 */
class ErroDialog : DialogFragment() {

    fun configuraMensagem(titulo: String, mensagem: String) {
        arguments = Bundle().apply {
            putString("titulo", titulo)
            putString("mensagem", mensagem)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("titulo"))
            .setMessage(arguments?.getString("mensagem"))
            .setPositiveButton("FECHAR") { dialog, _ -> dialog.dismiss() }
            .create()
}
