/*
 * Shows the infractions recorded for one removal, picked by index from the serialized
 * ItemChamadaType passed in the intent, and lets the agent add infractions through
 * IncluirInfracaoActivity or delete them by swiping. When prefs.buscaInfracoesTEM is set, the
 * screen is not in details mode and the removal has no saved infractions, onCreate fetches the
 * plate's infractions from the TEM REST endpoint and stores them on the removal; otherwise it
 * renders the saved list. The chamadaType field is the shared state: the add screen returns a
 * serialized ItemChamadaType that replaces it, and it is passed on to FotosActivity or
 * NovaRemocaoActivity. atualizaListaInfracoes has to run after each replacement so the adapter
 * reads the new list.
 */
package com.zendetro.android.redmovelagente.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.adapter.ListaInfracoesAdapter
import com.zendetro.android.redmovelagente.databinding.ActivityListaInfracoesBinding
import com.zendetro.android.redmovelagente.enums.IndSimNaoEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.SwipeDelete
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemInfracaoType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import retrofit2.Call
import retrofit2.Response

class ListaInfracoesActivity : BaseActivity() {
    private val SHOWCASE_ID = "ListaInfracoesShowcase"
    /**
     * Request code for IncluirInfracaoActivity, matched in onActivityResult to accept the returned
     * chamadaType.
     */
    private val INCLUI_INFRACAO = 100

