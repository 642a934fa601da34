/*
 * Drives the screen where an agent adds a vehicle removal to a call (chamada) or opens an existing
 * one. The vehicle comes from a plate/chassis lookup or from a no-plate form. Extras choose the
 * mode. In new mode the search box toggles between the looked-up card and the no-plate form, and
 * it also sets `semPlaca`. In detail or reload mode the stored removal at `indiceRemocao` is shown
 * read-only. The advance button validates the reason, the size mix and duplicates.
 * `atribuiObjetoChamada` then appends the removal to the shared `chamadaType` before
 * `ListaInfracoesActivity` is opened. Back navigation chooses between the removal list and the
 * main screen.
 */
package com.zendetro.android.redmovelagente.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.adapter.CorAdapter
import com.zendetro.android.redmovelagente.adapter.MotivoRemocaoAdapter
import com.zendetro.android.redmovelagente.adapter.PorteAdapter
import com.zendetro.android.redmovelagente.databinding.ActivityNovaRemocaoBinding
import com.zendetro.android.redmovelagente.dialog.ErroDialog
import com.zendetro.android.redmovelagente.enums.CorVeiculoEnum
import com.zendetro.android.redmovelagente.enums.IndSimNaoEnum
import com.zendetro.android.redmovelagente.enums.MotivoRemocaoEnum
import com.zendetro.android.redmovelagente.enums.PorteVeiculoEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.type.MotivoRemocaoType
import com.zendetro.android.redmovelagente.type.VeiculoType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils

import java.util.Locale

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

class NovaRemocaoActivity : BaseActivity() {

    private val SHOWCASE_ID = "NovaRemocaoShowcase"

    /**
     * View binding inflated in onCreate. Every method reads views through it, so none may run
     * before onCreate sets it.
     */
    private lateinit var binding: ActivityNovaRemocaoBinding
    /**
     * The call being edited, taken from the "objetoChamada" extra. New removals are appended to
     * its `listaRemocao`, and the whole object is passed on to the next screens.
     */
    private lateinit var chamadaType: ItemChamadaType

    /**
     * Request codes for the two speech-recognition launches. `onActivityResult` uses them to
     * decide which field receives the recognized text.
     */
    private val MICROFONE_REQUEST_MARCA = 701
    private val MICROFONE_REQUEST_OBS = 702

    /**
     * Position in `chamadaType.listaRemocao` of the removal shown or being edited. It comes from
     * the extras and is moved to the new last index when `atribuiObjetoChamada` appends an item.
     */
    private var indiceRemocao: Int = 0
    /**
     * `detalhes` and `recarregar` both come from the extras, and either of them puts the screen in
     * read-only mode. `recarregar` also makes back navigation drop the removal at `indiceRemocao`.
     */
    private var detalhes = false
    private var recarregar = false
    /**
     * True while the no-plate form is in use. It decides whether the size, the validation and the
     * saved vehicle come from the form or from `veiculoType`, and where the reason card is
     * anchored.
     */
    private var semPlaca = false
    /**
     * Result of the last successful lookup in `consultaVeiculo`. It stays null in detail or reload
     * mode.
     */
    private var veiculoType: VeiculoType? = null
    /**
     * Reason currently chosen. In new mode the spinner listener sets it; in read-only mode it is
     * read from the positioned spinner.
     */
    private var motivoRemocao: MotivoRemocaoType? = null

    /**
     * Working list that a new removal is appended to. When the call already has a list this is the
     * same list, so the append changes `chamadaType` directly.
     */
    private var listaRemocaoAux: MutableList<ItemRemocaoType>? = null
    private var remocaoType : ItemRemocaoType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityNovaRemocaoBinding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // The extras must exist and must hold a serializable `ItemChamadaType`; otherwise the
            // `!!` or the cast throws, and the catch at the end of onCreate shows the error
            // dialog.
            intent.extras!!.apply {
                chamadaType = this.getSerializable("objetoChamada") as ItemChamadaType
                detalhes = this.getBoolean("detalhes", false)
                recarregar = this.getBoolean("recarregar", false)
                indiceRemocao = this.getInt("indiceRemocao", 0)
            }

