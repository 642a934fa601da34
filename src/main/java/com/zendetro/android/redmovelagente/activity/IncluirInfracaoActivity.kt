/*
 * Lets the user attach a traffic infraction (an AIT number plus an article) to one removal inside
 * the call passed in the intent, then hands the updated call back to the caller. onCreate reads
 * the call and removal index from the extras, fills the plate and model labels and two spinners
 * from prefs, and wires the confirm button. Confirming first asks the server, through existeAIT,
 * whether the number already exists. The callback passes the answer to adicionaInfracao, which
 * either appends the new infraction and finishes with RESULT_OK or shows a warning.
 */
package com.zendetro.android.redmovelagente.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import com.zendetro.android.redmovelagente.adapter.ArtigoInfracaoAdapter
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.adapter.SiglasOatAdapter
import com.zendetro.android.redmovelagente.databinding.ActivityAdicionaInfracaoBinding
import com.zendetro.android.redmovelagente.dialog.ErroDialog
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemInfracaoType
import com.zendetro.android.redmovelagente.type.TipoInfracaoType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import retrofit2.Call
import retrofit2.Response

class IncluirInfracaoActivity: BaseActivity() {

    lateinit var chamadaType: ItemChamadaType
    var sigla: String? = null
    /**
     * Kept in the same order as the article spinner's entries, so a spinner position indexes this
     * list directly.
     */
    var listaArtigos: MutableList<TipoInfracaoType> = mutableListOf()
    /**
     * Stays null until the article spinner reports a selection, and adicionaInfracao dereferences
     * it with !!.
     */
    var artigoType: TipoInfracaoType? = null
    private var infracaoType: ItemInfracaoType? = null
    /**
     * Starts empty, but when the removal already has a list, onCreate points this at that same
     * list object, so new infractions are added to it.
     */
    private var listaInfracoes: MutableList<ItemInfracaoType> = mutableListOf()
    /**
     * Index into chamadaType.listaRemocao of the removal being edited, read from the extras and
     * sent back unchanged in the result.
     */
    private var indiceRemocao: Int = 0
    private val SHOWCASE_ID = "IncluirInfracaoShowcase"
    private lateinit var binding: ActivityAdicionaInfracaoBinding

