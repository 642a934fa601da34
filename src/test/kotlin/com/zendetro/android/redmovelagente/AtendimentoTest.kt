/*
 * Exercises the screen that follows an accepted call and the directions parser. Two tests sign in,
 * have the test server accept a call, then open AtendimentoActivity from the call list after
 * placing the GPS fix at AQUI. One of them checks distance, arrival time, plate, markers, route
 * and driver photo; the other checks a truck without a position. The map's markers and polylines
 * are read by reflection from private lists on GoogleMap, and every check that depends on a
 * network answer runs inside Agente.ate, because those answers arrive on other threads.
 */
package com.zendetro.android.redmovelagente

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.entra
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.activity.AtendimentoActivity
import com.zendetro.android.redmovelagente.infra.DirectionsParser
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servidor.Central
import java.io.File
import javax.imageio.ImageIO

/** Following the tow truck that accepted a call; the route's polyline decoding. */
@RunWith(RobolectricTestRunner::class)
class AtendimentoTest {

    @Test
    fun acompanhaOGuinchoNoMapaComRotaEFotoDoMotorista() {
        entra()
        val nro = Chamadas.nova()
        Central.aceitaChamada(nro, 1)
        Central.registraEvento(nro, 2)
        // The truck's position comes from the server's own record of the call. It is later used to
        // check the first marker and the start of the route.
        val guincho = Central.chamada(nro)!!.getAsJsonObject("atendimentoVO").let { LatLng(it["nroLatitudeGuincho"].asDouble, it["nroLongitudeGuincho"].asDouble) }
        val tela = acompanha(nro)
        // Waits for both the distance text and a polyline. The screen can show the estimates
        // before the route is drawn, so waiting on only one of them could leave the route list
        // empty.
        ate { texto(tela, R.id.tvAtendimentoDistanciaAprox).isNotEmpty() && linhas(tela.map).isNotEmpty() }
        assertEquals("1.0 km", texto(tela, R.id.tvAtendimentoDistanciaAprox))
        assertEquals("2 mins", texto(tela, R.id.tvAtendimentoChegadaAprox))
        assertEquals("GUI1A23", texto(tela, R.id.tvAtendimentoPlacaGuincho))
        // The comparison uses title and position pairs in the order the markers were added, so the
        // driver's marker must be added before the call's marker.
        assertEquals(listOf("Local do Motorista" to guincho, "Local da Chamada" to AQUI), marcadores(tela.map).map { it.title to it.position })
        val rota = linhas(tela.map).single().points
        // The route has to start at the truck and end at the agent. Requiring more than two points
        // shows that the decoded path was drawn, not just a segment between the two ends.
        assertTrue(perto(guincho, rota.first()) && perto(AQUI, rota.last()) && rota.size > 2)
        fotoDoMotorista(tela, nro)
    }

    /** A tow truck without a position: no map, no route, both estimates "Indisponível"; its own driver's photo. */
    @Test
    fun guinchoSemCoordenadasMostraIndisponivel() {
        entra()
        val nro = Chamadas.nova()
        Central.aceitaChamada(nro, 3)
        val tela = acompanha(nro)
        ate { texto(tela, R.id.tvAtendimentoPlacaGuincho) == "VAL3E89" }
        assertEquals("Indisponível", texto(tela, R.id.tvAtendimentoDistanciaAprox))
        assertEquals("Indisponível", texto(tela, R.id.tvAtendimentoChegadaAprox))
        assertEquals(View.VISIBLE, tela.findViewById<View>(R.id.tvAtendimentoLocalizacaoIndisponivel)!!.visibility)
        // The map is hidden as INVISIBLE, not GONE, so an assertion for GONE would fail.
        assertEquals(View.INVISIBLE, tela.findViewById<View>(R.id.layAtendimentoMapFragment)!!.visibility)
        assertTrue(marcadores(tela.map).isEmpty() && linhas(tela.map).isEmpty())
        fotoDoMotorista(tela, nro)

        // Opened from a notification of a call the service doesn't know: no location request is made, and the screen still pauses.
        val semChamada = Robolectric.buildActivity(AtendimentoActivity::class.java, Intent(Agente.app, AtendimentoActivity::class.java)
            .putExtra("notificacao", NotificacaoMovelType().also { it.nroIntChamadaGeral = 9999 })).setup()
        Chamadas.alerta()
        semChamada.pause()
    }

