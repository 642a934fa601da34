/*
 * Screen where the agent types a plate or chassis and gets the vehicle's record. The button's
 * click checks for text, starts consultaVeiculo and closes the keyboard. The asynchronous answer
 * comes back to onResponse, which fills the card through carregaCard or hides it. _binding is set
 * in onCreateView and cleared in onDestroyView, and the callback checks it first because the
 * answer can arrive after the view is gone.
 */
package com.zendetro.android.redmovelagente.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.databinding.FragmentConsultaVeiculoBinding
import com.zendetro.android.redmovelagente.dialog.ErroDialog
import com.zendetro.android.redmovelagente.enums.CorVeiculoEnum
import com.zendetro.android.redmovelagente.enums.PorteVeiculoEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.BaseFragment
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.VeiculoType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import retrofit2.Call
import retrofit2.Response

/**
 * Looks a vehicle up by plate or chassis (consultaVeiculoVei) and shows it in a card, as the new
 * removal screen does.
 */
class ConsultaVeiculoFragment : BaseFragment() {

    private var _binding: FragmentConsultaVeiculoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding: FragmentConsultaVeiculoBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConsultaVeiculoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, which the fragment instance can outlive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding.btConsultaVeiculo.setOnClickListener {
                // isBlank rejects both empty and whitespace-only input (for example, three
                // spaces), so no request goes out without a search term.
                if (binding.etConsultaVeiculoPlacaChassi.text.isBlank()) {
                    val erroDialog = ErroDialog()
                    erroDialog.configuraMensagem("Aviso", "Informe a Placa ou o Chassi para realizar a consulta.")
                    erroDialog.show(activity!!.supportFragmentManager, "erroExcecao")
                } else {
                    // The text is sent exactly as typed, without trimming.
                    consultaVeiculo(binding.etConsultaVeiculoPlacaChassi.text.toString())
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is closed as soon as the request starts, without waiting for
                    // the answer.
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        } catch (e: Exception) {
            // Only errors thrown while wiring the listener land here. Exceptions inside the click
            // handler happen later, outside this try.
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    /**
     * An error answer is shown by CallBackAdapterDialog (the server's message) and hides the card.
     */
    private fun consultaVeiculo(placaChassi: String) {
        try {
            // Each null-safe step means a missing Retrofit instance sends nothing and shows
            // nothing.
            val call: Call<VeiculoType>? = RetrofitUtils.getRetrofitInstance()
                ?.create(RedMovelRest::class.java)?.consultaVeiculoVei(placaChassi)
            call?.enqueue(object : CallBackAdapterDialog<VeiculoType>(activity as BaseActivity) {
                override fun onResponse(call: Call<VeiculoType>, response: Response<VeiculoType>) {
                    // The super call runs first, so the adapter handles the answer (the server's
                    // message, on an error) before this code touches the view.
                    super.onResponse(call, response)
                    // Leaves the card untouched if the view was destroyed while the request was in
                    // flight.
                    val b = _binding ?: return
                    if (response.isSuccessful) {
                        carregaCard(response.body()!!)
                    } else {
                        // Hiding the card keeps a previous search's vehicle from staying on screen
                        // next to the new error.
                        b.cardConsultaVeiculo.visibility = View.GONE
                    }
                }
            })
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    private fun carregaCard(veiculo: VeiculoType) {
        // Each missing field gets a placeholder text, except marca/modelo, which is shown as
        // received, even when null.
        binding.tvConsultaVeiculoPlaca.text = veiculo.placa ?: "Sem Placa"
        binding.tvConsultaVeiculoUFPlaca.text = veiculo.ufPlaca ?: "Sem Identificação"
        binding.tvConsultaVeiculoChassi.text = veiculo.chassi ?: "Sem Identificação"
        binding.tvConsultaVeiculoMarcaModelo.text = veiculo.marcaModelo
        binding.tvConsultaVeiculoAnoModelo.text = veiculo.anoModelo?.toString() ?: "Sem Identificação"
        // Colour and size codes go through fromCodigo. A null code, or one no constant has, leaves
        // the text empty; for example, codCor 99 shows no colour.
        binding.tvConsultaVeiculoCor.text = veiculo.codCor?.let { CorVeiculoEnum.fromCodigo(it)?.descricao }
        binding.tvConsultaVeiculoPorte.text = veiculo.codPorte?.let { PorteVeiculoEnum.fromCodigo(it)?.descricao }
        // As on the new removal screen, only indFurto == 1 shows the theft notice.
        binding.tvConsultaVeiculoFurtoRoubo.visibility = if (veiculo.indFurto == 1.toByte()) View.VISIBLE else View.GONE
        // Both null and an empty string count as no irregularity.
        binding.tvConsultaVeiculoIrregularidade.text =
            if (!veiculo.descIrregular.isNullOrEmpty()) veiculo.descIrregular else "Não consta."
        // The card becomes visible only after every field has been set.
        binding.cardConsultaVeiculo.visibility = View.VISIBLE
    }
}
