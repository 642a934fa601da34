/*
 * Shows the details of one call passed in through intent extras and lets the agent open its
 * removals or its attendance, share a text summary, or cancel the call. onCreate reads the call,
 * the last event and an optional notification into three untyped fields. For manual-selection
 * notifications it may replace the call with a fresh copy from the server, and then it fills the
 * views through carregaDadosChamada. Cancellation is a chain: consultaUltimoEvento checks the
 * latest event on the server, abreDialogCancelamento shows a reason spinner filled from prefs,
 * cancelarChamada reads the chosen reason, and servicoCancelamento sends it and restarts
 * MainActivity in a cleared task. Most failures end in a CrashHandlerUtils error dialog.
 */
package com.zendetro.android.redmovelagente.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.adapter.MotivoCancelamentoRemocaoAdapter
import com.zendetro.android.redmovelagente.databinding.ActivityDetalhesChamadaBinding
import com.zendetro.android.redmovelagente.databinding.DialogChamadaTelefoneBinding
import com.zendetro.android.redmovelagente.databinding.DialogMotivoCancelamentoBinding
import com.zendetro.android.redmovelagente.enums.EventoMovelEnum
import com.zendetro.android.redmovelagente.enums.SituacaoChamadaEnum
import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.EventoMovelType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.MotivoCancelamentoRemocaoType
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.FormataLogradouroUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils

import java.io.Serializable

import retrofit2.Call
import retrofit2.Response

/**
 * Screen for a single call; every action on it reads the call from chamadaType, so any refresh of
 * that field changes what later clicks send.
 */
class DetalhesChamadaActivity : BaseActivity() {

    private lateinit var binding: ActivityDetalhesChamadaBinding
    /**
     * Declared as Any? and cast to ItemChamadaType at each use; a value of another type throws
     * ClassCastException, which the surrounding try blocks turn into an error dialog.
     */
    private var chamadaType: Any? = null
    /**
     * Last event handed over by the caller; it only drives the cancel button's visibility in
     * carregaDadosChamada, while the cancel click itself asks the server again.
     */
    private var eventoType: Any? = null
    /**
     * Non-null only when the screen is opened from a notification.
     */
    private var notificacaoMovelType: Any? = null

    private val SHOWCASE_ID = "DetalhesChamadaShowcase"

    override fun onCreate(savedInstanceState: Bundle?) {

        try {
            super.onCreate(savedInstanceState)
            binding = ActivityDetalhesChamadaBinding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Opening this activity without extras throws here, and the catch at the end of
            // onCreate shows the error dialog instead of crashing.
            val extras = intent.extras!!
            chamadaType = extras.getSerializable("objetoChamada")
            eventoType = extras.getSerializable("ultimoEvento")
            notificacaoMovelType = extras.getSerializable("notificacao")
            if (notificacaoMovelType != null) {
                // Only for SELECAO_MANUAL notifications is the call reloaded from the server
                // before display; on a failed request chamadaType keeps the copy from the extras.
                if ((notificacaoMovelType as NotificacaoMovelType).tipoNotificacao == TipoNotificacaoRedMovelEnum.SELECAO_MANUAL) {
                    consultaChamada((notificacaoMovelType as NotificacaoMovelType).nroIntChamadaGeral)
                    // A notification without a call number throws on the !! and skips the rest of
                    // onCreate through the catch.
                    val situacao = situacaoChamada((notificacaoMovelType as NotificacaoMovelType).nroIntChamadaGeral!!)
                    if (situacao != null) {
                        // The manual-selection warning opens only when the situation code equals
                        // NAO_ATENDIDA's codigo; a null situation opens nothing.
                        if (situacao == SituacaoChamadaEnum.NAO_ATENDIDA.codigo) {
                            abreDialogSelecaoManual()
                        }
                    }
                }
            }
            // Must run after consultaChamada so the views show the refreshed call when one was
            // fetched.
            carregaDadosChamada()
            binding.btListaRemocoes.setOnClickListener {
                val listaRemocoesIntent = Intent(this, ListaRemocoesActivity::class.java)
                // Passes whichever call object is current, refreshed or original, plus a detalhes
                // flag set to true.
                listaRemocoesIntent.putExtra("objetoChamada", this.chamadaType as Serializable)
                listaRemocoesIntent.putExtra("detalhes", true)
                startActivity(listaRemocoesIntent)
            }
            binding.btListaDetalhesAtendimento.setOnClickListener {
                val detalhesAtendimentoIntent = Intent(this, AtendimentoActivity::class.java)
                detalhesAtendimentoIntent.putExtra("objetoAtendimento", (chamadaType as ItemChamadaType).atendimentoVO as Serializable)
                startActivity(detalhesAtendimentoIntent)
            }
            binding.btCancelarChamada.setOnClickListener {
                // Cancellation starts with a server check of the latest event, not with the local
                // eventoType.
                consultaUltimoEvento((chamadaType as ItemChamadaType).nroIntChamadaGeral!!)
            }
            binding.ivDetalhesChamadaWhats.setOnClickListener {
                // trimMargin strips everything up to each "|", so the shared text reads e.g. "Nova
                // Chamada: 123", "Placa: ABC1D23, Sem Placa", then the formatted address, each on
                // its own line.
                val text = """RED Móvel
                    |Nova Chamada: ${binding.tvDetalhesNroChamada.text.toString()}
                    |Placa: ${binding.tvDetalhesChamadaPlaca.text ?: "Sem Placa"}
                    |Endereço: ${binding.tvDetalhesChamadaLogradouro.text.toString()}
                """.trimMargin()
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }
                // A chooser with no title lets the user pick any app that accepts text/plain.
                startActivity(Intent.createChooser(sendIntent, null))
            }

            // Handler() without arguments posts to the current thread's looper, so this runs on
            // the main thread about 900 ms after onCreate.
            Handler().postDelayed({
                executaPrimeiraUtilizacaoApp()
            }, 900)
        } catch (e: java.lang.Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Uses execute(), so the calling thread waits for the response; only a successful response
     * replaces chamadaType, and exceptions, including a null number on the !!, become an error
     * dialog.
     */
    private fun consultaChamada(nroChamada: Long?) {
        try {

            val response: Response<ItemChamadaType> = RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)?.consultaChamada(nroChamada!!)!!
                    .execute()
            if (response.isSuccessful) {
                this.chamadaType = response.body()!!
            }

        } catch (e: java.lang.Exception) {

            CrashHandlerUtils().dialogErro(this, e)

        }
    }

