/*
 * Builds a loading dialog from the custom_progressbar layout that the user cannot dismiss, with a
 * transparent window background and optional description text. The dialog is returned without
 * being shown, so callers must call show() and dismiss() themselves.
 */
package com.zendetro.android.redmovelagente.infra

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView
import com.zendetro.android.redmovelagente.R

class ProgressDialog {
    companion object{
        fun progressDialog(context: Context, textoParaLoading: String?): Dialog {
            val dialog = Dialog(context)
            dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.custom_progressbar,null))
            dialog.setCancelable(false)
            // With null text the layout's own description stays.
            textoParaLoading?.let {
                dialog.findViewById<TextView>(R.id.tvProgressBarDescricao)!!.text = it
            }

            val window = dialog.window!!

            // Drops the window's default background so only the layout is visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return dialog
        }

        fun progressDialog(context: Context): Dialog {
            return progressDialog(context,null)
        }
    }
}
