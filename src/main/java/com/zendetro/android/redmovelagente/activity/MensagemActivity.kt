/*
 * Shows a fixed confirmation text under the title "Mensagens". Its close button ends the whole app
 * process through exitProcess(0) instead of finishing only this activity, and any setup failure
 * goes to the error dialog.
 */
package com.zendetro.android.redmovelagente.activity

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.zendetro.android.redmovelagente.databinding.ActivityMensagemBinding
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils

import kotlin.system.exitProcess

class MensagemActivity : AppCompatActivity() {
    private var binding: ActivityMensagemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityMensagemBinding.inflate(layoutInflater)
            setContentView(binding?.root)
            supportActionBar!!.title = "Mensagens"
            binding?.tvMensagemConteudo?.text = "Mensagem Recebida com Sucesso"
            binding?.btMensagemFechar?.setOnClickListener {
                exitProcess(0)
            }
        } catch (exception: java.lang.Exception){
            CrashHandlerUtils().dialogErro(this, exception)
        }

    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The up arrow acts like back, and the call still falls through to the base handler,
            // whose result is returned.
            android.R.id.home -> {
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