    /** Each route is one path: its steps' encoded polylines decoded (deltas, sign bit, 5-bit chunks) and joined. */
    @Test
    fun directionsParserDecodificaOsTrechos() {
        // The JSON has two routes. The first has two steps whose polylines must be joined into one
        // path; the second has a single step.
        val json = """{"routes":[{"legs":[{"steps":[{"polyline":{"points":"_p~iF~ps|U"}},{"polyline":{"points":"_p~iF~ps|U_ulLnnqC_mqNvxq`@"}}]}]},
            {"legs":[{"steps":[{"polyline":{"points":"~ps|U_p~iF"}}]}]}]}"""
        val rotas = DirectionsParser().parse(JSONObject(json)).map { p -> p.map { it["lat"]!!.toDouble() to it["lng"]!!.toDouble() } }
        // The first route is expected to have four points, and 38.5, -120.2 appears twice. The
        // point where the two steps meet is therefore kept from both steps and not removed as a
        // duplicate.
        assertEquals(listOf(listOf(38.5 to -120.2, 38.5 to -120.2, 40.7 to -120.95, 43.252 to -126.453), listOf(-120.2 to 38.5)), rotas)
        // A response without "routes" must give an empty list rather than throw.
        assertEquals(0, DirectionsParser().parse(JSONObject("""{"status":"ZERO_RESULTS"}""")).size)
    }

    /**
     * This is the agent's GPS fix. The tests expect it both as the "Local da Chamada" marker and
     * as the last point of the route.
     */
    private val AQUI = LatLng(-30.05, -51.229)

    /** The agent at the call's place (a GPS fix), opens the call from the list and "Acompanhar Guincho". */
    private fun acompanha(nro: Long): AtendimentoActivity {
        // The fix is simulated before the screen is opened, with the current time as its
        // timestamp.
        shadowOf(Agente.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = AQUI.latitude; longitude = AQUI.longitude; time = System.currentTimeMillis() })
        clica(Chamadas.abreDaLista(nro), R.id.btListaDetalhesAtendimento)
        // proxima creates the AtendimentoActivity that the details button asked Android to open.
        return proxima() as AtendimentoActivity
    }

    /** The photo shown is the one the stand-in keeps for the call's driver (a plain colour per driver). */
    private fun fotoDoMotorista(tela: AtendimentoActivity, nro: Long) {
        // The driver's RG from the call record selects the image file that the photo is compared
        // with.
        val rg = Central.chamada(nro)!!.getAsJsonObject("atendimentoVO")["txtRg"].asString
        // The photo is loaded asynchronously, so the test waits until the ImageView holds a
        // bitmap.
        ate { (tela.findViewById<ImageView>(R.id.ivAtendimentoFotoMotorista)!!.drawable as? BitmapDrawable)?.bitmap != null }
        val foto = (tela.findViewById<ImageView>(R.id.ivAtendimentoFotoMotorista)!!.drawable as BitmapDrawable).bitmap
        // ImageIO's getRGB and Android's getPixel both return ARGB ints, so one pixel can be
        // compared directly.
        assertEquals(ImageIO.read(File("stubs/servidor/fotos/$rg.png")).getRGB(0, 0), foto.getPixel(0, 0))
    }

    private fun texto(tela: AtendimentoActivity, id: Int) = tela.findViewById<TextView>(id)!!.text.toString()

    /**
     * A tolerance of 1e-5 degrees on each axis is about a metre of latitude.
     */
    private fun perto(a: LatLng, b: LatLng) = Math.abs(a.latitude - b.latitude) < 1e-5 && Math.abs(a.longitude - b.longitude) < 1e-5

    /** What the map stand-in keeps. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> campo(mapa: GoogleMap, nome: String) = GoogleMap::class.java.getDeclaredField(nome).apply { isAccessible = true }.get(mapa) as List<T>
    /**
     * Both lists keep the order in which the screen added their items.
     */
    private fun marcadores(mapa: GoogleMap) = campo<Marker>(mapa, "marcadores")
    private fun linhas(mapa: GoogleMap) = campo<PolylineOptions>(mapa, "linhas")
}
