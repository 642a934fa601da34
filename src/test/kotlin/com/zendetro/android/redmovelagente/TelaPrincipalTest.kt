/*
 * Exercises the main screen under Robolectric: drawer navigation and titles, the settings present
 * at start, the double-back exit, the call list, the notification list, the vehicle query, and the
 * connection, GPS and IMEI warnings. Calls and events are created on the test server through
 * servidor.Central and the RedMovelRest interface from RetrofitUtils. The lists are read once
 * their adapters reach the expected count. The private helpers lay out a RecyclerView so its rows
 * exist as views, read a card's colour, and gather the screen's texts after the main looper has
 * run.
 */
package com.zendetro.android.redmovelagente

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.Agente.app
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.entra
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.Agente.textos
import com.zendetro.android.redmovelagente.activity.AtendimentoActivity
import com.zendetro.android.redmovelagente.activity.DetalhesChamadaActivity
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.activity.NovaRemocaoActivity
import com.zendetro.android.redmovelagente.fragment.ConfiguracoesFragment
import com.zendetro.android.redmovelagente.fragment.ConsultaVeiculoFragment
import com.zendetro.android.redmovelagente.fragment.ListaChamadasFragment
import com.zendetro.android.redmovelagente.fragment.NotificacoesFragment
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.EnderecoType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import com.zendetro.android.redmovelagente.type.VeiculoType
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import servidor.Central
import java.time.Duration

/** The main screen, its call list, notifications and vehicle query, and its warnings. */
@RunWith(RobolectricTestRunner::class)
class TelaPrincipalTest {