            // Field length caps: 21 for plate/chassis, 200 for observations (matching the counter
            // in `atualizaContagemCaracteresObs`) and 40 for make/model.
            binding.etPesquisaNovaRemocao.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(21))
            binding.etNovaRemocaoObs.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
            binding.etSemPlacaMarcaModelo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))

            // New-removal mode: the fields are wired for input. Every other mode falls to the
            // read-only branch below.
            if (!detalhes && !recarregar) {
                // Treats a finger lift that lands inside the right compound drawable's zone as a
                // tap on the microphone icon. The zone is the view's right edge minus the drawable
                // width plus 20. The event is consumed, so the field does not also take focus; any
                // other touch is passed on.
                binding.etSemPlacaMarcaModelo.setOnTouchListener { _: View?, event: MotionEvent ->
                    val DRAWABLE_RIGHT = 2
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (event.rawX >= binding.etSemPlacaMarcaModelo.right - (binding.etSemPlacaMarcaModelo.compoundDrawables[DRAWABLE_RIGHT].bounds.width() + 20)) {
                            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                            // `resolveActivity` is null when no app handles speech recognition, so
                            // the user gets a toast instead of an activity-not-found failure.
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivityForResult(intent, MICROFONE_REQUEST_MARCA)
                            } else {
                                Toast.makeText(this, "Funcionalidade não suportada pelo dispositivo", Toast.LENGTH_SHORT).show()
                            }
                            return@setOnTouchListener true
                        }
                    }
                    return@setOnTouchListener false
                }

                // Same right-icon hit test, but the icon here is a search button. A blank field
                // shows a warning; otherwise the lookup starts and the keyboard is hidden.
                binding.etPesquisaNovaRemocao.setOnTouchListener { _: View?, event: MotionEvent ->
                    val DRAWABLE_RIGHT = 2
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (event.rawX >= binding.etPesquisaNovaRemocao.right - (binding.etPesquisaNovaRemocao.compoundDrawables[DRAWABLE_RIGHT].bounds.width() + 20)) {

                            if (binding.etPesquisaNovaRemocao.text.isBlank()) {
                                val erroDialog = ErroDialog()
                                erroDialog.configuraMensagem("Aviso", "Informe a Placa ou o Chassi para realizar a consulta.")
                                erroDialog.show(supportFragmentManager, "erroExcecao")
                            } else {
                                consultaVeiculo(binding.etPesquisaNovaRemocao.text.toString())
                                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                            return@setOnTouchListener true
                        }
                    }
                    return@setOnTouchListener false
                }

                binding.etNovaRemocaoObs.setOnTouchListener { _: View?, event: MotionEvent ->
                    val DRAWABLE_RIGHT = 2
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (event.rawX >= binding.etNovaRemocaoObs.right - (binding.etNovaRemocaoObs.compoundDrawables[DRAWABLE_RIGHT].bounds.width() + 20)) {
                            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivityForResult(intent, MICROFONE_REQUEST_OBS)
                            } else {
                                Toast.makeText(this, "Funcionalidade não suportada pelo dispositivo", Toast.LENGTH_SHORT).show()
                            }
                            return@setOnTouchListener true
                        }
                    }
                    return@setOnTouchListener false
                }

                // Sets the counter for the field's initial text before the watcher starts tracking
                // edits.
                atualizaContagemCaracteresObs(binding.etNovaRemocaoObs.text.length)
                binding.etNovaRemocaoObs.addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        atualizaContagemCaracteresObs(s.toString().length)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                // The screen opens with an empty search box, so the no-plate form is the active
                // source until the user types.
                carregaSpinnerCorVeiculoSemPlaca()
                carregaSpinnerPorteVeiculoSemPlaca()
                carregaSpinnerMotivosRemocaoSemPlaca()
                semPlaca = true

                // Switches the layout on every edit of the search box. Non-empty text resets the
                // no-plate fields and hides the form, the reason and the advance button until a
                // lookup fills the card. Clearing the box brings the no-plate form back. Any edit
                // hides a previously loaded vehicle card.
                binding.etPesquisaNovaRemocao.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged( s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.isNotEmpty()) {
                            binding.etSemPlacaMarcaModelo.setText("")
                            binding.etNovaRemocaoObs.setText("")
                            binding.spSemPlacaPorte.setSelection(0)
                            binding.spSemPlacaCor.setSelection(0)
                        }
                        binding.layNovaRemocaoDados.visibility = View.INVISIBLE
                        binding.layNovaRemocaoSemPlaca.visibility = if (s.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                        binding.etNovaRemocaoObs.visibility = if (s.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                        binding.spMotivoRemocao.visibility = if (s.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                        binding.cardViewMotivoRemocao.visibility = if (s.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                        binding.tvNovaRemocaoCaracteresObs.visibility = if (s.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                        binding.btAvancarListaInfracoes.visibility = if (s.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                        // Keeps `semPlaca` in step with the box; the constraint call then
                        // re-anchors the reason card under whichever block is now shown.
                        semPlaca = s.isEmpty()
                        ajustaConstraintCardMotivo()
                    }
                })

                binding.spMotivoRemocao.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected( parent: AdapterView<*>, view: View?, position: Int, id: Long ) {
                        motivoRemocao = parent.getItemAtPosition(position) as MotivoRemocaoType
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            } else {
                // Read-only mode: the search box is removed and the stored removal's vehicle card
                // is shown instead.
                binding.etPesquisaNovaRemocao.visibility = View.GONE
                binding.layNovaRemocaoSemPlaca.visibility = View.INVISIBLE
                supportActionBar?.title = "Detalhes da Remoção"

                // `indiceRemocao` must point at an existing item in a non-null list, and that item
                // must carry a vehicle, or this line throws.
                val remocao = chamadaType.listaRemocao!![indiceRemocao]
                remocaoType = remocao
                carregaCard(remocao.veiculo!!)
                binding.spMotivoRemocao.isEnabled = false
                // Runs after `carregaCard`, which has already set the reason adapter and moved it
                // to the stored reason, so the selected item is that reason.
                motivoRemocao = binding.spMotivoRemocao.selectedItem as MotivoRemocaoType
                binding.etNovaRemocaoObs.setText(remocao.observacao)
                binding.etNovaRemocaoObs.isEnabled = false
                // Clears the drawables so the microphone icon is not shown on a disabled field.
                binding.etNovaRemocaoObs.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            binding.btAvancarListaInfracoes.setOnClickListener {
                // Reload mode skips field checks. A looked-up vehicle needs no form check. Only
                // no-plate entries must pass `validaCamposSemPlaca` before advancing.
                if (recarregar || !semPlaca || validaCamposSemPlaca()) {
                    avancaListaInfracoes()
                } else {
                    val erroDialog = ErroDialog()
                    erroDialog.configuraMensagem("Aviso", "Informe Marca/Modelo, Cor e Porte para Veículo Sem Placa.")
                    erroDialog.show(supportFragmentManager, "erroExcecao")
                }
            }

            // Runs `executaPrimeiraUtilizacaoApp` on the main thread 900 ms after setup.
            Handler().postDelayed({ executaPrimeiraUtilizacaoApp() }, 900)
        } catch (e: Exception) {
            // Any exception during setup, including missing extras or a bad index, is shown in the
            // crash dialog and is not rethrown.
            CrashHandlerUtils().dialogErro(this@NovaRemocaoActivity, e)
        }
    }

    /**
     * Checks, in order, the reason choice, then the heavy-vehicle warning, then (in new mode) the
     * append. Only after that does it open the infractions screen. When the stored reason list is
     * empty, nothing happens at all.
     */
    private fun avancaListaInfracoes() {
        if (prefs.listaMotivoRemocao!!.isNotEmpty()) {
            if (binding.spMotivoRemocao.visibility == View.VISIBLE) {
                // The "Não Informado" placeholder carries the NENHUM code, so a still-unchosen
                // reason never reaches the save.
                if (motivoRemocao!!.nroIntMotivoRemocao != MotivoRemocaoEnum.NENHUM.codigo.toLong()) {
                    // A heavy vehicle in new mode gets a confirmation first. In reload mode
                    // `semPlaca` stays false and `veiculoType` stays null, so `portePesado` is
                    // false and the dialog is skipped.
                    if (detalhes || !portePesado()) {
                        // Only new mode appends a removal. Detail and reload modes reopen the
                        // infractions screen for the existing item at `indiceRemocao`.
                        if (!recarregar && !detalhes) {
                            if (atribuiObjetoChamada()) {
                                abreListaInfracoes()
                            }
                        } else {
                            abreListaInfracoes()
                        }
                    } else {
                        // On "CIENTE" the removal is appended and the next screen opens only if
                        // `atribuiObjetoChamada` accepts it; "FECHAR" leaves everything unchanged.
                        val builder = AlertDialog.Builder(this@NovaRemocaoActivity)
                        builder
                            .setTitle("Atenção")
                            .setMessage("Informe apenas um veículo de porte pesado combinado por chamada. Por exemplo, o cavalo mecânico e suas próprias carretas.")
                            .setPositiveButton("CIENTE") { dialogInterface, i ->
                                if (atribuiObjetoChamada()) {
                                    abreListaInfracoes()
                                }
                            }
                            .setNegativeButton("FECHAR") { dialogInterface, i ->
                            }
                        builder.create().show()
                    }
                } else {
                    // Motivo ainda não escolhido: abre o combo para seleção
                    binding.spMotivoRemocao.performClick()
                }
            } else if (prefs.listaMotivoRemocao!!.isNotEmpty()  && binding.spMotivoRemocao.visibility == View.INVISIBLE) {
                val erroDialog = ErroDialog()
                erroDialog.configuraMensagem("Aviso", "Organização não possui convênio para realizar esta remoção!")
                erroDialog.show(supportFragmentManager, "erroExcecao")
            }
        }
    }

    private fun portePesado(): Boolean {
        // `&&` binds tighter than `||`, so this reads as two cases. Either a looked-up vehicle
        // whose size code is the heavy code, or a no-plate entry whose size spinner shows PESADOS.
        return (!semPlaca && veiculoType?.codPorte != null && veiculoType?.codPorte == PorteVeiculoEnum.PESADOS.codigo || semPlaca && binding.spSemPlacaPorte.selectedItem as PorteVeiculoEnum == PorteVeiculoEnum.PESADOS)
    }

    private fun validaCamposSemPlaca(): Boolean {
        // Position 0 in the color and size spinners counts as no choice. Each enum's first
        // constant therefore cannot satisfy the check; a blank make/model fails it too.
        return !binding.etSemPlacaMarcaModelo.text.isNullOrBlank() && binding.spSemPlacaCor.selectedItemPosition > 0 && binding.spSemPlacaPorte.selectedItemPosition > 0
    }

    private fun abreListaInfracoes() {
        // Passes the updated call and the removal's index along with both mode flags, so the next
        // screen works on the same item.
        val intent = Intent(this, ListaInfracoesActivity::class.java)
        intent.putExtra("objetoChamada", chamadaType)
        intent.putExtra("indiceRemocao", indiceRemocao)
        intent.putExtra("recarregar", recarregar)
        intent.putExtra("detalhes", detalhes)
        startActivity(intent)
    }

    /**
     * The position in the spinner's list, which holds the "Não Informado" entry that
     * configuraPreSelecaoMotivoRemocao puts at position 0. With no match, the result is 0.
     */
    private fun retornaIndiceMotivo(nroIntMotivoRemocao: Long): Int {
        // When several entries share the code, the last matching position wins.
        var index = 0

        // Looked up in the spinner's own list, which may be filtered and may hold the placeholder.
        val motivos = binding.spMotivoRemocao.adapter as MotivoRemocaoAdapter
        (0 until motivos.count).forEach { i ->
            if (motivos.getItem(i)!!.nroIntMotivoRemocao == nroIntMotivoRemocao) {
                index = (i)
            }
        }
        return index
    }

    private fun configuraPreSelecaoMotivoRemocao(listaBase: List<MotivoRemocaoType>): List<MotivoRemocaoType>{
        // Only lists with two or more reasons get the placeholder. For example, three reasons
        // become four entries with "Não Informado" at 0, which forces an explicit choice. A single
        // reason stays alone and is selected by default. An empty list stays empty, which hides
        // the combo.
        return if (listaBase.size > 1){
            mutableListOf<MotivoRemocaoType>().apply {
                this.add(MotivoRemocaoType().apply { descMotivoRemocao = "Não Informado"; nroIntMotivoRemocao = MotivoRemocaoEnum.NENHUM.codigo.toLong() })
                this.addAll(listaBase)
            }
        } else listaBase
    }

    private fun carregaSpinnerMotivosRemocaoSemPlaca() {
        // The no-plate form always offers the full stored reason list; only looked-up vehicles get
        // filtered.
        val listaMotivoRemocao = configuraPreSelecaoMotivoRemocao(prefs.listaMotivoRemocao!!)

        // The card follows the spinner's visibility so an empty combo leaves no empty frame.
        binding.spMotivoRemocao.visibility = if (listaMotivoRemocao.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        binding.cardViewMotivoRemocao.visibility = binding.spMotivoRemocao.visibility
        binding.spMotivoRemocao.adapter = MotivoRemocaoAdapter(this, listaMotivoRemocao)
    }

    private fun carregaSpinnerMotivosRemocao(veiculo: VeiculoType) {
        try {
            var listaMotivoRemocao: List<MotivoRemocaoType> = prefs.listaMotivoRemocao!!

            // When the lookup sets `indFurto` to anything but 3, only reasons flagged
            // `infracaoRoubo == S` are offered. A reason with a null flag makes the `!!` throw,
            // and the catch below shows it.
            if (veiculo.indFurto != null && veiculo.indFurto !=  3.toByte()) {
                listaMotivoRemocao = prefs.listaMotivoRemocao!!.filter { motivoRemocaoType -> motivoRemocaoType.infracaoRoubo!! == IndSimNaoEnum.S }
            }

            listaMotivoRemocao = configuraPreSelecaoMotivoRemocao(listaMotivoRemocao)

            binding.spMotivoRemocao.visibility = if (listaMotivoRemocao.isEmpty()) View.INVISIBLE else View.VISIBLE
            binding.cardViewMotivoRemocao.visibility = binding.spMotivoRemocao.visibility
            binding.spMotivoRemocao.adapter = MotivoRemocaoAdapter(this, listaMotivoRemocao)

            // In read-only mode a stored NENHUM reason hides the combo, so `avancaListaInfracoes`
            // later shows the no-agreement warning. Any other stored reason is selected in the
            // combo.
            if (detalhes || recarregar) {
                if (chamadaType.listaRemocao!![indiceRemocao].nroIntMotivoRemocao!!.toInt() == MotivoRemocaoEnum.NENHUM.codigo) {
                    binding.spMotivoRemocao.visibility = View.INVISIBLE
                    binding.cardViewMotivoRemocao.visibility = binding.spMotivoRemocao.visibility
                }
                else setarComboMotivoRemocao()
            }
        } catch(e: Exception) {
            CrashHandlerUtils().dialogErro(this@NovaRemocaoActivity, e)
        }
    }

    private fun setarComboMotivoRemocao() {
        // The stored reason is looked up in the current, possibly filtered, adapter list. If it is
        // absent, position 0 is selected.
        binding.spMotivoRemocao.setSelection(retornaIndiceMotivo(chamadaType.listaRemocao!![indiceRemocao].nroIntMotivoRemocao!!))
    }

    private fun carregaSpinnerCorVeiculoSemPlaca() {
        // Every enum constant, in declaration order, becomes a spinner entry, so position 0 is the
        // first constant.
        val listaCor = CorVeiculoEnum.values().toList()
        binding.spSemPlacaCor.adapter = CorAdapter(this, listaCor)
    }

    private fun carregaSpinnerPorteVeiculoSemPlaca() {
        val listaPorte = PorteVeiculoEnum.values().toList()
        binding.spSemPlacaPorte.adapter = PorteAdapter(this, listaPorte)
    }

    fun atualizaContagemCaracteresObs(contaTexto: Int) {
        // Shows characters left out of 200; for example, 35 typed characters display "165 / 200".
        binding.tvNovaRemocaoCaracteresObs.text = "${200-contaTexto} / 200"
    }

    /**
     * Fills the vehicle card, reveals the form below it and then loads the reason combo. Color and
     * size codes must be present and must map to enum values; otherwise `!!` throws and only the
     * error dialog appears.
     */
    fun carregaCard(veiculo: VeiculoType) {
        try {
            val cve = CorVeiculoEnum.fromCodigo(veiculo.codCor!!)!!
            val pve = PorteVeiculoEnum.fromCodigo(veiculo.codPorte!!)!!
            binding.tvNovaRemocaoPlaca.text = veiculo.placa ?: "Sem Placa"
            binding.tvNovaRemocaoChassi.text = veiculo.chassi ?: "Sem Identificação"
            binding.tvNovaRemocaoCor.text = cve.descricao
            binding.tvNovaRemocaoPorte.text = pve.descricao
            binding.tvNovaRemocaoMarcaModelo.text = veiculo.marcaModelo
            // Missing plate, chassis, year and plate state each get placeholder text. The
            // make/model is shown as received.
            binding.tvNovaRemocaoAnoModelo.text = veiculo.anoModelo?.let { it.toString() } ?: "Sem Identificação"
            binding.tvNovaRemocaoUFPlaca.text = veiculo.ufPlaca ?: "Sem Identificação"
            // The theft banner shows only for an `indFurto` of 1, a narrower test than the reason
            // filter in `carregaSpinnerMotivosRemocao`.
            binding.tvFurtoRoubo.visibility = if (veiculo.indFurto == 1.toByte()) View.VISIBLE else View.INVISIBLE
            binding.tvIrregularidade.text =
                if(!veiculo.descIrregular.isNullOrEmpty()) veiculo.descIrregular
                else "Não consta."

            binding.layNovaRemocaoDados.visibility = View.VISIBLE
            binding.etNovaRemocaoObs.visibility = View.VISIBLE
            binding.spMotivoRemocao.visibility = View.VISIBLE
            binding.cardViewMotivoRemocao.visibility = View.VISIBLE
            binding.tvNovaRemocaoCaracteresObs.visibility = View.VISIBLE
            binding.btAvancarListaInfracoes.visibility = View.VISIBLE
            // Re-anchors the reason card after the blocks become visible. The spinner load runs
            // last because in read-only mode it may hide the combo again.
            ajustaConstraintCardMotivo()
            carregaSpinnerMotivosRemocao(veiculo)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this@NovaRemocaoActivity, e)
        }
    }


    /**
     * Places the reason card below the no-plate form when `semPlaca` is true, and below the
     * vehicle data block otherwise. The layout params are changed in place, so `requestLayout` is
     * needed for the new anchor to take effect.
     */
    fun ajustaConstraintCardMotivo() {
        (binding.cardViewMotivoRemocao.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToBottom = if(semPlaca) {
                binding.layNovaRemocaoSemPlaca.id
            } else {
                binding.layNovaRemocaoDados.id
            }
        }
        binding.cardViewMotivoRemocao.requestLayout()
    }

    /**
     * Starts an asynchronous lookup by plate or chassis, so the result arrives later in
     * `onResponse`. If no Retrofit instance is returned, the safe calls skip the request silently.
     */
    private fun consultaVeiculo(placaChassi:String) {
        try {
            val retrofit: Retrofit? = RetrofitUtils.getRetrofitInstance()
            val service = retrofit?.create(RedMovelRest::class.java)

            val call = service?.consultaVeiculoVei(placaChassi)
            call?.enqueue(object : CallBackAdapterDialog<VeiculoType>(this@NovaRemocaoActivity){
                override fun onResponse(call: Call<VeiculoType>, response: Response<VeiculoType>) {
                    super.onResponse(call, response)
                    if( response.isSuccessful){
                        // A success response must carry a body or the `!!` throws. The vehicle
                        // becomes the source for the save and the size checks once `semPlaca` is
                        // cleared.
                        veiculoType = response.body()!!
                        semPlaca = false
                        carregaCard(veiculoType!!)
                    } else {
                        // A non-success response hides the card, the reason and the advance
                        // button, so nothing can be saved from a stale lookup.
                        binding.layNovaRemocaoDados.visibility = View.INVISIBLE
                        binding.etNovaRemocaoObs.visibility = View.INVISIBLE
                        binding.spMotivoRemocao.visibility = View.INVISIBLE
                        binding.cardViewMotivoRemocao.visibility = View.INVISIBLE
                        binding.btAvancarListaInfracoes.visibility = View.INVISIBLE
                    }
                }

            })
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this@NovaRemocaoActivity, e)
        }
    }

    /**
     * Limits per call: at most 6 removals, and at most 2 light vehicles and 3 motorcycles
     * together.
     */
    object CombinacaoRemocoes {
        const val MAXIMO_REMOCOES = 6
        const val MAXIMO_MOTOS_COM_CARROS = 3
        const val MAXIMO_CARROS = 2
    }

    /**
     * Builds one removal from the active source (form or lookup) and checks it against the call.
     * Only if every check passes is it appended to the call's list. It returns false without
     * appending when a duplicate or a limit is found, or on an exception, so callers open the next
     * screen only on true.
     */
    private fun atribuiObjetoChamada(): Boolean {
        try {
            listaRemocaoAux = chamadaType.listaRemocao ?: ArrayList()
            remocaoType = ItemRemocaoType()
            if (semPlaca){
                val veiculo = VeiculoType().apply {
                    marcaModelo = binding.etSemPlacaMarcaModelo.text.toString()
                    codCor = (binding.spSemPlacaCor.selectedItem as CorVeiculoEnum).codigo.toShort()
                    codPorte = (binding.spSemPlacaPorte.selectedItem as PorteVeiculoEnum).codigo
                }
                if (!validarQuantidadeRemocoes(listaRemocaoAux!!,veiculo.codPorte)) {
                    return false
                }
                remocaoType!!.veiculo = veiculo
                remocaoType!!.semPlacaChassi = true
            }else {
                // A looked-up plate already stored as a plated removal in this call is rejected
                // before the quantity checks.
                chamadaType.listaRemocao?.firstOrNull { it.semPlacaChassi == false && it.veiculo?.placa.equals(veiculoType?.placa) }?.let {
                    return showValidationDialog("Placa já informada nesta chamada")
                }
                if (!validarQuantidadeRemocoes(listaRemocaoAux!!, veiculoType?.codPorte)) {
                    return false
                }
                remocaoType!!.veiculo = veiculoType
                remocaoType!!.semPlacaChassi = false
            }

            remocaoType?.observacao = binding.etNovaRemocaoObs.text.toString()
            // `motivoRemocao` must be set by now. `avancaListaInfracoes` guarantees this in new
            // mode, since it reads the code before calling here.
            remocaoType?.nroIntMotivoRemocao = motivoRemocao!!.nroIntMotivoRemocao

            listaRemocaoAux!!.add(remocaoType!!)
            // Stores the list back, which matters when the call had none, and clears the call's
            // observation.
            chamadaType.listaRemocao = listaRemocaoAux
            chamadaType.observacao = ""
            // Points the screen at the item just appended so the infractions screen and back
            // navigation use it.
            indiceRemocao = chamadaType.listaRemocao!!.size - 1
            return true

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this@NovaRemocaoActivity, e)
            return false
        }
    }

    /**
     * Always returns false, so validators can `return` it directly as their rejection result.
     */
    private fun showValidationDialog(msg: String): Boolean {
        val builder = AlertDialog.Builder(this@NovaRemocaoActivity)
        builder
            .setTitle("Atenção")
            .setMessage(msg)
            .setNegativeButton("RETORNAR") { dialogInterface, i -> }
        builder.create().show()
        return false
    }

    /**
     * Checks the call's existing removals against the size of the vehicle being added. The rules
     * are: no seventh removal; heavy vehicles only with other heavy vehicles; no motorcycle once
     * there are 2 light vehicles and 3 motorcycles; no third light vehicle. For example, 2 light
     * vehicles plus 3 motorcycles with another motorcycle is rejected.
     */
    private fun validarQuantidadeRemocoes(listaRemocao: List<ItemRemocaoType>, porte: Short?): Boolean {
        val totalRemocoes = listaRemocao.size
        val totalMotos = listaRemocao.count { it.veiculo?.codPorte == PorteVeiculoEnum.MOTOCICLETAS.codigo }
        val totalLeves = listaRemocao.count { it.veiculo?.codPorte == PorteVeiculoEnum.VEICULOGERAL.codigo }
        val haPesados = listaRemocao.any { it.veiculo?.codPorte == PorteVeiculoEnum.PESADOS.codigo }
        // True when any removal has a size other than heavy, including a null size.
        val haOutros = listaRemocao.any { it.veiculo?.codPorte != PorteVeiculoEnum.PESADOS.codigo }

        val isMotocicleta = porte == PorteVeiculoEnum.MOTOCICLETAS.codigo
        val isLeve = porte == PorteVeiculoEnum.VEICULOGERAL.codigo
        val isPesado = porte == PorteVeiculoEnum.PESADOS.codigo

        if (totalRemocoes == CombinacaoRemocoes.MAXIMO_REMOCOES) {
            return showValidationDialog("Limite de ${CombinacaoRemocoes.MAXIMO_REMOCOES} remoções por chamada")
        }
        if ((haPesados && !isPesado) || (haOutros && isPesado)) {
            return showValidationDialog("Não pode haver combinação de veículos de porte pesado com outros tipos de veículos em uma mesma chamada")
        }
        if (isMotocicleta) {
            if (totalLeves == CombinacaoRemocoes.MAXIMO_CARROS && totalMotos == CombinacaoRemocoes.MAXIMO_MOTOS_COM_CARROS) {
                return showValidationDialog("Limite de ${CombinacaoRemocoes.MAXIMO_CARROS} veículos de porte leve e ${CombinacaoRemocoes.MAXIMO_MOTOS_COM_CARROS} motos combinados em uma mesma chamada")
            }
        } else if (isLeve) {
            if (totalMotos > CombinacaoRemocoes.MAXIMO_MOTOS_COM_CARROS) {
                return showValidationDialog("Limite de ${CombinacaoRemocoes.MAXIMO_CARROS} veículos de porte leve e ${CombinacaoRemocoes.MAXIMO_MOTOS_COM_CARROS} motos combinados em uma mesma chamada")
            }
            if (totalLeves == CombinacaoRemocoes.MAXIMO_CARROS) {
                return showValidationDialog("Limite de ${CombinacaoRemocoes.MAXIMO_CARROS} veículos de porte leve em uma mesma chamada")
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Detail mode just goes back. Otherwise an empty call returns to the main screen. In reload
     * mode the current removal is removed first, and the main screen is used if that leaves the
     * list empty. Any remaining removals lead to the removal list.
     */
    override fun onBackPressed() {
        if (detalhes) {
            super.onBackPressed()
        } else {
            if (chamadaType.listaRemocao.isNullOrEmpty()) {
                navegaParaTelaInicial()
            } else {
                if (recarregar) {
                    // `indiceRemocao` must be a valid index here, or `removeAt` throws.
                    chamadaType.listaRemocao!!.removeAt(indiceRemocao)
                    if (chamadaType.listaRemocao!!.isEmpty()) {
                        navegaParaTelaInicial()
                        return
                    }
                }
                navegaParaListaRemocoes()
            }
        }
    }

    /**
     * Sends the modified call to the removal list and finishes this screen so back does not return
     * to it.
     */
    private fun navegaParaListaRemocoes() {
        val intent = Intent(this@NovaRemocaoActivity, ListaRemocoesActivity::class.java)
        intent.putExtra("objetoChamada", chamadaType)
        intent.putExtra("detalhes", detalhes)
        startActivity(intent)
        finish()
    }

    private fun navegaParaTelaInicial() {
        val intent = Intent(this@NovaRemocaoActivity, MainActivity::class.java)
        // CLEAR_TOP brings the existing main screen forward and clears what sits above it in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The first recognition result replaces the field's text. The length filters set in
            // onCreate still apply to `setText`.
            MICROFONE_REQUEST_OBS -> if (resultCode == RESULT_OK && data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                binding.etNovaRemocaoObs.setText(result?.get(0))
            }
            MICROFONE_REQUEST_MARCA -> if (resultCode == RESULT_OK && data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                binding.etSemPlacaMarcaModelo.setText(result?.get(0))
            }
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {}
}
