/*
 * Shows the text of a log file kept in a fixed folder on external storage, and lets the user copy
 * it or close the screen. onCreate does all the work: it inflates the binding, fills the text view
 * or shows an empty-state label instead, and wires the copy and close buttons. Any exception
 * during this setup is handed to the crash dialog rather than ending the activity. The action
 * bar's up arrow acts as back.
 */
package com.zendetro.android.redmovelagente.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.zendetro.android.redmovelagente.databinding.ActivityLogViewBinding
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import java.io.File

class LogViewActivity : BaseActivity() {

    private lateinit var binding: ActivityLogViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityLogViewBinding.inflate(layoutInflater)
            val view = binding.root
            setContentView(view)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = "Visualizador de Log"
            // The whole file is read into memory and shown as is. If either the folder or the file
            // is missing, the no-log label appears and the copy button is hidden; INVISIBLE keeps
            // its space in the layout.
            val pasta = File(Environment.getExternalStorageDirectory(), "RedMovelLogs")
            if (pasta.exists()) {
                val arquivo = File(pasta.absolutePath, "rmo_log.txt")
                if (arquivo.exists()) {
                    val texto = arquivo.readText()
                    binding.tvLogView.text = texto
                } else {
                    binding.tvNenhumLog.setVisibility(View.VISIBLE)
                    binding.btCopiarLogView.setVisibility(View.INVISIBLE)
                }
            } else {
                binding.tvNenhumLog.setVisibility(View.VISIBLE)
                binding.btCopiarLogView.setVisibility(View.INVISIBLE)
            }
            binding.btCopiarLogView.setOnClickListener {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever the text view holds at click time, under a fixed clip label.
                val clipData = ClipData.newPlainText(
                    "Texto Copiado",
                    binding.tvLogView.text
                )
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(this, "Mensagem copiada para a Área de Transferência", Toast.LENGTH_SHORT).show()
            }
            binding.btFecharLogView.setOnClickListener {
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home)
            super.onBackPressed()
        return super.onOptionsItemSelected(menuItem)
    }
}
