/*
 * Works the location screen on a map backed by the test geocoder shadow. GPS fixes come in through
 * fixo, and the marker is moved by dragging, by place search and by long press. Each move rewrites
 * the search field campo with the geocoded address, so the assertions read the marker's position
 * through that text. GeocoderDoTeste.semRede makes the geocoder fail while it is set. The second
 * test sends the tow-truck request and reads what Central recorded.
 */
package com.zendetro.android.redmovelagente

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.Fluxo.arrasta
import com.zendetro.android.redmovelagente.Fluxo.ateListaRemocoes
import com.zendetro.android.redmovelagente.Fluxo.detalhesDoLocal
import com.zendetro.android.redmovelagente.Fluxo.dialogoCom
import com.zendetro.android.redmovelagente.Fluxo.fixo
import com.zendetro.android.redmovelagente.Fluxo.localizacao
import com.zendetro.android.redmovelagente.Fluxo.quadros
import com.zendetro.android.redmovelagente.Fluxo.texto
import com.zendetro.android.redmovelagente.Fluxo.v
import com.zendetro.android.redmovelagente.activity.ResumoUploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import servidor.Central

/** The call's location on the map and its address, then the request for the tow truck. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderDoTeste::class])
class LocalizacaoTest {

    /**
     * The first GPS fix sets the marker and the address (later fixes don't move it, nor does an earlier request
     * left running); with no address yet the details stay closed; a place search, a long
     * press and dragging the marker move it; the details show the address.
     */
    @Test
    fun localDaChamadaNoMapa() {
        val local = localizacao(ateListaRemocoes("MOT4O56"))
        // The autocomplete fragment's view is a LinearLayout whose child 0 is the search button
        // and child 1 the text field.
        val busca = (local.fragmentManager.findFragmentById(R.id.enderecoAutoComplete).view as LinearLayout)
        val campo = busca.getChildAt(1) as EditText
        // Left and back before a fix (a request made again), and a first fix the geocoder can't answer: no details yet.
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnStop(local); callActivityOnStart(local) }
        // The geocoder fails only for this fix; the dialog that follows is dismissed with its
        // neutral button.
        GeocoderDoTeste.semRede = true
        fixo(-30.0346, -51.2177)
        GeocoderDoTeste.semRede = false
        botao(dialogo(), DialogInterface.BUTTON_NEUTRAL)
        // Without an address the details button only shows a toast and starts no activity.
        clica(local, R.id.btDetalhesLocalizacao)
        assertEquals("Coordenada não detectada", ShadowToast.getTextOfLatestToast())
        assertNull(proximaIntent())
        // Refreshing asks for a new fix, and this one, with the geocoder answering, sets the
        // address.
        clica(local, R.id.fabAtualizarGeolocalizacao)
        fixo(-30.0346, -51.2177)
        assertEquals("Avenida Borges de Medeiros , 2177  -  Porto Alegre", campo.text.toString())
        // A fix at another point leaves the address as it was.
        fixo(-30.04, -51.23)
        assertEquals("Avenida Borges de Medeiros , 2177  -  Porto Alegre", campo.text.toString())

        val mapa = (local as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map)!!.view!!
        // The centre of the map view in pixels; the drag moves 40 px right from there.
        val (x, y) = mapa.width / 2f to mapa.height / 2f
        arrasta(mapa, x, y, x + 40, y)
        val arrastado = campo.text.toString()
        assertNotEquals("Avenida Borges de Medeiros , 2177  -  Porto Alegre", arrastado)
        campo.setText("Usina do Gasômetro")
        clica(busca.getChildAt(0))
        // The search answer moves the marker to number 2287.
        assertEquals("Avenida Borges de Medeiros , 2287  -  Porto Alegre", campo.text.toString())
        mapa.performLongClick(x + 100, y)
        // Lets frames run so the long press's geocoding reaches the field.
        quadros()
        val pressionado = campo.text.toString()
        // The regex pins the street and a number from 2200 to 2299, not one exact number.
        assertTrue(pressionado, pressionado.matches(Regex("Avenida Borges de Medeiros , 22\\d\\d  -  Porto Alegre")))
        assertNotEquals("Avenida Borges de Medeiros , 2287  -  Porto Alegre", pressionado)

        clica(local, R.id.btDetalhesLocalizacao)
        // Takes the number from the "street , number  -  city" text, so "Avenida Borges de
        // Medeiros , 2231  -  Porto Alegre" gives 2231.
        val numero = pressionado.substringAfter(", ").substringBefore(" ")
        assertContem(texto(proxima()), "Logradouro | Avenida Borges de Medeiros | Número | $numero | Bairro | Centro | CEP | 90020-025 | Município | Porto Alegre")
    }

    /**
     * The edited address and the call's duration reach the service; the confirmation leads on to the photos'
     * upload. For a call in Viamão the service answers with a message: the "call the centre" dialog, the dialer, then the
     * confirmation on return.
     */
    @Test
    fun pedidoDoGuincho() {
        val detalhes = detalhesDoLocal(ateListaRemocoes("ABC1D23", 0))
        detalhes.v<EditText>(R.id.etNumero).setText("1200")
        detalhes.v<EditText>(R.id.etPontoReferencia).setText("Em frente ao mercado")
        // Sets the call's start 3,787,000 ms back, which is 1 h 3 min 7 s, so the duration sent is
        // 01:03:07 or a few seconds more; the regex accepts seconds 07 to 19.
        prefs.dataInicioChamada = System.currentTimeMillis() - 3_787_000
        clica(detalhes, R.id.btSolicitarGuincho)
        val confirmacao = dialogoCom("criada.")
        val chamada = Central.ultimaChamada()!!
        val endereco = chamada.getAsJsonObject("endereco")
        assertEquals("1200", endereco.get("numero").asString)
        assertEquals("Em frente ao mercado", endereco.get("pontoReferencia").asString)
        // The CEP reaches the service as digits only, without the hyphen.
        assertEquals("90020025", endereco.get("cep").asString)
        assertTrue(chamada.get("duracaoChamada").asString.matches(Regex("01:03:(0[7-9]|1\\d)")))
        assertEquals("Aviso\nChamada ${chamada.get("nroIntChamadaGeral")} criada.\nExistem fotos para serem enviadas.\nFECHAR\nENVIAR FOTOS", confirmacao)
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        val resumo = proxima()
        assertEquals(ResumoUploadActivity::class.java, resumo.javaClass)
        ate { resumo.v<RecyclerView>(R.id.rvResumoUpload).adapter!!.itemCount > 0 }
        clica(resumo, R.id.btResumoUploadFechar)

        // Starts from the main screen reached after closing the summary, for a second call.
        val viamao = detalhesDoLocal(ateListaRemocoes("MOT4O56", main = proxima()))
        viamao.v<EditText>(R.id.etMunicipio).setText("Viamão")
        clica(viamao, R.id.btSolicitarGuincho)
        val aviso = dialogoCom("Ligue para a central")
        assertContem(aviso, "${Central.ultimaChamada()!!.get("nroIntChamadaGeral")}")
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        val discagem = proximaIntent()!!
        assertEquals(Intent.ACTION_CALL, discagem.action)
        assertEquals("tel:08009055555", discagem.dataString)
        // Pausing and resuming, as when returning from the dialer, brings up the creation
        // confirmation without the photos line and starts nothing further.
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnPause(viamao); callActivityOnResume(viamao) }
        assertEquals("Aviso\nChamada ${Central.ultimaChamada()!!.get("nroIntChamadaGeral")} criada.\nFECHAR", mostra(dialogo()))
        assertNull(proximaIntent())
    }
}
