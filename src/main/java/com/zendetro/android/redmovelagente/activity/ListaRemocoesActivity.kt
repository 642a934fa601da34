/*
 * Shows the removals recorded on a call as a list, and lets the user open, select, delete or add
 * removals before going on to the call's location screen. onCreate reads the call object and flags
 * from the intent extras and binds the list to the call's own listaRemocao. Selection state lives
 * on each item's selecionado field: onMethodCallback sets it and inicializaListaRemocoes clears
 * it. Deleting or leaving with unsaved removals goes through confirmaDesfazimento, and a confirmed
 * discard returns to MainActivity. When detalhes is true the screen is read-only: no
 * swipe-to-delete, no new-removal button, and tapping a row opens that removal.
 */
package com.zendetro.android.redmovelagente.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.adapter.ListaRemocoesAdapter
import com.zendetro.android.redmovelagente.databinding.ActivityListaRemocoesBinding
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.SwipeDelete
import com.zendetro.android.redmovelagente.type.FotoLocalType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RecyclerViewClickHandler
import java.io.Serializable

/**
 * Receives row taps from ListaRemocoesAdapter through onMethodCallback.
 */
class ListaRemocoesActivity : BaseActivity(),
    ListaRemocoesAdapter.AdapterCallback {

    private val SHOWCASE_ID = "ListaRemocoesShowcase"

    private var indiceRemocao: Int = 0
    /**
     * Read-only mode flag taken from the intent; it controls swipe, button visibility, tap
     * behaviour and back navigation.
     */
    var detalhes = false

    /**
     * Only forwarded to LocalizacaoChamadaActivity, and only when it is non-null.
     */
    private var listaFotosLocalRemocao: ArrayList<FotoLocalType>? = null

    lateinit var chamadaType: ItemChamadaType

    private lateinit var binding: ActivityListaRemocoesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // Inflate view binding
            binding = ActivityListaRemocoesBinding.inflate(layoutInflater)
            val view = binding.root
            setContentView(view)

            binding.rvListaRemocoes.layoutManager = LinearLayoutManager(this)
            // Starts with an empty adapter, so the list stays blank when carregaListaRemocoes
            // finds no removals to show.
            binding.rvListaRemocoes.adapter = ListaRemocoesAdapter(
                ArrayList<ItemRemocaoType>(),
                this
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // The extras are required, and a missing bundle throws into the catch below; the call
            // object is also the source of every list the screen shows.
            chamadaType =
                intent.extras!!.getSerializable("objetoChamada") as ItemChamadaType
            listaFotosLocalRemocao =
                intent.extras!!.getSerializable("listaFotosLocalRemocao") as ArrayList<FotoLocalType>?
            detalhes = intent.extras!!.getBoolean("detalhes", false)
            indiceRemocao = intent.extras!!.getInt("indiceRemocao", 0)
            // A call with no removal list has nothing to show, so the user is sent straight to
            // create one and this screen closes without the rest of the setup.
            if (chamadaType.listaRemocao == null) {
                val chamadaIntent = Intent(this, NovaRemocaoActivity::class.java)
                chamadaIntent.putExtra("objetoChamada", chamadaType)
                startActivity(chamadaIntent)
                finish()
            } else {
                carregaListaRemocoes()
                // Swipe-to-delete is attached only in edit mode.
                if (!detalhes) {
                    val callback: ItemTouchHelper.Callback =
                        object : SwipeDelete(this@ListaRemocoesActivity) {
                            override fun onSwiped(
                                viewHolder: RecyclerView.ViewHolder,
                                direction: Int
                            ) {
                                excluirItem(viewHolder)
                            }
                        }
                    val itemTouchHelper = ItemTouchHelper(callback)
                    itemTouchHelper.attachToRecyclerView(binding.rvListaRemocoes)
                }
                configuraVisibilidadeBotaoNovaRemocao()
                binding.rvListaRemocoes.setOnTouchListener(RecyclerViewClickHandler(binding.rvListaRemocoes))
                // Clicks on the list clear any row selection.
                binding.rvListaRemocoes.setOnClickListener {
                    inicializaListaRemocoes()
                }
                binding.btNovaRemocao.setOnClickListener {
                    val chamadaIntent = Intent(
                        this@ListaRemocoesActivity,
                        NovaRemocaoActivity::class.java
                    )
                    chamadaIntent.putExtra("objetoChamada", chamadaType)
                    startActivity(chamadaIntent)
                }
                binding.btExcluirRemocao.setOnClickListener {
                    // Deletes the row that onMethodCallback marked as selected, found as the first
                    // item whose selecionado is true.
                    val adt =
                        binding.rvListaRemocoes.adapter as ListaRemocoesAdapter?
                    val holder: RecyclerView.ViewHolder =
                        binding.rvListaRemocoes.findViewHolderForAdapterPosition(
                            adt!!.lista.indexOfFirst {
                                it.selecionado == true
                            })!!
                    excluirItem(holder)
                }
                binding.btLocalizacaoChamada.setOnClickListener {
                    inicializaListaRemocoes()
                    // The location screen opens only when GPS is on and in high-accuracy mode;
                    // otherwise a dialog offers to open the system location settings.
                    if (conexaoUtils.temGPSHabilitado(baseContext)) {
                        if (Settings.Secure.LOCATION_MODE_HIGH_ACCURACY == conexaoUtils.retornaModoPrecisaoGPS(
                                baseContext
                            )
                        ) {
                            val chamadaIntent = Intent(
                                this@ListaRemocoesActivity,
                                LocalizacaoChamadaActivity::class.java
                            )
                            chamadaIntent.putExtra(
                                "objetoChamada",
                                chamadaType
                            )
                            if (listaFotosLocalRemocao != null) {
                                chamadaIntent.putExtra(
                                    "listaFotosLocalRemocao",
                                    listaFotosLocalRemocao as Serializable
                                )
                            }
                            chamadaIntent.putExtra("detalhes", detalhes)
                            startActivity(chamadaIntent)
                        } else {
                            // GPS não está com alta precisão. Exibindo caixa de diálogo para
                            // usuário configurar
                            val builder = AlertDialog.Builder(this@ListaRemocoesActivity)
                            builder.setTitle("Aviso")
                            builder.setMessage("Ajustar GPS para Alta Precisão")
                            builder.setPositiveButton("CONFIGURAR") { dialog, which -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                            val dialog = builder.create()
                            dialog.show()
                        }
                    } else {
                        // GPS não está habilitado. Exibindo caixa de diálogo para usuário
                        // habilitar
                        val builder = AlertDialog.Builder(this@ListaRemocoesActivity)
                        builder.setTitle("Aviso")
                        builder.setMessage("GPS Indisponível")
                        builder.setPositiveButton("HABILITAR GPS") { dialog, which -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
                // Runs on the main looper after a 900 ms delay.
                Handler().postDelayed(
                    {
                        executaPrimeiraUtilizacaoApp()
                    },
                    900
                )
            }
        } catch (e: Exception) {
            // Any failure during setup is passed to CrashHandlerUtils instead of crashing the
            // activity.
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * With exactly one removal left, deleting it would discard the whole record, so the user must
     * confirm. Yes removes it and returns home, while No reloads the list to restore the swiped
     * row. With any other count, the row is removed at once.
     */
    fun excluirItem(viewHolder: RecyclerView.ViewHolder) {
        if (chamadaType.listaRemocao == null || chamadaType.listaRemocao!!.size != 1) {
            removeItemDaLista(viewHolder)
        } else {
            confirmaDesfazimento(
                {
                    removeItemDaLista(viewHolder)
                    navegaParaTelaInicial()
                },
                { carregaListaRemocoes() })
        }
        configuraVisibilidadeBotaoNovaRemocao()
    }

    /**
     * Removes by the holder's current adapter position and refreshes the whole list; the delete
     * button is hidden because no row stays selected.
     */
    private fun removeItemDaLista(viewHolder: RecyclerView.ViewHolder) {
        with(binding) {
            val adapter =
                rvListaRemocoes.adapter as ListaRemocoesAdapter?
            adapter!!.remove(viewHolder.adapterPosition)
            adapter.notifyDataSetChanged()
            btExcluirRemocao.visibility = View.GONE
        }
    }

    /**
     * Hidden in read-only mode or when the list already holds MAXIMO_REMOCOES entries; shown for a
     * null list. For example, if the list size equals that maximum, the button is hidden until a
     * removal is deleted.
     */
    private fun configuraVisibilidadeBotaoNovaRemocao() {
        binding.btNovaRemocao.visibility =
            if (!detalhes)  if (chamadaType.listaRemocao == null || chamadaType.listaRemocao!!.size != NovaRemocaoActivity.CombinacaoRemocoes.MAXIMO_REMOCOES) View.VISIBLE else View.GONE
            else View.GONE
    }

    /**
     * Only called once listaRemocao is known to be non-null. The list is rebound to a new adapter
     * only when non-empty, and the selection is always reset afterwards.
     */
    private fun carregaListaRemocoes() {
        try {
            if (chamadaType.listaRemocao!!.isNotEmpty()) {
                val adt = ListaRemocoesAdapter(
                    chamadaType.listaRemocao!!,
                    this
                )
                val llm = LinearLayoutManager(this)
                binding.rvListaRemocoes.layoutManager = llm
                binding.rvListaRemocoes.itemAnimator = DefaultItemAnimator()
                binding.rvListaRemocoes.adapter = adt
            }
            inicializaListaRemocoes()
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Resets every item's selecionado to null and hides the delete button, so no row shows as
     * selected.
     */
    private fun inicializaListaRemocoes() {
        if (chamadaType.listaRemocao != null) {
            for (item in chamadaType.listaRemocao!!) {
                item.selecionado = null
            }
        }
        binding.rvListaRemocoes.adapter?.notifyDataSetChanged()
        binding.btExcluirRemocao.visibility = View.GONE
    }

    /**
     * In read-only mode a tap opens the removal. Otherwise it marks only the tapped item as
     * selected: tapping position 2 in a list of three leaves false, false, true. It then shows the
     * delete button.
     */
    override fun onMethodCallback(posicao: Int) {
        if (detalhes) carregaRemocao(posicao) else {
            val listaRemocao = chamadaType.listaRemocao
            if (listaRemocao != null) {
                for ((index, item) in listaRemocao.withIndex()) {
                    item.selecionado = index == posicao
                }
            }
            binding.rvListaRemocoes.adapter?.notifyDataSetChanged()
            binding.btExcluirRemocao.visibility = View.VISIBLE
        }
    }

    /**
     * Opens NovaRemocaoActivity in details mode for the removal at this position, passing the same
     * call object.
     */
    private fun carregaRemocao(position: Int) {
        detalhes = true
        val chamadaIntent = Intent(this, NovaRemocaoActivity::class.java)
        chamadaIntent.putExtra("objetoChamada", chamadaType)
        chamadaIntent.putExtra("detalhes", detalhes)
        chamadaIntent.putExtra("indiceRemocao", position)
        startActivity(chamadaIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 99 with RESULT_OK replaces the call object, and the list is then
        // rebuilt from the returned one.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            chamadaType =
                data!!.extras!!.getSerializable("objetoChamada") as ItemChamadaType
            carregaListaRemocoes()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow follows the same path as the back key.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back leaves directly in read-only mode. In edit mode with removals present, it asks before
     * discarding and returns home on Yes. With a null or empty list, the press does nothing.
     */
    override fun onBackPressed() {
        if (detalhes) {
            super.onBackPressed()
        } else if (chamadaType.listaRemocao != null && chamadaType.listaRemocao!!
                .isNotEmpty()
        ) {
            confirmaDesfazimento(
                { navegaParaTelaInicial() },
                {}
            )
        }
    }

    /**
     * Shared confirmation dialog: Yes runs positiveCallback, and No runs negativeCallback then
     * dismisses the dialog.
     */
    private fun confirmaDesfazimento(
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(this)
            .setTitle("Atenção")
            .setMessage("Descartar o registro das remoções informadas?")
            .setPositiveButton("SIM") { _, _ -> positiveCallback() }
            .setNegativeButton("NÃO") { dialog, _ ->
                negativeCallback()
                dialog.dismiss()
            }
            .create()
        dialog.show()
    }

    /**
     * With CLEAR_TOP, any activities above an existing MainActivity in the task are removed, and
     * this activity also finishes.
     */
    private fun navegaParaTelaInicial() {
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        finish()
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }
}
