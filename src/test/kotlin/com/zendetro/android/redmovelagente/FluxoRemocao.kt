package com.zendetro.android.redmovelagente

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.Agente.app
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.proxima
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Locale
import javax.imageio.ImageIO

/**
 * The device's geocoder: addresses in Porto Alegre, the street number telling longitudes apart (-51.2177 gives 2177);
 * a place search finds [LUGAR]; without network ([semRede]) it fails. (Robolectric's keeps results per instance; the app makes a Geocoder per lookup.)
 */
@Implements(Geocoder::class)
class GeocoderDoTeste {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        if (semRede) throw java.io.IOException("sem rede") else listOf(endereco(latitude, longitude))

    @Implementation
    fun getFromLocationName(nome: String, maxResults: Int): List<Address> = listOf(endereco(LUGAR.first, LUGAR.second).apply { featureName = nome })

    private fun endereco(lat: Double, lon: Double) = Address(Locale("pt", "BR")).apply {
        thoroughfare = "Avenida Borges de Medeiros"
        subThoroughfare = "%.0f".format(Locale.ROOT, Math.abs(lon * 10000) % 10000)
        subLocality = "Centro"
        locality = "Porto Alegre"
        subAdminArea = "Porto Alegre"
        postalCode = "90020-025"
        latitude = lat
        longitude = lon
    }

    companion object {
        val LUGAR = -30.0277 to -51.2287

        /** The device without network: the geocoder fails as Android's does. */
        var semRede = false

        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}

/** The agent's walk through the removal flow, from a new call to the uploaded photos, each step as far as a test needs. */
object Fluxo {
    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /** Lets the frames run: layouts, posted work and animations. */
    fun quadros(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun texto(tela: Activity): String = quadros().let { Agente.textos(tela.window.decorView).joinToString(" | ") }

    fun texto(lista: RecyclerView): String = Agente.textos(lista).joinToString(" | ")

    /** The main screen's call list, once loaded. */
    fun chamadas(main: Activity): RecyclerView {
        ate { (main.findViewById<RecyclerView>(R.id.rvListaChamadas)?.adapter?.itemCount ?: 0) > 0 }
        return main.v<RecyclerView>(R.id.rvListaChamadas).also { quadros() }
    }

    fun dialogoCom(parte: String): String {
        ate { mostra(dialogo()).contains(parte) }
        return mostra(dialogo())
    }

    /** Signs in (or starts from the main screen given) and taps the new-call button. */
    fun novaChamada(main: Activity = Agente.entra()): Activity {
        clica(main, R.id.fabNovaChamada)
        return proxima()
    }

    /** Types a plate and taps the search icon at the field's right end. */
    fun consulta(nova: Activity, placa: String) {
        val campo = nova.v<EditText>(R.id.etPesquisaNovaRemocao)
        campo.setText(placa)
        val t = SystemClock.uptimeMillis()
        for (acao in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) campo.dispatchTouchEvent(MotionEvent.obtain(t, t, acao, campo.right - 1f, 5f, 0))
        ate { nova.v<View>(R.id.layNovaRemocaoDados).visibility == View.VISIBLE }
    }

    fun escolhe(tela: Activity, spinner: Int, posicao: Int) {
        tela.v<Spinner>(spinner).setSelection(posicao)
        quadros()
    }

    /** "Avançar": the infractions screen, or null when the screen refused (its dialog shows). */
    @Suppress("UNCHECKED_CAST")
    fun avanca(nova: Activity): Activity? {
        clica(nova, R.id.btAvancarListaInfracoes)
        return Agente.proximaIntent()?.let { Agente.abre(Class.forName(it.component!!.className) as Class<Activity>, it) }
    }

    /** From the infractions screen: the photos, a photo on each page asked for, "Confirmar Remoção". */
    fun fotosEConfirma(infracoes: Activity, vararg paginas: Int): Activity {
        clica(infracoes, R.id.btAvancaFotos)
        val fotos = proxima()
        for (p in paginas) fotografa(fotos, p)
        clica(fotos, R.id.btConfirmaRemocao)
        return proxima()
    }

    /** A new call with one vehicle (reason "Veículo abandonado na via"), up to its removals list. */
    fun ateListaRemocoes(placa: String, vararg paginas: Int, main: Activity? = null): Activity {
        val nova = if (main == null) novaChamada() else novaChamada(main)
        consulta(nova, placa)
        escolhe(nova, R.id.spMotivoRemocao, 3)
        return fotosEConfirma(avanca(nova)!!, *paginas)
    }

    val JPEG: (File) -> Unit = { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it) }

    /**
     * The camera app: [botao] of [pagina] opens it; it writes [imagem] into the file behind the URI the app gave and
     * answers OK, or answers [resultado] without writing.
     */
    fun fotografa(fotos: Activity, pagina: Int, imagem: (File) -> Unit = JPEG, botao: Int = R.id.ibCamera, resultado: Int = Activity.RESULT_OK) {
        clica(pagina(fotos, pagina).findViewById<View>(botao)!!)
        val pedido = shadowOf(fotos).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity
        val uri = pedido.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val caminhos = FileProvider::class.java.getDeclaredMethod("getPathStrategy", Context::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(null, app, uri.authority)!!
        if (resultado == Activity.RESULT_OK)
            imagem(caminhos.javaClass.getDeclaredMethod("getFileForUri", Uri::class.java).apply { isAccessible = true }.invoke(caminhos, uri) as File)
        shadowOf(fotos).receiveResult(pedido.intent, resultado, Intent())
        quadros()
    }

    fun pagina(fotos: Activity, pagina: Int): View =
        (fotos as FragmentActivity).supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vpFotos}:$pagina")!!.view!!

    val gps get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The location screen from the removals list, location set to high accuracy. */
    fun localizacao(lista: Activity): Activity {
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        clica(lista, R.id.btLocalizacaoChamada)
        return proxima()
    }

    /** A GPS fix through Android's location service. */
    fun fixo(lat: Double, lon: Double) {
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
        quadros()
    }

    /** From the removals list: the location, a first fix, then the address details. */
    fun detalhesDoLocal(lista: Activity): Activity {
        val local = localizacao(lista)
        fixo(-30.0346, -51.2177)
        clica(local, R.id.btDetalhesLocalizacao)
        return proxima()
    }

    /** A finger pressing at (x0, y0), moving to (x1, y1) and lifting. */
    fun arrasta(v: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..10) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0))
        quadros(1000)
    }
}