    /** Also: the back window closes after 2 s, so a late second back only warns again. */
    @Test
    fun abasTrocamMotivosOrdenadosCanaisCriadosEVoltarDuasVezesSai() {
        val main = entra()
        assertEquals("Lista de Chamadas", main.supportActionBar!!.title)
        // Each drawer item must set the action-bar title and put the matching fragment in
        // layContainer. Ending on the call list leaves the screen where it started.
        for ((item, titulo, tela) in listOf(Triple(R.id.nav_notificacoes, "Notificações", NotificacoesFragment::class.java),
            Triple(R.id.nav_consultar_veiculo, "Consultar Veículo", ConsultaVeiculoFragment::class.java),
            Triple(R.id.nav_configuracoes, "Configurações", ConfiguracoesFragment::class.java),
            Triple(R.id.nav_lista_chamadas, "Lista de Chamadas", ListaChamadasFragment::class.java))) {
            clica(main, item)
            assertEquals(titulo, main.supportActionBar!!.title)
            assertTrue(tela.isInstance(main.supportFragmentManager.findFragmentById(R.id.layContainer)))
        }
        // The cancellation reasons stored at start are expected in alphabetical order of
        // description.
        assertEquals(listOf("Chamada registrada por engano", "Condutor compareceu ao local", "Irregularidade sanada no local"),
            prefs.listaMotivoCancelamentoRemocao!!.map { it.descrMotivoCancelamentoRemocao })
        // The channels are compared as sets, so the order in which the five were created does not
        // matter.
        assertEquals(setOf("canal_geral", "canal_aceite_chamada", "canal_deslocamento_motorista", "canal_cancela_aceite",
            "canal_selecao_manual"), app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.toSet())

        // The first back only shows the warning toast.
        main.onBackPressed()
        assertContem(ShadowToast.getTextOfLatestToast(), "Pressione voltar novamente")
        // Advancing the main looper 2100 ms, just past the 2 s window, makes the next back count
        // as a first one again: it warns and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        main.onBackPressed()
        assertNull(proximaIntent())
        // A back within the window of the previous one leaves: the login screen is started and the
        // main screen finishes.
        main.onBackPressed()
        assertEquals(LoginActivity::class.java.name, proximaIntent()!!.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun listaDeChamadasDoAgenteAbreDetalhesENovaChamada() {
        // Central.limpa() runs before sign-in and the two new calls, which the list below is then
        // expected to hold exactly.
        Central.limpa()
        val main = entra()
        val atendida = novaChamada("ABC1D23", "Av. Ipiranga")
        val aberta = novaChamada("PES3D45", "Rua da Praia")
        // Only the first call is accepted, so the list shows it as Atendida and the other as Não
        // Atendida.
        Central.aceitaChamada(atendida, 1)
        clica(main, R.id.nav_lista_chamadas)
        val linhas = linhas(main, R.id.rvListaChamadas, 2)
        // The later, unanswered call is row 0. Its address line joins logradouro and the number
        // 100 set by novaChamada.
        assertEquals(listOf("$aberta", "Não Atendida", "PES3D45", "Rua da Praia, 100"), textos(linhas[0]))
        assertEquals(listOf("$atendida", "Atendida", "ABC1D23", "Av. Ipiranga, 100"), textos(linhas[1]))
        // Each card's background tells the two states apart.
        assertEquals(app.getColor(R.color.colorCardView), cor(linhas[0], R.id.cardRowChamada))
        assertEquals(app.getColor(R.color.colorCardViewAtendida), cor(linhas[1], R.id.cardRowChamada))
        // The answered call's card, reused for the open call as the list scrolls, takes the open call's colour.
        val rv = main.findViewById<RecyclerView>(R.id.rvListaChamadas)!!
        @Suppress("UNCHECKED_CAST")
        val adaptador = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binding row 1's holder to position 0 must reset its colour rather than keep the answered
        // one. Binding it back to 1 restores the row before it is clicked.
        adaptador.bindViewHolder(rv.getChildViewHolder(linhas[1]), 0)
        assertEquals(app.getColor(R.color.colorCardView), cor(linhas[1], R.id.cardRowChamada))
        adaptador.bindViewHolder(rv.getChildViewHolder(linhas[1]), 1)

        clica(linhas[1].findViewById<View>(R.id.cardRowChamada)!!)
        // The click's activity start is awaited before proxima reads it, and the details screen
        // must mention the call number.
        ate { shadowOf(app).peekNextStartedActivity() != null }
        val detalhes = proxima() as DetalhesChamadaActivity
        assertContem(textos(detalhes.window.decorView).joinToString("\n"), "$atendida")

        // Taking the timestamp before the button shows that dataInicioChamada is written by the
        // click, not earlier.
        val antes = System.currentTimeMillis()
        clica(main, R.id.fabNovaChamada)
        assertTrue(proxima() is NovaRemocaoActivity)
        assertTrue(prefs.dataInicioChamada >= antes)
    }

    /** Also: a message for call 0 (the settings' test notification) opens nothing. */
    @Test
    fun notificacoesComACorDeCadaTipoAbremATelaDoTipo() {
        Central.limpa()
        val main = entra()
        val c1 = novaChamada("ABC1D23", "Av. Ipiranga")
        val c2 = novaChamada("PES3D45", "Rua da Praia")
        // Each server event yields one notification, six rows in all with the test message. The
        // newest comes first, so the list order is the reverse of these calls.
        Central.aceitaChamada(c1, 1)
        Central.registraEvento(c1, 2)
        Central.aceitaChamada(c2, 2)
        Central.cancelaAceite(c2)
        Central.selecaoManual(c2)
        // The test message sent to this device's token becomes the Aceite de Chamada row for call
        // 0 at the top.
        rest().enviaAvisoToken(prefs.tokenFirebase, "Teste", "Mensagem", 1).execute()
        clica(main, R.id.nav_notificacoes)
        val linhas = linhas(main, R.id.rvListaNotificacoes, 6)
        val esperado = listOf("Aceite de Chamada 0" to R.color.colorCardViewTipoAceiteChamada,
            "Seleção Manual $c2" to R.color.colorCardViewTipoSelecaoManual,
            "Cancelamento do Aceite $c2" to R.color.colorCardViewTipoCancelamentoChamada,
            "Aceite de Chamada $c2" to R.color.colorCardViewTipoAceiteChamada,
            "Deslocamento do Motorista $c1" to R.color.colorCardViewTipoDeslocamentoMotorista,
            "Aceite de Chamada $c1" to R.color.colorCardViewTipoAceiteChamada)
        // Each row must contain its type and call number and use its type's card colour.
        for ((i, e) in esperado.withIndex()) {
            assertContem(textos(linhas[i]).joinToString(" "), e.first)
            assertEquals(app.getColor(e.second), cor(linhas[i], R.id.cardRowNotificacao))
        }

        clica(linhas[0].findViewById<View>(R.id.cardRowNotificacao)!!)
        assertNull(proximaIntent())
        // Seleção Manual opens the call details and Deslocamento do Motorista opens the attendance
        // screen. Each intent carries the notification extra holding that row's call number.
        for ((i, tela) in listOf(1 to DetalhesChamadaActivity::class.java, 4 to AtendimentoActivity::class.java)) {
            clica(linhas[i].findViewById<View>(R.id.cardRowNotificacao)!!)
            val intent = proximaIntent()!!
            assertEquals(tela.name, intent.component!!.className)
            assertEquals(if (i == 1) c2 else c1, (intent.getSerializableExtra("notificacao") as NotificacaoMovelType).nroIntChamadaGeral)
        }
        // Cancelamento do Aceite starts no activity; instead it switches the main screen to the
        // call list.
        clica(linhas[2].findViewById<View>(R.id.cardRowNotificacao)!!)
        assertEquals("Lista de Chamadas", main.supportActionBar!!.title)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.layContainer) is ListaChamadasFragment)
    }

