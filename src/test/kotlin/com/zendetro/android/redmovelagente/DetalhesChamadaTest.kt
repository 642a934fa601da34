/*
 * Tests the call details screen against the test server in servidor.Central. Each test signs in,
 * creates a call through the app's own REST client, then opens it by tapping its row in the main
 * screen's call list. The Chamadas helpers carry the steps the tests share: making the call,
 * opening it, laying out list rows, waiting for the next alert dialog, and reading a field the
 * server keeps. The first test walks the removal, infraction and photo screens, sharing and
 * cancelling. The second test advances the call's events one at a time and checks whether the
 * cancel dialog allows cancelling.
 */
package com.zendetro.android.redmovelagente

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.Agente.abre
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.entra
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.Agente.textos
import com.zendetro.android.redmovelagente.activity.DetalhesChamadaActivity
import com.zendetro.android.redmovelagente.activity.FotosActivity
import com.zendetro.android.redmovelagente.activity.ListaInfracoesActivity
import com.zendetro.android.redmovelagente.activity.MainActivity
import com.zendetro.android.redmovelagente.activity.NovaRemocaoActivity
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.EnderecoType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemInfracaoType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.type.MotivoCancelamentoRemocaoType
import com.zendetro.android.redmovelagente.type.VeiculoType
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import servidor.Central

/** A call's details opened from the call list; the cancel rule by the call's last event. */
@RunWith(RobolectricTestRunner::class)
class DetalhesChamadaTest {

    @Test
    fun detalhesRemocoesGuinchoCompartilhaECancela() {
        entra()
        val nro = Chamadas.nova()
        Central.aceitaChamada(nro, 1)
        val det = Chamadas.abreDaLista(nro)
        // The first 15 texts of the view tree, in layout order, are checked as label and value
        // pairs; the tow-truck fields are filled because the call was accepted just before.
        assertEquals(listOf("Chamada", "$nro", "Placa", "ABC1D23", "Endereço", "Av. Borges de Medeiros, 1501 - Praia de Belas",
            "Situação", "Atendida", "Atendimento", "Credenciado", "Guinchos Rápido Sul Ltda", "Placa do guincho", "GUI1A23",
            "Motorista", "João Carlos Pereira"), textos(det.window.decorView).take(15))

        clica(det, R.id.btListaRemocoes)
        val remocoes = proxima()
        // single() asserts the call has exactly one removal row, the one created in nova(); a
        // second removal would throw.
        clica(Chamadas.linhas(remocoes.findViewById(R.id.rvListaRemocoes)!!).single().findViewById<View>(R.id.cardRowRemocao)!!)
        val remocao = proxima() as NovaRemocaoActivity
        assertEquals("Detalhes da Remoção", remocao.supportActionBar!!.title)
        assertContem(textos(remocao.window.decorView).toString(), "Veículo abandonado na via")
        clica(remocao, R.id.btAvancarListaInfracoes)
        val infracoes = proxima() as ListaInfracoesActivity
        assertContem(textos(infracoes.window.decorView).toString(), "BM1000009")
        assertEquals(View.INVISIBLE, infracoes.findViewById<View>(R.id.btIncluiInfracao)!!.visibility)
        clica(infracoes, R.id.btAvancaFotos)
        assertContem(textos((proxima() as FotosActivity).window.decorView).toString(), "Lista de Remoções")

        clica(det, R.id.ivDetalhesChamadaWhats)
        // The share button starts a chooser, and the text is read from the intent it wraps under
        // EXTRA_INTENT.
        val texto = proximaIntent()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("RED Móvel\nNova Chamada: $nro\nPlaca: ABC1D23\nEndereço: Av. Borges de Medeiros, 1501 - Praia de Belas", texto)

        clica(det, R.id.btCancelarChamada)
        val dialogo = Chamadas.alerta()
        assertContem(mostra(dialogo), "Escolha o motivo de cancelamento desta chamada.")
        val motivos = dialogo.findViewById<Spinner>(R.id.spMotivoCancelamentoRemocao)!!
        // The reason is chosen by description rather than by position; first throws
        // NoSuchElementException if no reason has that description.
        motivos.setSelection((0 until motivos.count).first { (motivos.adapter.getItem(it) as MotivoCancelamentoRemocaoType).descrMotivoCancelamentoRemocao == "Condutor compareceu ao local" })
        botao(dialogo, DialogInterface.BUTTON_POSITIVE)
        // Waits for both the server's change and the screen closing, since the cancel request
        // completes asynchronously.
        ate { Central.chamada(nro)!!.get("situacao").asString == "Cancelada" && det.isFinishing }
        // The server records the chosen reason's number as a Long.
        assertEquals(1L, Chamadas.estado(nro, "motivoCancelamento"))
        assertEquals("Chamada cancelada com sucesso.", ShadowToast.getTextOfLatestToast())
        // After a successful cancel the app starts the main screen.
        assertEquals(MainActivity::class.java.name, proximaIntent()!!.component!!.className)
    }