    lateinit var binding: ActivityListaInfracoesBinding
    lateinit var chamadaType: ItemChamadaType
    /**
     * Index into chamadaType.listaRemocao, and every read of the current removal goes through it.
     */
    var indiceRemocao = 0
    /**
     * Read-only mode: it hides the add button and the warning, skips swipe-delete and the TEM
     * fetch, and makes back simply pop the screen.
     */
    var detalhes = false
    private var recarregar = false
    /**
     * Collects the TEM results; after a fetch with results, this same list object is assigned as
     * the removal's listaInfracao.
     */
    var listaInfracoes: MutableList<ItemInfracaoType> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityListaInfracoesBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.rvListaInfracoes.layoutManager = LinearLayoutManager(this)
            // An empty adapter is attached first, so the list already has an adapter while the
            // asynchronous TEM fetch is still pending.
            binding.rvListaInfracoes.adapter = ListaInfracoesAdapter(ArrayList())

            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true);
            }

            // A missing extras bundle or an object of the wrong type throws here, and the catch at
            // the end of onCreate shows it in an error dialog.
            chamadaType = intent.extras!!.getSerializable("objetoChamada") as ItemChamadaType
            indiceRemocao = intent.extras!!.getInt("indiceRemocao")
            detalhes = intent.extras!!.getBoolean("detalhes", false)
            recarregar = intent.extras!!.getBoolean("recarregar", false)

            // A null plate is shown as "Sem Placa", but a null veiculo throws.
            binding.tvListaInfracoesPlacaChassi.text = chamadaType.listaRemocao!![indiceRemocao].veiculo!!.placa ?: "Sem Placa"
            binding.tvListaInfracoesMarcaModelo.text = chamadaType.listaRemocao!![indiceRemocao].veiculo!!.marcaModelo.toString()

            if (detalhes) {
                binding.btIncluiInfracao.visibility = View.INVISIBLE
                binding.tvAvisoInfracoes.visibility = View.GONE
            }

            // For example, a removal that already holds 2 saved infractions is rendered without a
            // network call, even with the TEM preference on.
            if (prefs.buscaInfracoesTEM && !detalhes) {
                val listaInfracoesSalvas: List<ItemInfracaoType?>? = chamadaType.listaRemocao!![indiceRemocao].listaInfracao
                if (listaInfracoesSalvas == null || listaInfracoesSalvas.isEmpty())
                    carregaInfracoesTEM(true)
                else
                    atualizaListaInfracoes()
            }
            else
                atualizaListaInfracoes()

            // The whole chamadaType and the index go to the add screen, and the updated object
            // comes back through onActivityResult.
            binding.btIncluiInfracao.setOnClickListener() {
                val intent = Intent(this, IncluirInfracaoActivity::class.java)
                intent.putExtra("objetoChamada", chamadaType)
                intent.putExtra("indiceRemocao", indiceRemocao)
                startActivityForResult(intent, INCLUI_INFRACAO)
            }

            binding.btAvancaFotos.setOnClickListener() {
                val remocaoType: ItemRemocaoType = chamadaType.listaRemocao!![indiceRemocao]
                // If no reason in prefs.listaMotivoRemocao matches, motivoRemocao is null, the
                // comparison is false and navigation proceeds.
                val motivoRemocao = prefs.listaMotivoRemocao!!.find { motivoRemocaoType -> motivoRemocaoType.nroIntMotivoRemocao == remocaoType.nroIntMotivoRemocao }
                if (motivoRemocao?.infracaoObrigatoria  == IndSimNaoEnum.S) {
                    val listaInfracoesSalvas: List<ItemInfracaoType?>? = remocaoType.listaInfracao
                    if (listaInfracoesSalvas == null || listaInfracoesSalvas.isEmpty()) {
                        // OK opens the add screen by clicking the add button, while RETORNAR only
                        // dismisses the dialog.
                        AlertDialog.Builder(this).setTitle("Atenção").setMessage("Obrigatório informar Infração para este veículo devido ao Motivo da Remoção")
                                .setPositiveButton("OK") { dialog, which ->
                                    binding.btIncluiInfracao.performClick()
                                }
                                .setNegativeButton("RETORNAR") { dialog, which ->

                                }.create().show()
                        // Stops the photo navigation below while a mandatory infraction is
                        // missing.
                        return@setOnClickListener
                    }
                }

                val intent = Intent(this, FotosActivity::class.java)
                intent.putExtra("objetoChamada", chamadaType)
                intent.putExtra("indiceRemocao", indiceRemocao)
                intent.putExtra("detalhes", detalhes)
                startActivity(intent)
            }

            // Runs executaPrimeiraUtilizacaoApp 900 ms after creation on this thread's looper.
            Handler().postDelayed({
                executaPrimeiraUtilizacaoApp()
            }, 900)
        } catch (ex: Exception) {
            CrashHandlerUtils().dialogErro(this, ex)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A cancelled result or any other request code leaves chamadaType unchanged.
            if (requestCode == INCLUI_INFRACAO && resultCode == Activity.RESULT_OK) {
                chamadaType = data!!.extras!!.getSerializable("objetoChamada") as ItemChamadaType
                atualizaListaInfracoes()
            }
        } catch (ex: Exception) {
            CrashHandlerUtils().dialogErro(this, ex)
        }
    }

    /**
     * Builds a new adapter and layout manager from the current removal's listaInfracao each call.
     * A null list falls through to the empty-state messages.
     */
    fun atualizaListaInfracoes() {
        try {
            val listaInfracoesExistentes = chamadaType.listaRemocao!![indiceRemocao].listaInfracao
            if (listaInfracoesExistentes != null) {
                with(binding.rvListaInfracoes) {
                    layoutManager = LinearLayoutManager(this@ListaInfracoesActivity)
                    itemAnimator = DefaultItemAnimator()
                    adapter = ListaInfracoesAdapter(listaInfracoesExistentes)
                    visibility = View.VISIBLE
                }
                binding.tvNenhumaInfracao.visibility = View.INVISIBLE
                binding.tvAvisoInfracoes.visibility = if (!detalhes) View.VISIBLE else View.GONE

                if (!detalhes) {
                    val itemTouch = object : SwipeDelete(this) {
                        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                            (binding.rvListaInfracoes.adapter as ListaInfracoesAdapter).remove(viewHolder.adapterPosition)
                            if ((binding.rvListaInfracoes.adapter as ListaInfracoesAdapter).itemCount == 0) {
                                configuraMensagensListaInfracoes()
                            }
                        }
                    }
                    ItemTouchHelper(itemTouch).attachToRecyclerView(binding.rvListaInfracoes)
                }
            } else {
                binding.rvListaInfracoes.adapter = ListaInfracoesAdapter(ArrayList())
                configuraMensagensListaInfracoes()
            }
        } catch (ex: Exception) {
            CrashHandlerUtils().dialogErro(this, ex)
        }
    }

    /**
     * Empty-state layout: it hides the list and the warning and shows the "no infractions" text.
     */
    fun configuraMensagensListaInfracoes() {
        binding.rvListaInfracoes.visibility = View.INVISIBLE
        binding.tvNenhumaInfracao.visibility = View.VISIBLE
        binding.tvAvisoInfracoes.visibility = View.GONE
    }

    private fun carregaInfracoesTEM(dialog: Boolean) {
        try {
            // Removals flagged as having no plate or chassis skip the lookup. A null flag throws
            // and is caught below.
            if (chamadaType.listaRemocao!![indiceRemocao].semPlacaChassi!!) {
                return
            }
            // The call is enqueued asynchronously, so the results arrive later in onResponse. A
            // null plate returns before any request is made.
            RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)?.listaInfracoesVeiculoTEM(placa = chamadaType.listaRemocao!![indiceRemocao].veiculo!!.placa
                    ?: return)?.enqueue(object : CallBackAdapterDialog<List<ItemInfracaoType>>(this) {
                        override fun onResponse(call: Call<List<ItemInfracaoType>>, response: Response<List<ItemInfracaoType>>) {
                            super.onResponse(call, response)
                            Log.d("responseInfracoesTEM", response.toString())
                            // An unsuccessful response is not handled here, so the list stays as
                            // it was.
                            if (response.isSuccessful()) {

                                if (response != null && response.body() != null && response.body()!!.size > 0) {
                                    for (item in response.body()!!) {
                                        listaInfracoes.add((item));
                                    }
                                }

                                val listaInfracoesSalvas = chamadaType.listaRemocao!![indiceRemocao].listaInfracao
                                // The empty message and its toast appear only when nothing was
                                // saved and nothing was fetched.
                                if ((listaInfracoesSalvas == null || listaInfracoesSalvas.isEmpty()) && listaInfracoes.size == 0) {
                                    binding.tvNenhumaInfracao.visibility = View.VISIBLE
                                    binding.tvAvisoInfracoes.visibility = View.GONE
                                    Toast.makeText(this@ListaInfracoesActivity, "Nenhuma infração importada do TEM para este veículo!", Toast.LENGTH_SHORT).show()
                                } else {
                                    chamadaType.listaRemocao!![indiceRemocao].listaInfracao = listaInfracoes

                                    val qtde = listaInfracoes.size
                                    // For example, 3 fetched items give "3 infrações importadas…",
                                    // and a single item gives the singular message.
                                    Toast.makeText(this@ListaInfracoesActivity, if ((qtde) > 1) "$qtde infrações importadas do TEM com sucesso para este veículo!" else "1 infração importada do TEM com sucesso para este veículo!", Toast.LENGTH_SHORT).show()
                                }

                                // Re-renders from the removal's list, which now points to
                                // listaInfracoes when results arrived.
                                atualizaListaInfracoes()
                            }
                        }
                    })
        } catch (ex: Exception) {
            CrashHandlerUtils().dialogErro(this, ex)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through the same back logic as the system back button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (detalhes) {
            super.onBackPressed()
        } else {
            // Outside details mode, going back starts NovaRemocaoActivity with recarregar set and
            // the edited chamadaType, so changes made here are carried back, and then this screen
            // finishes.
            val intent = Intent(this, NovaRemocaoActivity::class.java)
            intent.putExtra("objetoChamada", chamadaType)
            intent.putExtra("detalhes", detalhes)
            intent.putExtra("recarregar", true)
            intent.putExtra("indiceRemocao", indiceRemocao)
            startActivity(intent)
            this@ListaInfracoesActivity.finish()
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }
}
