/*
 * Shows the address of a call received through the intent, lets the agent edit it and submit the
 * call to the server, or, in read-only mode, forwards to the removal list. onCreate reads the
 * extras, carregaDetalhesLocalizacao fills the form, and the main button either runs
 * solicitaGuincho or opens ListaRemocoesActivity. solicitaGuincho writes the form back into
 * chamadaType, stamps the elapsed duration and posts the call asynchronously. The reply leads
 * either to the phone dialog or straight to the confirmation dialog. The phone dialog leaves
 * retornoMensagem set so that onResume can show the confirmation after the call, and the
 * confirmation ends by replacing this task with the main screen or the upload summary.
 */
package com.zendetro.android.redmovelagente.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.databinding.ActivityDetalhesLocalizacaoBinding
import com.zendetro.android.redmovelagente.databinding.DialogChamadaTelefoneBinding
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.EnderecoType
import com.zendetro.android.redmovelagente.type.FotoLocalType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.MensagemRetornoRedMovelType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

class DetalhesLocalizacaoActivity : BaseActivity() {

    /**
     * Server message kept from the phone dialog; onResume reads it when the call app returns and
     * clears it once the confirmation is shown.
     */
    private var retornoMensagem: MensagemRetornoRedMovelType? = null
    /**
     * Photos passed in by the previous screen; when non-empty, the confirmation offers to send
     * them and they are forwarded to ResumoUploadActivity.
     */
    private var listaFotosLocalRemocao: ArrayList<FotoLocalType>? = null
    private val SHOWCASE_ID = "DetalhesLocalizacaoShowcase"
    /**
     * Call taken from the intent; its address and duration are overwritten in place before this
     * same instance is sent.
     */
    var chamadaType: ItemChamadaType? = null
    /**
     * Body of the server's reply to incluiChamada, kept so the confirmation shown from onResume
     * can use it.
     */
    var respostaChamadaType: ItemChamadaType? = null
    private lateinit var binding: ActivityDetalhesLocalizacaoBinding
    /**
     * True opens the screen read-only: fields are disabled and the button leads to the removal
     * list instead of submitting.
     */
    var detalhes = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityDetalhesLocalizacaoBinding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            val bundle = intent.extras
            // A missing extras bundle or objetoChamada extra throws here and goes to the catch
            // below, leaving the form unfilled and both buttons without listeners.
            chamadaType = bundle!!.getSerializable("objetoChamada") as ItemChamadaType
            listaFotosLocalRemocao =
                bundle.getSerializable("listaFotosLocalRemocao") as ArrayList<FotoLocalType>?
            detalhes = bundle.getBoolean("detalhes", false)
            carregaDetalhesLocalizacao()
            binding.btSolicitarGuincho.setOnClickListener {
                if (!detalhes) {
                    solicitaGuincho()
                } else {
                    // Read-only mode forwards the same call object and flag to the removal list.
                    val intent = Intent(this, ListaRemocoesActivity::class.java).apply {
                        putExtra("objetoChamada", this@DetalhesLocalizacaoActivity.chamadaType)
                        putExtra("detalhes",detalhes)
                    }

                    // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task, so
                    // Back does not return here; every exit from this activity uses the same
                    // flags.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                }
            }
            binding.btFecharDetalhesLocalizacao.setOnClickListener {
                retornaTelaListaChamada()
            }
            val handler = Handler()
            handler.postDelayed({

            }, 900)

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(
                context = this,
                cause = e
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun carregaDetalhesLocalizacao() {
        try {
            // Only enabled state and the button label change; setText below still fills the
            // disabled fields so the values stay visible.
            if(detalhes){
                binding.btSolicitarGuincho.text = "Lista de Remoções"
                binding.etLogradouro.isEnabled = false
                binding.etNumero.isEnabled = false
                binding.etBairro.isEnabled = false
                binding.etCep.isEnabled = false
                binding.etMunicipio.isEnabled = false
                binding.etComplemento.isEnabled = false
                binding.etPontoReferencia.isEnabled = false
            }
            // Throws if the call has no address; the catch shows the error dialog and the fields
            // keep their layout defaults.
            val endereco: EnderecoType = chamadaType!!.endereco!!
            binding.etLogradouro.setText(endereco.logradouro)
            binding.etNumero.setText(endereco.numero)
            binding.etBairro.setText(endereco.bairro)
            binding.etComplemento.setText(endereco.complemento)
            binding.etPontoReferencia.setText(endereco.pontoReferencia)
            binding.etMunicipio.setText(endereco.nomeMunicipio)
            binding.etCep.setText(endereco.cep)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(
                context = this,
                cause = e
            )
        }
    }

    /**
     * Copies the form back into the call's own address object, overwriting every field; blank
     * inputs become empty strings.
     */
    private fun atualizaDetalhesEndereco() {
        val endereco: EnderecoType = chamadaType!!.endereco!!
        endereco.logradouro = binding.etLogradouro.text.toString()
        endereco.numero = binding.etNumero.text.toString()
        endereco.bairro = binding.etBairro.text.toString()
        endereco.nomeMunicipio = binding.etMunicipio.text.toString()
        // Hyphens are dropped from the postal code, so 12345-678 is stored as 12345678.
        endereco.cep = binding.etCep.text.toString().replace("-", "")
        endereco.complemento = binding.etComplemento.text.toString()
        endereco.pontoReferencia = binding.etPontoReferencia.text.toString()
    }

    /**
     * Runs only when detalhes is false. This try covers building and enqueueing the request, not
     * the callback, which runs later.
     */
    private fun solicitaGuincho() {
        try {
            atualizaDetalhesEndereco()
            /* Tempo de recebimento da chamada em relação a solicitação */
            val millis =
                Calendar.getInstance().timeInMillis - prefs.dataInicioChamada

            /* Calcular horas minutos e segundos */
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            // The remainders keep minutes and seconds in 0..59, e.g. 3,787,000 ms gives 1 hour,
            // 3 minutes and 7 seconds.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            // Hours are not wrapped like minutes and seconds, so %02d only pads: 5 hours gives
            // "05" and 100 hours gives "100".
            val h = String.format("%02d", hours)
            val m = String.format("%02d", minutes)
            val s = String.format("%02d", seconds)

            // For 3,787,000 ms elapsed this yields "01:03:07", with each part padded to two digits.
            val tempoDuracao = "$h:$m:$s"

            // The formatted duration travels to the server as part of the call object.
            chamadaType!!.duracaoChamada = tempoDuracao

            /*Debug*/
            val gsonPretty = GsonBuilder().setPrettyPrinting().create()
            // Both the compact and the pretty JSON forms of the call are printed to standard
            // output before sending.
            val jsonObjetoType: String = Gson().toJson(chamadaType)
            println(jsonObjetoType)
            val jsonObjetoTypePretty: String = gsonPretty.toJson(chamadaType)
            println(jsonObjetoTypePretty)

            // If no Retrofit instance or service is obtained, call is null and the safe calls skip
            // the request without telling the user.
            val retrofit: Retrofit? = RetrofitUtils.getRetrofitInstance()
            val redMovelRest: RedMovelRest? = retrofit?.create(RedMovelRest::class.java)

            val call = redMovelRest?.incluiChamada(chamadaType!!)

            call?.enqueue(object :
                CallBackAdapterDialog<ItemChamadaType>(this@DetalhesLocalizacaoActivity) {

                override fun onResponse(
                    call: Call<ItemChamadaType>,
                    response: Response<ItemChamadaType>
                ) {
                    super.onResponse(call, response)
                    /*TODO: ver a possibilidade de lançar exception para tratar o erro nesse nível e fazer overriding do método fail*/
                    if (response.isSuccessful) {
                        respostaChamadaType = response.body()
                        // A message in the reply routes to the phone dialog first; otherwise the
                        // confirmation appears directly.
                        if (response.body()!!.mensagem != null) {
                            abreDialogChamadaTelefone(respostaChamadaType!!)
                        } else
                            confirmacaoChamada(respostaChamadaType!!)
                    }
                }
            })

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(
                context = this,
                cause = e
            )
        }
    }

    /**
     * Reached from three paths: a reply without a message, closing the phone dialog, and onResume
     * after a call whose return code is 1.
     */
    internal fun confirmacaoChamada(chamada: ItemChamadaType) {
        try {
            var mensagem =
                "Chamada ${chamada.nroIntChamadaGeral} criada."
            var mensagemBotaoPositivo = "FECHAR"
            var mensagemBotaoNegativo = ""
            var existemFotos = false
            // A null photo list counts as zero, so only a list with at least one photo switches to
            // the ENVIAR FOTOS and FECHAR pair.
            if ((listaFotosLocalRemocao?.size ?: 0) > 0) {
                mensagem = """
                    |Chamada ${chamada.nroIntChamadaGeral} criada.
                    |Existem fotos para serem enviadas.
            """.trimMargin()
                mensagemBotaoPositivo = "ENVIAR FOTOS"
                mensagemBotaoNegativo = "FECHAR"
                existemFotos = true
            }

            // Not cancellable, so the user must pick a button, and each button's handler leaves
            // this screen.
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Aviso").setMessage(mensagem)
                .setCancelable(false)
                .setPositiveButton(mensagemBotaoPositivo) { _, _ ->
                    if (existemFotos)
                        abreTelaResumoUpload(chamada)
                    else
                        retornaTelaListaChamada()
                }.setNegativeButton(mensagemBotaoNegativo) { _, _ ->
                    retornaTelaListaChamada()
                }
            val alert = builder.create()
            alert.show()
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(
                context = this,
                cause = e
            )
        }

    }

    private fun retornaTelaListaChamada() {
        try {
            val intent = Intent(this@DetalhesLocalizacaoActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(
                context = this,
                cause = e
            )
        }

    }

    /**
     * Needs listaFotosLocalRemocao to be non-null; it is only reached when the list holds at least
     * one photo.
     */
    private fun abreTelaResumoUpload(chamada: ItemChamadaType) {
        val intent = Intent(this, ResumoUploadActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.putExtra("objetoChamada", chamada)
            this.putExtra("listaFotosLocalRemocao", listaFotosLocalRemocao!!)

        }
        startActivity(intent)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Expects resposta.mensagem to be non-null, as checked by the caller; storing it lets onResume
     * react once the call ends.
     */
    internal fun abreDialogChamadaTelefone(resposta: ItemChamadaType) {
        retornoMensagem = resposta.mensagem
        val builder = AlertDialog.Builder(this)
        val bindingDialog = DialogChamadaTelefoneBinding.inflate(layoutInflater)
        bindingDialog.tvNroChamadaDialogTelefone.text =
            resposta.nroIntChamadaGeral.toString()
        bindingDialog.tvMensagemChamadaDialogTelefone.text =
            resposta.mensagem!!.mensagem

        builder.setView(bindingDialog.root)

        // ACTION_CALL places the call directly rather than opening the dialer; hyphens are removed
        // from the number, so 3333-4444 becomes tel:33334444, and a null number throws.
        builder.setPositiveButton("LIGAR PARA CENTRAL") { _, _ ->
            val intent = Intent(Intent.ACTION_CALL)
            intent.data =
                Uri.parse("tel:${resposta.mensagem!!.telefoneDeContato!!.replace("-", "")}")
            startActivity(intent)
        }
        // Closing skips the call and goes straight to the confirmation.
        builder.setNegativeButton("FECHAR") { dialog, _ ->
            confirmacaoChamada(resposta)
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.setTitle("Aviso")
        // Being cancellable, Back or a tap outside closes it without showing the confirmation
        // then; retornoMensagem stays set for the next onResume.
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home runs the normal back navigation, and the result of super is still returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Only a return code of 1 triggers the confirmation, once; respostaChamadaType was set
        // before the phone dialog opened, so it is present here.
        retornoMensagem?.let {
            if (it.codigoRetorno != null && it.codigoRetorno == 1L) {
                confirmacaoChamada(respostaChamadaType!!)
                retornoMensagem = null
            }
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }
}
