/*
 * Lets the user pick eight preferred infraction articles, each in its own spinner, and saves them
 * as codes in prefs. All eight spinners share one adapter built from prefs.listaInfracoes, so a
 * spinner position equals an index in that list. On open, each stored code is mapped back to a
 * position. On save, each position is mapped to its codDenatran, and the eight codes are written
 * in spinner order. The adapter must be set before stored selections are applied.
 */
package com.zendetro.android.redmovelagente.activity

import android.os.Bundle
import android.view.MenuItem
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.adapter.ArtigoInfracaoAdapter
import com.zendetro.android.redmovelagente.databinding.ActivityPreferenciasInfracoesBinding
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils

class PreferenciasInfracoesActivity : BaseActivity() {
    
    private lateinit var binding: ActivityPreferenciasInfracoesBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        
        // super.onCreate sits inside the try too, so any exception during setup ends in the
        // CrashHandlerUtils error dialog rather than a crash.
        try {
            super.onCreate(savedInstanceState)
            
            binding = ActivityPreferenciasInfracoesBinding.inflate(layoutInflater)
            setContentView(binding.root)
            
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            
            // Must run before carregaPreferencias, because setSelection needs the adapter's items
            // to already be present.
            carregaSpinnerArtigos()
            
            carregaPreferencias()
            
            binding.btPreferenciasInfracoesSalvar.setOnClickListener {
                salvaPreferencias()
            }
        
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }
    
    private fun salvaPreferencias() {
        // Turns each spinner position into a code. For example, position 2 yields
        // listaInfracoes[2].codDenatran.
        val codigo1 = retornaCodigoInfracao(binding.spPrefInfracao1.selectedItemPosition)
        val codigo2 = retornaCodigoInfracao(binding.spPrefInfracao2.selectedItemPosition)
        val codigo3 = retornaCodigoInfracao(binding.spPrefInfracao3.selectedItemPosition)
        val codigo4 = retornaCodigoInfracao(binding.spPrefInfracao4.selectedItemPosition)
        val codigo5 = retornaCodigoInfracao(binding.spPrefInfracao5.selectedItemPosition)
        val codigo6 = retornaCodigoInfracao(binding.spPrefInfracao6.selectedItemPosition)
        val codigo7 = retornaCodigoInfracao(binding.spPrefInfracao7.selectedItemPosition)
        val codigo8 = retornaCodigoInfracao(binding.spPrefInfracao8.selectedItemPosition)
        
        val listaCodigos = arrayListOf(
            codigo1, codigo2, codigo3, codigo4, codigo5, codigo6, codigo7, codigo8
        )
        
        // Slot 0 of the stored list belongs to the first spinner and slot 7 to the eighth;
        // carregaPreferencias reads it back in the same order.
        prefs.listaCodigosInfracoesPreferencias = listaCodigos
        
        // The screen closes only when this check returns true; otherwise it stays open.
        if (atualizouListaInfracoesPreferencias()) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
    
    private fun carregaPreferencias() {
        // Entries past index 7 are ignored. If fewer than eight codes are stored, the remaining
        // spinners keep their default selection.
        for ((index, value) in prefs.listaCodigosInfracoesPreferencias.withIndex()) {
            when (index) {
                0 -> binding.spPrefInfracao1.setSelection(retornaIndiceArtigo(value))
                1 -> binding.spPrefInfracao2.setSelection(retornaIndiceArtigo(value))
                2 -> binding.spPrefInfracao3.setSelection(retornaIndiceArtigo(value))
                3 -> binding.spPrefInfracao4.setSelection(retornaIndiceArtigo(value))
                4 -> binding.spPrefInfracao5.setSelection(retornaIndiceArtigo(value))
                5 -> binding.spPrefInfracao6.setSelection(retornaIndiceArtigo(value))
                6 -> binding.spPrefInfracao7.setSelection(retornaIndiceArtigo(value))
                7 -> binding.spPrefInfracao8.setSelection(retornaIndiceArtigo(value))
            }
        }
    }
    
    /**
     * Linear search by codDenatran that returns the first matching index. A code with no match
     * returns 0, so that spinner shows the first article. Throws if listaInfracoes is null.
     */
    private fun retornaIndiceArtigo(codigo: Long): Int {
        for ((index, value) in prefs.listaInfracoes!!.withIndex()) {
            if (value.codDenatran == codigo) {
                return index
            }
        }
        return 0
    }
    
    /**
     * Walks the list until the index equals indice. A position outside the list, such as -1 when a
     * spinner has no selection, falls through and returns 0. Throws if the matched codDenatran is
     * null.
     */
    private fun retornaCodigoInfracao(indice: Int): Long {
        for ((index, value) in prefs.listaInfracoes!!.withIndex()) {
            if (index == indice) {
                return value.codDenatran!!
            }
        }
        return 0
    }
    
    private fun carregaSpinnerArtigos() {
        val listArtigos = ArrayList<String>()
        
        // Labels are added in list order, which keeps spinner positions aligned with
        // listaInfracoes indices; both lookup methods depend on this. A label reads as "artigo -
        // código - descrição".
        for (infracao in prefs.listaInfracoes!!) {
            listArtigos.add("${infracao.txtArtigo} - ${infracao.codDenatran} - ${infracao.txtDescricao}")
        }
        
        // A single adapter instance backs all eight spinners, so each spinner shows the same list.
        val artigoAdapter = ArtigoInfracaoAdapter(this, listArtigos)
        
        binding.spPrefInfracao1.adapter = artigoAdapter
        // Each spinner gets a title naming its ordinal position and a "FECHAR" button label.
        binding.spPrefInfracao1.setTitle("Selecione o Artigo da Primeira Posição")
        binding.spPrefInfracao1.setPositiveButton("FECHAR")
        
        binding.spPrefInfracao2.adapter = artigoAdapter
        binding.spPrefInfracao2.setTitle("Selecione o Artigo da Segunda Posição")
        binding.spPrefInfracao2.setPositiveButton("FECHAR")
        
        binding.spPrefInfracao3.adapter = artigoAdapter
        binding.spPrefInfracao3.setTitle("Selecione o Artigo da Terceira Posição")
        binding.spPrefInfracao3.setPositiveButton("FECHAR")
        
        binding.spPrefInfracao4.adapter = artigoAdapter
        binding.spPrefInfracao4.setTitle("Selecione o Artigo da Quarta Posição")
        binding.spPrefInfracao4.setPositiveButton("FECHAR")
        
        binding.spPrefInfracao5.adapter = artigoAdapter
        binding.spPrefInfracao5.setTitle("Selecione o Artigo da Quinta Posição")
        binding.spPrefInfracao5.setPositiveButton("FECHAR")
        
        binding.spPrefInfracao6.adapter = artigoAdapter
        binding.spPrefInfracao6.setTitle("Selecione o Artigo da Sexta Posição")
        binding.spPrefInfracao6.setPositiveButton("FECHAR")
        
        binding.spPrefInfracao7.adapter = artigoAdapter
        binding.spPrefInfracao7.setTitle("Selecione o Artigo da Sétima Posição")
        binding.spPrefInfracao7.setPositiveButton("FECHAR")
        
        binding.spPrefInfracao8.adapter = artigoAdapter
        binding.spPrefInfracao8.setTitle("Selecione o Artigo da Oitava Posição")
        binding.spPrefInfracao8.setPositiveButton("FECHAR")
    }
    
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The action-bar up arrow goes through onBackPressed, so it closes the screen with the
            // same fade as the back key.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }
    
    /**
     * Finishes directly without calling super, then swaps in a fade animation for the exit.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
