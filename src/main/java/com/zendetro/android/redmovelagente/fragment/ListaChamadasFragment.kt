/*
 * Main-screen list of the calls registered under the agent's matricula, fetched again each time
 * the screen resumes. onResponse installs a new ListaChamadaAdapter, which reports taps back
 * through onMethodCallback. onMethodCallback chains two requests, consultaChamada then
 * consultaUltimoEvento, before opening DetalhesChamadaActivity. The floating button instead stores
 * a start time in prefs and opens NovaRemocaoActivity with a fresh ItemChamadaType carrying the
 * device token. _binding lives from onCreateView to onDestroyView, and the list callback checks it
 * because answers can arrive later.
 */
package com.zendetro.android.redmovelagente.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetro.android.redmovelagente.activity.DetalhesChamadaActivity
import com.zendetro.android.redmovelagente.activity.NovaRemocaoActivity
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.adapter.ListaChamadaAdapter
import com.zendetro.android.redmovelagente.databinding.FragmentListaChamadasBinding
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.BaseFragment
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.EventoMovelType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemListaChamadaType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import retrofit2.Call
import retrofit2.Response

/**
 * The agent's calls (the main screen's default page). A tap opens the call's details; the button
 * starts a new call with its first removal.
 */
class ListaChamadasFragment : BaseFragment(), ListaChamadaAdapter.AdapterCallback {

    private var _binding: FragmentListaChamadasBinding? = null
    /**
     * Throws if read outside the view's lifetime, which is why the asynchronous callback reads
     * _binding instead.
     */
    private val binding: FragmentListaChamadasBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListaChamadasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // The layout manager is set once per view; each reload replaces only the adapter.
            binding.rvListaChamadas.layoutManager = LinearLayoutManager(context)
            binding.fabNovaChamada.setOnClickListener {
                // The call's duration sent by incluiChamada is counted from here, in milliseconds.
                prefs.dataInicioChamada = System.currentTimeMillis()
                // A blank call object, with only the device token filled, goes to the next screen
                // as a Serializable extra under objetoChamada.
                val chamada = ItemChamadaType()
                chamada.tokenFirebase = prefs.tokenFirebase
                val intent = Intent(context, NovaRemocaoActivity::class.java)
                intent.putExtra("objetoChamada", chamada)
                startActivity(intent)
            }
        } catch (e: Exception) {
            // Only failures while setting up the view land here. The click handler runs later,
            // outside this try.
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    /**
     * Loads the list every time the screen shows, so a call made or cancelled meanwhile appears.
     */
    override fun onResume() {
        super.onResume()
        carregaListaChamadas()
    }

    private fun carregaListaChamadas() {
        try {
            // With no Retrofit instance this is null and nothing is sent, so the list keeps its
            // previous contents.
            val call: Call<List<ItemListaChamadaType>>? = RetrofitUtils.getRetrofitInstance()
                ?.create(RedMovelRest::class.java)?.listaChamadaAgente(prefs.matricula)
            call?.enqueue(object : CallBackAdapterDialog<List<ItemListaChamadaType>>(activity as BaseActivity) {
                override fun onResponse(call: Call<List<ItemListaChamadaType>>, response: Response<List<ItemListaChamadaType>>) {
                    super.onResponse(call, response)
                    // The answer may arrive after the view is gone.
                    val b = _binding ?: return
                    // An unsuccessful answer leaves the previous rows and the empty notice as they
                    // were.
                    if (response.isSuccessful) {
                        // A successful answer without a body is treated as an empty list, so the
                        // empty notice shows.
                        val lista = response.body() ?: emptyList()
                        // A new adapter on every load replaces the old rows entirely instead of
                        // merging them.
                        b.rvListaChamadas.adapter = ListaChamadaAdapter(lista, this@ListaChamadasFragment)
                        b.tvListaChamadasVazia.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    /**
     * Reads the whole call and its last event, then opens the details. A successful event answer
     * other than 200 opens them without the ultimoEvento extra; an unsuccessful answer to either
     * request opens nothing.
     */
    override fun onMethodCallback(posicao: Int, chamada: ItemListaChamadaType) {
        try {
            // The !! makes a missing Retrofit instance throw into the catch below, instead of
            // silently doing nothing as the list load does.
            val service = RetrofitUtils.getRetrofitInstance()!!.create(RedMovelRest::class.java)
            // base is captured once, so both nested callbacks use the same activity as context and
            // launcher without going back through the fragment.
            val base = activity as BaseActivity
            service.consultaChamada(chamada.codigo!!).enqueue(object : CallBackAdapterDialog<ItemChamadaType>(base) {
                override fun onResponse(call: Call<ItemChamadaType>, response: Response<ItemChamadaType>) {
                    super.onResponse(call, response)
                    if (!response.isSuccessful) return
                    val intent = Intent(base, DetalhesChamadaActivity::class.java)
                    // The intent is built before the second request, so that request's callback
                    // only adds the optional event extra and starts it.
                    intent.putExtra("objetoChamada", response.body()!!)
                    service.consultaUltimoEvento(chamada.codigo!!).enqueue(object : CallBackAdapterDialog<EventoMovelType>(base) {
                        override fun onResponse(call: Call<EventoMovelType>, response: Response<EventoMovelType>) {
                            super.onResponse(call, response)
                            if (!response.isSuccessful) return
                            // Any other successful code, for example 204, falls through and opens
                            // the details without ultimoEvento.
                            if (response.code() == 200) {
                                intent.putExtra("ultimoEvento", response.body()!!)
                            }
                            // Started through the activity rather than the fragment, so the launch
                            // does not need the fragment to still be attached.
                            base.startActivity(intent)
                        }
                    })
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown inside the callbacks, such as from the !! reads, are not caught
            // here because they run later.
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }
}