    /**
     * Builds a dialog that can't be dismissed by tapping outside or pressing back; CONFIRMAR hands
     * the dialog's own binding, which shadows the activity's binding field, to cancelarChamada.
     */
    fun abreDialogCancelamento() {

        val builder = AlertDialog.Builder(this)
        val binding = DialogMotivoCancelamentoBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        builder.setPositiveButton("CONFIRMAR") { dialog, which ->
            cancelarChamada(binding)
            dialog.dismiss()
        }
        builder.setNegativeButton("FECHAR") { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.setTitle("Cancelamento de Chamada")
        dialog.setMessage("Escolha o motivo de cancelamento desta chamada.")
        dialog.setCancelable(false)
        // The spinner is filled before show so a reason is already selectable when the dialog
        // appears.
        carregaSpinnerMotivosCancelamentoRemocao(binding)
        dialog.show()
    }

    private fun carregaSpinnerMotivosCancelamentoRemocao(dialogBinding: DialogMotivoCancelamentoBinding) {
        try {
            // A null list in prefs throws on the !!, and the error dialog appears while the
            // spinner stays empty.
            val listaMotivoCancelamentoRemocao: List<MotivoCancelamentoRemocaoType>? = prefs.listaMotivoCancelamentoRemocao
            val adapter = MotivoCancelamentoRemocaoAdapter(this, listaMotivoCancelamentoRemocao!!)
            dialogBinding.spMotivoCancelamentoRemocao.adapter = adapter
        } catch (e: java.lang.Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Warns that the call must be handled by phone and offers a button that starts ACTION_CALL,
     * which Android only allows with the CALL_PHONE permission.
     */
    private fun abreDialogSelecaoManual() {
        val dialogBuilder = AlertDialog.Builder(this)
        val binding = DialogChamadaTelefoneBinding.inflate(layoutInflater)
        binding.tvNroChamadaDialogTelefone.text = (this.chamadaType as ItemChamadaType).nroIntChamadaGeral.toString()
        binding.tvMensagemChamadaDialogTelefone.text = "Nenhum depósito habilitado para fazer esta remoção através do aplicativo. Contate o Disque Detran."
        dialogBuilder.setView(binding.root)
        dialogBuilder.setPositiveButton("LIGAR PARA CENTRAL") { dialog, which ->
            val callIntent = Intent(Intent.ACTION_CALL)
            // Hyphens are removed so the tel: URI holds only digits.
            callIntent.data = Uri.parse("tel:" + "0800-905-5555".replace("-", ""))
            startActivity(callIntent)
        }
        dialogBuilder.setNegativeButton("FECHAR") { dialog, which ->
            dialog.dismiss()
        }
        val dialog = dialogBuilder.create()
        dialog.setTitle("Aviso")
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun cancelarChamada(dialogBinding: DialogMotivoCancelamentoBinding) {
        try {
            // selectedItem is null when the spinner is empty, so the cast throws and the catch
            // shows an error instead of sending a request.
            val nroIntMotivoCancelamentoRemocao = (dialogBinding.spMotivoCancelamentoRemocao.selectedItem as MotivoCancelamentoRemocaoType).nroIntMotivoCancelamentoRemocao!!
            servicoCancelamento(nroIntMotivoCancelamentoRemocao)
        } catch (e: java.lang.Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Asynchronous: the result arrives in onResponse, and super.onResponse runs first so
     * CallBackAdapterDialog's own handling precedes the decision below.
     */
    private fun consultaUltimoEvento(nroIntChamada: Long) {
        try {
            val call: Call<EventoMovelType>? = RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)?.consultaUltimoEvento(nroIntChamada)
            call?.enqueue(object : CallBackAdapterDialog<EventoMovelType>(this) {
                override fun onResponse(call: Call<EventoMovelType>, response: Response<EventoMovelType>) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        // Only status 200 yields an event; another 2xx status such as 204 gives
                        // null, which still opens the cancellation dialog.
                        val eventoMovelType = if (response.code() == 200) response.body()!! else null
                        if (eventoMovelType != null) {
                            when (EventoMovelEnum.fromCodigo(eventoMovelType.codigo!!)) {
                                // Once the vehicle has left the site or reached the depot,
                                // cancellation is refused and FECHAR also closes this screen; any
                                // other event falls through to the reason dialog.
                                EventoMovelEnum.SAIDA_LOCAL, EventoMovelEnum.ENTREGA_DEPOSITO -> {
                                    val builder = AlertDialog.Builder(this@DetalhesChamadaActivity)
                                    builder.setTitle("Aviso")
                                    builder.setCancelable(false)
                                    builder.setMessage("Veículo já foi removido do local. Cancelamento não permitido nesta etapa.")
                                    builder.setPositiveButton("FECHAR") { dialog: DialogInterface, which ->
                                        dialog.cancel()
                                        finish()
                                    }
                                    val dialog = builder.create()
                                    dialog.show()
                                }
                                else -> abreDialogCancelamento()
                            }
                        } else {
                            abreDialogCancelamento()
                        }

                    }

                }
            })
        } catch (e: java.lang.Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Sends the current call number with the chosen reason; nothing happens here when the response
     * is not successful.
     */
    private fun servicoCancelamento(nroIntMotivoCancelamentoRemocao: Long) {
        try {
            val call: Call<Void>? = RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)?.cancelaChamada((chamadaType as ItemChamadaType).nroIntChamadaGeral!!, nroIntMotivoCancelamentoRemocao)
            call?.enqueue(object : CallBackAdapterDialog<Void>(this) {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        val intent = Intent(this@DetalhesChamadaActivity, MainActivity::class.java)
                        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so
                        // back no longer returns to this screen or to earlier ones.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        Toast.makeText(this@DetalhesChamadaActivity, "Chamada cancelada com sucesso.", Toast.LENGTH_SHORT).show()
                        this@DetalhesChamadaActivity.finish()
                        // Called after finish so the exit uses a fade instead of the default
                        // transition.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Fills every view from chamadaType; a missing removal list, vehicle or address throws on the
     * !! and stops filling at that point, showing the error dialog.
     */
    private fun carregaDadosChamada() {
        try {
            val type = chamadaType as ItemChamadaType
            binding.tvDetalhesNroChamada.text = type.nroIntChamadaGeral.toString()
            // joinToString uses ", " as separator: removals with plates "ABC1D23" and null give
            // "ABC1D23, Sem Placa".
            binding.tvDetalhesChamadaPlaca.text = type.listaRemocao!!.map { remocao -> remocao.veiculo!!.placa ?: "Sem Placa" }.joinToString()
            binding.tvDetalhesChamadaSituacao.text = type.situacao.toString()
            binding.tvDetalhesChamadaLogradouro.text = FormataLogradouroUtils.formataLogradouroCard(type.endereco!!)
            // The attendance label and card appear only when atendimentoVO exists; INVISIBLE keeps
            // their layout space when it doesn't.
            if (type.atendimentoVO != null) {
                binding.tvDetalhesChamadaAtendimentoLabel.visibility = View.VISIBLE
                binding.cardDetalhesChamadaAtendimento.visibility = View.VISIBLE
                val atendimentoVO = type.atendimentoVO!!
                binding.tvDetalhesChamadaCredenciado.text = atendimentoVO.crdAcionado
                binding.tvDetalhesChamadaPlacaGuincho.text = atendimentoVO.placaGuincho
                binding.tvDetalhesChamadaMotorista.text = atendimentoVO.nomeMotorista

            } else {
                binding.tvDetalhesChamadaAtendimentoLabel.visibility = View.INVISIBLE
                binding.cardDetalhesChamadaAtendimento.visibility = View.INVISIBLE
            }
            // Events before leaving the site show the cancel button, SAIDA_LOCAL and
            // ENTREGA_DEPOSITO hide it, other events leave it as the layout sets it, and no event
            // at all shows it.
            if (this.eventoType != null) {
                when (this.eventoType?.let { EventoMovelEnum.fromCodigo((it as EventoMovelType).codigo!!) }) {
                    EventoMovelEnum.ACEITE_CHAMADA, EventoMovelEnum.PARTIDA_CHAMADA, EventoMovelEnum.INICIO_REMOCAO -> binding.btCancelarChamada.visibility = View.VISIBLE
                    EventoMovelEnum.SAIDA_LOCAL, EventoMovelEnum.ENTREGA_DEPOSITO -> binding.btCancelarChamada.visibility = View.INVISIBLE
                    else -> {}
                }
            } else {
                binding.btCancelarChamada.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }
}