    @Test
    fun consultaDeVeiculoMostraOConhecidoEOErroDoServidorERecusaAVazia() {
        val main = entra()
        clica(main, R.id.nav_consultar_veiculo)
        val campo = main.findViewById<EditText>(R.id.etConsultaVeiculoPlacaChassi)!!
        val card = main.findViewById<View>(R.id.cardConsultaVeiculo)!!

        // An empty field is refused with a dialog, which is dismissed before the next query.
        clica(main, R.id.btConsultaVeiculo)
        assertContem(mostra(dialogo()), "Informe a Placa ou o Chassi para realizar a consulta.")
        dialogo()!!.dismiss()

        // A lower-case plate is accepted. The card shows it as ABC1D23 along with its other seven
        // fields, read in card order.
        campo.setText("abc1d23")
        clica(main, R.id.btConsultaVeiculo)
        ate { card.visibility == View.VISIBLE }
        assertEquals(listOf("ABC1D23", "RS", "9BWAA05U0EP012345", "VW/GOL 1.0", "2014", "Branca", "Veículo Geral", "Licenciamento em atraso"),
            listOf(R.id.tvConsultaVeiculoPlaca, R.id.tvConsultaVeiculoUFPlaca, R.id.tvConsultaVeiculoChassi,
                R.id.tvConsultaVeiculoMarcaModelo, R.id.tvConsultaVeiculoAnoModelo, R.id.tvConsultaVeiculoCor,
                R.id.tvConsultaVeiculoPorte, R.id.tvConsultaVeiculoIrregularidade).map { main.findViewById<TextView>(it)!!.text.toString() })

        // An unknown plate hides the card and shows the server's error naming the plate.
        campo.setText("ZZZ9Z99")
        clica(main, R.id.btConsultaVeiculo)
        ate { card.visibility == View.GONE && dialogo() != null }
        assertContem(mostra(dialogo()), "Veículo não encontrado: ZZZ9Z99.")
    }

    @Test
    fun avisosDeConexaoGpsEImeiAparecemESomemComOSistema() {
        val main = entra()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val lm = app.getSystemService(LocationManager::class.java)!!
        // Each network change is followed by a CONNECTIVITY_CHANGE broadcast, so the screen is
        // told of it.
        shadowOf(cm).setDefaultNetworkActive(false)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        assertContem(avisos(main), "Sem Conexão!")
        shadowOf(cm).setDefaultNetworkActive(true)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        assertFalse(avisos(main).contains("Sem Conexão!"))

        // Turning GPS on removes the unavailable warning, but with the location mode not at high
        // accuracy the accuracy warning appears. Setting LOCATION_MODE to high accuracy and
        // broadcasting PROVIDERS_CHANGED_ACTION clears it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertContem(avisos(main), "GPS Indisponível!")
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertFalse(avisos(main).contains("GPS Indisponível!"))
        assertContem(avisos(main), "Ajustar GPS para Alta Precisão")
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        assertFalse(avisos(main).contains("Alta Precisão"))

        // An empty IMEI brings the IMEI warning and a non-empty one removes it, each seen after a
        // DEVICE_INFO_SETTINGS broadcast.
        prefs.imeiUsuario = ""
        app.sendBroadcast(Intent("android.settings.DEVICE_INFO_SETTINGS"))
        assertContem(avisos(main), "IMEI não informado!")
        prefs.imeiUsuario = "358240051111110"
        app.sendBroadcast(Intent("android.settings.DEVICE_INFO_SETTINGS"))
        assertFalse(avisos(main).contains("IMEI"))
    }

    /** What the screen shows once the snackbars had time to come and go. */
    private fun avisos(tela: Activity): String {
        // One second on the main looper runs the posts and delays due by then, and the texts are
        // then gathered from the activity's content view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return textos(tela.findViewById<View>(android.R.id.content)!!).joinToString("\n")
    }

    /**
     * Each call builds a RedMovelRest proxy from the Retrofit instance, and the !! fails the test
     * if that instance is null.
     */
    private fun rest() = RetrofitUtils.getRetrofitInstance()!!.create(RedMovelRest::class.java)

    /** A call registered as the app sends it at the end of the removal flow. */
    private fun novaChamada(placa: String, logradouro: String): Long {
        // The call carries this device's Firebase token, an address in Porto Alegre at number 100,
        // and one removal whose vehicle has only the plate set. The server's answer must hold the
        // call number, or !! fails the test.
        val chamada = ItemChamadaType().apply {
            tokenFirebase = prefs.tokenFirebase
            endereco = EnderecoType().also { it.logradouro = logradouro; it.numero = "100"; it.nomeMunicipio = "Porto Alegre" }
            listaRemocao = mutableListOf(ItemRemocaoType().also { it.nroIntMotivoRemocao = 3; it.veiculo = VeiculoType().also { v -> v.placa = placa } })
        }
        return rest().incluiChamada(chamada).execute().body()!!.nroIntChamadaGeral!!
    }

    /** The rows of a list once the server's answer filled it, laid out as on screen. */
    private fun linhas(tela: Activity, id: Int, quantas: Int): List<View> {
        val rv = tela.findViewById<RecyclerView>(id)!!
        // The adapter must reach exactly quantas items. A RecyclerView creates child views only
        // when measured and laid out, so it is first given an exact 1080 by 4000 px box.
        ate { rv.adapter?.itemCount == quantas }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Reads the default colour of the card's background ColorStateList, which is comparable to
     * app.getColor values.
     */
    private fun cor(linha: View, card: Int) = linha.findViewById<CardView>(card)!!.cardBackgroundColor.defaultColor
}