    /**
     * Configura os listeners para esta view
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityAdicionaInfracaoBinding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The extras are required; if they are missing, the exception is caught below and
            // shown through CrashHandlerUtils.
            val extras = intent.extras!!
            chamadaType = extras.getSerializable("objetoChamada") as ItemChamadaType
            indiceRemocao = extras.getInt("indiceRemocao")
            // The existing list is reused only when it is non-null; otherwise the empty list is
            // attached to the removal in adicionaInfracao.
            chamadaType.listaRemocao!![indiceRemocao].listaInfracao?.let {
                listaInfracoes = chamadaType.listaRemocao!![indiceRemocao].listaInfracao!!
            }
            binding.tvIncluirInfracaoPlacaChassi.text = chamadaType.listaRemocao!![indiceRemocao].veiculo!!.placa ?: "Sem Placa"
            binding.tvIncluirInfracaoMarcaModelo.text = chamadaType.listaRemocao!![indiceRemocao].veiculo!!.marcaModelo.toString()

            // Default cap of 10 characters, which holds until a sigla is selected.
            binding.etIncluirInfracaoAIT.filters = arrayOf(InputFilter.LengthFilter(10))
            carregaSpinnerArtigos()

            binding.spIncluirInfracaoArtigos.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    artigoType = listaArtigos[position]
                }
            
                override fun onNothingSelected(parent: AdapterView<*>?) {
            
                }
            }
            carregaSpinnerSiglasOat()

            binding.spSiglaOat.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    sigla = parent!!.getItemAtPosition(position) as String
                    // Keeps the sigla plus the typed number within 10 characters, so a 3-character
                    // sigla leaves 7. Clearing the field drops text typed under the previous
                    // limit.
                    binding.etIncluirInfracaoAIT.filters = arrayOf(InputFilter.LengthFilter(10 - sigla!!.length))
                    binding.etIncluirInfracaoAIT.text.clear()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            binding.btIncluirInfracaoConfirmar.setOnClickListener {
                // A field holding only whitespace is rejected, just as an empty one is.
                if((binding.etIncluirInfracaoAIT.text.isNotEmpty() && !binding.etIncluirInfracaoAIT.text.isBlank())){
                    existeAIT()
                } else {
                    val dialog = ErroDialog()
                    dialog.configuraMensagem("Aviso", "Número AIT não foi informado.")
                    dialog.show(supportFragmentManager, "erroExcecao")
                }
            }

            Handler().postDelayed({
                executaPrimeiraUtilizacaoApp()
            }, 900)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }

    /**
     * Responsável por adicionar uma infração
     *
     * @param existeAit Flag representando se o AIT existe ou não no sistema
     */
    fun adicionaInfracao(existeAit: Boolean) {
        try {
            if (!existeAit) {
                infracaoType = ItemInfracaoType()
                // With no siglas in prefs, the AIT is the typed text alone. Otherwise the selected
                // sigla is prefixed, so "AB" and "12345" give "AB12345".
                infracaoType!!.nroAit = if(prefs.listaSiglasOat.isNullOrEmpty()) binding.etIncluirInfracaoAIT.text.toString() else sigla.toString() + binding.etIncluirInfracaoAIT.text.toString()
                infracaoType!!.artigo = artigoType!!.txtArtigo
                infracaoType!!.codInfracao = artigoType!!.codDenatran
                infracaoType!!.descricao = artigoType!!.txtDescricao
                infracaoType!!.importadoTEM = false
                listaInfracoes.add(infracaoType!!)
                // Writes the list back, so a removal that had no list now holds the one built
                // here.
                chamadaType.listaRemocao!![indiceRemocao].listaInfracao = listaInfracoes

                // The result carries the whole modified call and the removal index, so the caller
                // can replace its copy.
                val intent = Intent(this, ListaInfracoesActivity::class.java)
                intent.putExtra("objetoChamada", chamadaType)
                intent.putExtra("indiceRemocao", indiceRemocao)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                val dialog = ErroDialog()
                dialog.configuraMensagem(
                    "Aviso",
                    "Este AIT já existe. Informe um novo número AIT."
                )
                dialog.show(supportFragmentManager, "erroExcecao")
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Verifica se existe um número de AIT no sistema
     */
    private fun existeAIT() {
        try {
            // If no Retrofit instance is returned, the safe calls mean no request is sent and no
            // dialog appears.
            val instance: RedMovelRest? = RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)
            val call: Call<Boolean>? = instance?.existeInfracao((sigla ?: "") + binding.etIncluirInfracaoAIT.text.toString())
            call?.enqueue(object : CallBackAdapterDialog<Boolean>(this) {
                override fun onResponse(
                    call: Call<Boolean>,
                    response: Response<Boolean>
                ) {
                    super.onResponse(call, response)
                    // An unsuccessful response counts as "does not exist", so the infraction is
                    // still added.
                    val resp = if (response.isSuccessful) response.body()!! else false
                    adicionaInfracao(resp)
                }

            })
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Faz o carregamento dos artigos de infração
     */
    private fun carregaSpinnerArtigos() {
        try {
            // The order of this prefs list fixes the spinner positions that onItemSelected maps
            // back to articles.
            listaArtigos = prefs.listaInfracoesPreferencias as MutableList<TipoInfracaoType>
            val data = mutableListOf<String>()
            listaArtigos.forEach {
                // Each entry is labelled "article - code - description".
                val item = it.txtArtigo + " - " + it.codDenatran + " - " + it.txtDescricao
                data.add(item)
            }

            binding.spIncluirInfracaoArtigos.adapter = ArtigoInfracaoAdapter(this, data)
            binding.spIncluirInfracaoArtigos.setTitle("Selecione o Artigo")
            binding.spIncluirInfracaoArtigos.setPositiveButton("FECHAR")
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun carregaSpinnerSiglasOat() {
        // A null list in prefs gives an empty spinner. In that case sigla stays null, and
        // existeAIT sends only the typed number.
        val data = prefs.listaSiglasOat ?: mutableListOf()
        binding.spSiglaOat.adapter = SiglasOatAdapter(this, data)
        // When the list has items, selecting position 0 lets the listener set sigla and the length
        // limit before the user types.
        binding.spSiglaOat.setSelection(0)
    }

    /**
     * Ao clicar no icone back da action bar
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // Routes the Up button through the overridden onBackPressed so it gets the same fade
            // transition.
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onBackPressed() {
        // Finishes without calling setResult, so the caller gets no RESULT_OK and no updated call.
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
