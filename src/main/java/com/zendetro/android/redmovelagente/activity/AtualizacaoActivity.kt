/*
 * Shows an app update screen: it reads a VersaoType passed in the intent under "atualizaVersao",
 * shows its version name and full notes, and starts the update through AtualizacaoUtils when the
 * button is pressed. Any exception during setup goes to CrashHandlerUtils' error dialog.
 */
package com.zendetro.android.redmovelagente.activity

import android.os.Bundle

import com.zendetro.android.redmovelagente.databinding.ActivityAtualizacaoBinding
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.type.VersaoType
import com.zendetro.android.redmovelagente.utils.AtualizacaoUtils
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils

class AtualizacaoActivity : BaseActivity() {

    private lateinit var binding: ActivityAtualizacaoBinding
    private var versaoType: VersaoType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityAtualizacaoBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // If the extra is missing or of another type, this cast throws, so the catch below
            // shows the error dialog.
            versaoType = intent.getSerializableExtra("atualizaVersao") as VersaoType
            binding.tvNomeVersaoAtualizacao.text = versaoType!!.nomeVersao
            binding.tvNotasAtualizacao.text = versaoType!!.descricaoCompleta
            binding.btAtualizarVersao.setOnClickListener { AtualizacaoUtils().executaAtualizacao(this) }
        }catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }
}
