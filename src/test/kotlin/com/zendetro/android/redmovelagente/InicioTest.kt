/*
 * Checks how the splash screen starts. With no permission granted, it asks for them one request at
 * a time, and only after the whole chain does it open the login, four seconds later. A denial
 * shows a warning whose button closes the splash. The main looper is advanced by hand, so the
 * delay is measured in simulated time.
 */
package com.zendetro.android.redmovelagente

import android.Manifest
import android.content.DialogInterface
import com.zendetro.android.redmovelagente.Agente.abre
import com.zendetro.android.redmovelagente.Agente.app
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.prepara
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.Agente.respondePermissoes
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The start, its permission chain and the denied permission (notification routing: NotificacaoTest). */
@RunWith(RobolectricTestRunner::class)
class InicioTest {

    @Test
    fun pedePermissoesUmaAUmaEAbreOLoginApos4s() {
        prepara(concede = false)
        val splash = abre(SplashActivity::class.java)
        // Grants each request until respondePermissoes returns null, recording each as a
        // comma-joined string; both location permissions come in a single request.
        val pedidos = generateSequence { respondePermissoes(splash, concede = true)?.joinToString() }.toList()
        assertNull(dialogo())
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION + ", " + Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE), pedidos)
        // At 3900 ms nothing has started yet; the next 100 ms reach 4000 ms, and only then does
        // the login open.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS)
        assertNull(proximaIntent())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(LoginActivity::class.java.name, proximaIntent()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun permissaoNegadaMostraAvisoQueFechaOApp() {
        prepara(concede = false)
        val splash = abre(SplashActivity::class.java)
        // Denying the first request, the camera one, shows the camera warning, and its negative
        // button finishes the splash.
        respondePermissoes(splash, concede = false)
        val aviso = dialogo()
        assertContem(mostra(aviso), app.getString(R.string.permissaoCamera))
        botao(aviso, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
    }
}