    /** Cancelling is offered up to INICIO_REMOCAO and refused from SAIDA_LOCAL on, by the button and by the last event read. */
    @Test
    fun cancelamentoConformeUltimoEvento() {
        entra()
        val nro = Chamadas.nova()
        var det = Chamadas.abreDaLista(nro)
        assertEquals(View.VISIBLE, det.findViewById<View>(R.id.btCancelarChamada)!!.visibility)
        // Events 0 to 4 are applied in order: 0 leaves the call new, 1 accepts it, and 2 to 4 are
        // registered with the server before each tap.
        for (evento in 0..4) {
            if (evento == 1) Central.aceitaChamada(nro, 1) else if (evento > 1) Central.registraEvento(nro, evento)
            clica(det, R.id.btCancelarChamada)
            val dialogo = Chamadas.alerta()
            // For events 0 to 3 the confirm dialog is offered and dismissed with the negative
            // button, so the call is not cancelled.
            if (evento < 4) {
                assertContem(mostra(dialogo), "Cancelamento de Chamada")
                botao(dialogo, DialogInterface.BUTTON_NEGATIVE)
            } else {
                assertContem(mostra(dialogo), "Veículo já foi removido do local. Cancelamento não permitido nesta etapa.")
                botao(dialogo, DialogInterface.BUTTON_POSITIVE)
                // At event 4 the refusal comes from the server's last event read on tapping;
                // acknowledging it closes the details screen, so a fresh one is opened below.
                assertTrue(det.isFinishing)
            }
        }
        Central.registraEvento(nro, 5)
        det = Chamadas.abreDaLista(nro)
        // Reopened after event 5, the screen hides the button when it loads.
        assertEquals(View.INVISIBLE, det.findViewById<View>(R.id.btCancelarChamada)!!.visibility)
        // The click still reaches the hidden button, so the refusal dialog is checked as well.
        clica(det, R.id.btCancelarChamada)
        assertContem(mostra(Chamadas.alerta()), "Cancelamento não permitido")
        // None of the taps cancelled the call.
        assertEquals("Atendida", Central.chamada(nro)!!.get("situacao").asString)
    }
}

/** The calls of these tests: registered at the stand-in as the app sends them, opened from the call list. */
internal object Chamadas {
    /** A call (incluiChamada) for the signed-in agent: one vehicle, one infraction, an address with its position. */
    fun nova(): Long {
        // Built like the app's own request, with the device's Firebase token from prefs.
        val c = ItemChamadaType().apply {
            tokenFirebase = prefs.tokenFirebase
            endereco = EnderecoType().apply {
                logradouro = "Av. Borges de Medeiros"; numero = "1501"; bairro = "Praia de Belas"
                nomeMunicipio = "Porto Alegre"; latitude = -30.05; longitude = -51.229
            }
            listaRemocao = mutableListOf(ItemRemocaoType().apply {
                nroIntMotivoRemocao = 3
                veiculo = VeiculoType().apply { placa = "ABC1D23"; marcaModelo = "VW/GOL 1.0"; codPorte = 2; codCor = 4 }
                listaInfracao = mutableListOf(ItemInfracaoType().apply { nroAit = "BM1000009"; codInfracao = 54600; artigo = "181, XVIII" })
            })
        }
        // The request runs synchronously; the !! calls fail the test if the server returns no body
        // or no call number.
        return RetrofitUtils.getRetrofitInstance()!!.create(RedMovelRest::class.java).incluiChamada(c).execute().body()!!.nroIntChamadaGeral!!
    }

    /** Back on the main screen, taps the call's row in the call list; answers the details screen it opens. */
    fun abreDaLista(nro: Long): DetalhesChamadaActivity {
        val rv = abre(MainActivity::class.java).findViewById<RecyclerView>(R.id.rvListaChamadas)!!
        // Waits for the list to load before looking for rows.
        ate { (rv.adapter?.itemCount ?: 0) > 0 }
        // The row is matched on the call number's text; first throws if the call is not among the
        // laid-out rows.
        clica(linhas(rv).first { it.findViewById<TextView>(R.id.tvRowNroChamada)!!.text == "$nro" }.findViewById<View>(R.id.cardRowChamada)!!)
        var tela: Activity? = null
        // Repeats until the row tap has started an intent, then launches the details screen with
        // that intent.
        ate { tela = proximaIntent()?.let { abre(DetalhesChamadaActivity::class.java, it) }; tela != null }
        return tela as DetalhesChamadaActivity
    }

    fun linhas(rv: RecyclerView): List<View> {
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080x4000; only rows that fit in 4000 pixels are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The alert dialog shown next (past the progress dialog of the request that opens it). */
    fun alerta(): AlertDialog {
        // Polls until the latest dialog is a showing AlertDialog; a dialog that is still open
        // would be returned again.
        ate { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** A field the stand-in keeps beside a call (servidor.Estado.Chamada). */
    fun estado(nro: Long, campo: String): Any? {
        // Reads the static map servidor.Estado.chamadas by reflection; !! fails if the server
        // keeps nothing for this number.
        val c = (Class.forName("servidor.Estado").getDeclaredField("chamadas").apply { isAccessible = true }.get(null) as Map<*, *>)[nro]!!
        // Any private field of the kept call can be read by its name.
        return c.javaClass.getDeclaredField(campo).apply { isAccessible = true }.get(c)
    }
}
