/*
 * Lists push notifications addressed to this device's token or its topic, and reloads them on
 * every resume. carregaListaNotificacoes sends both values from prefs. On a successful answer it
 * installs a ListaNotificacaoAdapter, whose taps come back to onMethodCallback. That method picks
 * a target screen from tipoNotificacao and passes the notification as an extra, or switches the
 * bottom navigation to the call list. The binding exists only between onCreateView and
 * onDestroyView, so the network callback checks _binding before using it.
 */
package com.zendetro.android.redmovelagente.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.activity.AtendimentoActivity
import com.zendetro.android.redmovelagente.activity.DetalhesChamadaActivity
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.adapter.ListaNotificacaoAdapter
import com.zendetro.android.redmovelagente.databinding.FragmentNotificacoesBinding
import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.BaseFragment
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import retrofit2.Call
import retrofit2.Response

/**
 * The notifications sent to this device (by its token) and to its topic. A tap opens the screen of
 * the notification's type, as a tapped push notification does.
 */
class NotificacoesFragment : BaseFragment(), ListaNotificacaoAdapter.AdapterCallback {

    private var _binding: FragmentNotificacoesBinding? = null
    /**
     * Non-null only while the view exists.
     */
    private val binding: FragmentNotificacoesBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificacoesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets late network answers detect a destroyed view through _binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Only the layout manager is set here; the rows arrive from onResume, which runs after
            // this.
            binding.rvListaNotificacoes.layoutManager = LinearLayoutManager(context)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up notifications that arrived while another page or
        // screen was shown.
        carregaListaNotificacoes()
    }

    private fun carregaListaNotificacoes() {
        try {
            // The only topic the app keeps is the accredited one; while unset ("") no topic is sent.
            val topicos = listOf(prefs.topicCredenciadoFirebase).filter { it.isNotEmpty() }
            // With the topic unset, the request carries the token and an empty list; with it set,
            // a one-element list.
            val call: Call<List<NotificacaoMovelType>>? = RetrofitUtils.getRetrofitInstance()
                ?.create(RedMovelRest::class.java)?.listaNotificacoes(prefs.tokenFirebase, topicos)
            call?.enqueue(object : CallBackAdapterDialog<List<NotificacaoMovelType>>(activity as BaseActivity) {
                override fun onResponse(call: Call<List<NotificacaoMovelType>>, response: Response<List<NotificacaoMovelType>>) {
                    super.onResponse(call, response)
                    // The answer may arrive after the view is gone.
                    val b = _binding ?: return
                    if (response.isSuccessful) {
                        // A missing body counts as no notifications.
                        val lista = response.body() ?: emptyList()
                        b.rvListaNotificacoes.adapter = ListaNotificacaoAdapter(lista, this@NotificacoesFragment)
                        // An unsuccessful answer leaves the previous rows and the notice in place.
                        b.tvListaNotificacoesVazia.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    /**
     * Routes like SplashActivity: call 0 is a standalone message and opens nothing; a cancelled
     * acceptance switches to the call list through the bottom navigation.
     */
    override fun onMethodCallback(posicao: Int, notificacao: NotificacaoMovelType) {
        try {
            // Checked before the type, so a cancellation with call 0 does not switch pages either.
            if (notificacao.nroIntChamadaGeral == 0L) return
            // when yields the target class, or returns early for the branches that open no screen.
            // A null tipoNotificacao falls to else and opens nothing.
            val tela = when (notificacao.tipoNotificacao) {
                TipoNotificacaoRedMovelEnum.ACEITE_CHAMADA,
                TipoNotificacaoRedMovelEnum.DESLOCAMENTO_MOTORISTA -> AtendimentoActivity::class.java
                TipoNotificacaoRedMovelEnum.SELECAO_MANUAL -> DetalhesChamadaActivity::class.java
                TipoNotificacaoRedMovelEnum.CANCELAMENTO_ACEITE -> {
                    // Setting selectedItemId goes through the bottom navigation's own selection
                    // handling, as a tap on that item would. The !! calls send a host without
                    // botNavMenu into the catch below.
                    activity!!.findViewById<BottomNavigationView>(R.id.botNavMenu)!!.selectedItemId = R.id.nav_lista_chamadas
                    return
                }
                else -> return
            }
            val intent = Intent(context, tela)
            // The whole notification travels as the extra, so both target activities read it under
            // the same key, notificacao.
            intent.putExtra("notificacao", notificacao)
            startActivity(intent)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }
}
