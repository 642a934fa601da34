/*
 * Hands the service's pushes to MessagingService as Firebase would, then checks channel, sound and
 * text, and which screen a tap opens. It also checks how the splash routes a notification by its
 * type. Central.ouvinte collects each push into pushes during a test, and solta clears the
 * listener after every test. entrega takes the newest push, turns it into a RemoteMessage bundle
 * and reads the posted notification back by id. toca fires the notification's content intent and
 * returns the activity it started.
 */
package com.zendetro.android.redmovelagente

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.messaging.RemoteMessage
import com.zendetro.android.redmovelagente.Agente.abre
import com.zendetro.android.redmovelagente.Agente.app
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.entra
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.prepara
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.Agente.textos
import com.zendetro.android.redmovelagente.activity.AtendimentoActivity
import com.zendetro.android.redmovelagente.activity.DetalhesChamadaActivity
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.activity.MainActivity
import com.zendetro.android.redmovelagente.activity.MensagemActivity
import com.zendetro.android.redmovelagente.activity.SplashActivity
import com.zendetro.android.redmovelagente.firebase.MessagingService
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import servidor.Central
import java.util.function.Consumer

/** The service's pushes delivered to MessagingService as Firebase would; the splash's routing of a notification. */
@RunWith(RobolectricTestRunner::class)
class NotificacaoTest {
    /**
     * Pushes captured from Central, newest last; entrega removes the newest one each time.
     */
    private val pushes = java.util.concurrent.CopyOnWriteArrayList<Central.Push>()

    /**
     * Runs after each test so the listener is not left set on Central.
     */
    @After
    fun solta() {
        Central.ouvinte = null
    }

    @Test
    fun cadaTipoPostaNoSeuCanalETocarAbreSuaTela() {
        // Sets the device's notification sound; entrega asserts that every channel it checks
        // carries this same sound.
        val som = Uri.parse("content://media/internal/audio/media/7")
        Settings.System.putString(app.contentResolver, Settings.System.NOTIFICATION_SOUND, som.toString())
        Central.ouvinte = Consumer { pushes.add(it) }
        entra()
        val nro = Chamadas.nova()
        // Simulates a GPS location for the agent before the call's events begin.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -30.05; longitude = -51.229; time = System.currentTimeMillis() })

        // Each Central event below produces a push that must land on its named channel with the
        // expected text, and tapping it must open the screen asserted next to it.
        Central.aceitaChamada(nro, 1)
        val atendimento = toca(entrega("canal_aceite_chamada", som, "Chamada $nro aceita pelo guincho GUI1A23."))
        ate { textos(atendimento.window.decorView).contains("João Carlos Pereira") }
        Central.registraEvento(nro, 2)
        assertEquals(AtendimentoActivity::class.java, toca(entrega("canal_deslocamento_motorista", som, "O guincho GUI1A23 partiu")).javaClass)
        Central.cancelaAceite(nro)
        assertEquals(MainActivity::class.java, toca(entrega("canal_cancela_aceite", som, "O guincho desistiu")).javaClass)
        Central.selecaoManual(nro)
        assertEquals(DetalhesChamadaActivity::class.java, toca(entrega("canal_selecao_manual", som, "requer seleção manual")).javaClass)
        // On the manual-selection screen the warning's positive button must start a phone call.
        val aviso = Chamadas.alerta()
        assertContem(mostra(aviso), "Nenhum depósito habilitado para fazer esta remoção através do aplicativo. Contate o Disque Detran.")
        botao(aviso, DialogInterface.BUTTON_POSITIVE)
        proximaIntent()!!.let { assertEquals(Intent.ACTION_CALL to "tel:08009055555", it.action to it.dataString) }

        // The settings' test message goes to call 0: a plain message.
        RetrofitUtils.getRetrofitInstance()!!.create(RedMovelRest::class.java).enviaAvisoToken(prefs.tokenFirebase, "Notificação de teste",
            "Notificação recebida com sucesso", 1).execute()
        // The settings' test message arrives on the accept channel, and a tap opens the plain
        // message screen.
        val mensagem = toca(entrega("canal_aceite_chamada", som, "Notificação recebida com sucesso"))
        assertEquals(MensagemActivity::class.java, mensagem.javaClass)
        assertContem(textos(mensagem.window.decorView).toString(), "Mensagem Recebida com Sucesso")
    }

    /** A notification extra at the splash opens the screen of its type; call 0 goes on to the normal start. */
    @Test
    fun splashEncaminhaANotificacaoPorTipo() {
        prepara()
        // Each notification type paired with the screen the splash must open for it.
        val telas = listOf("ACEITE_CHAMADA" to AtendimentoActivity::class.java, "DESLOCAMENTO_MOTORISTA" to AtendimentoActivity::class.java,
            "SELECAO_MANUAL" to DetalhesChamadaActivity::class.java, "CANCELAMENTO_ACEITE" to MainActivity::class.java)
        for ((tipo, tela) in telas) {
            abre(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("notificacao",
                """{"nroIntNotificacaoMovel":5,"tipoNotificacao":"$tipo","dataNotificacao":{"year":2026,"month":0,"dayOfMonth":2,"hourOfDay":9,"minute":30,"second":0},"nroIntChamadaGeral":1001}"""))
            val aberta = proximaIntent()!!
            assertEquals(tipo, tela.name, aberta.component!!.className)
            // Every screen except the main one must receive the notification itself, with call
            // 1001.
            if (tela != MainActivity::class.java) assertEquals(1001L, (aberta.getSerializableExtra("notificacao") as com.zendetro.android.redmovelagente.type.NotificacaoMovelType).nroIntChamadaGeral)
        }
        // For call 0 the splash ignores the notification and goes on to its normal start, opening
        // the login after 4 s.
        abre(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("notificacao", """{"tipoNotificacao":"ACEITE_CHAMADA","nroIntChamadaGeral":0}"""))
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, proximaIntent()!!.component!!.className)
    }

    /**
     * The last push, delivered to MessagingService as Firebase hands it over: its notification posted on the channel,
     * whose sound is the one the device gave the channel.
     */
    private fun entrega(canal: String, som: Uri, texto: String): Notification {
        ate { pushes.isNotEmpty() }
        // Takes the newest push, so a stale earlier one is not delivered in its place.
        val push = pushes.removeAt(pushes.size - 1)
        val mensagem = Bundle().apply {
            putString("gcm.notification.title", push.titulo())
            putString("gcm.notification.body", push.texto())
            putString("notificacao", push.notificacao().toString())
        }
        // Creates the service and calls onMessageReceived directly, with the bundle keys Firebase
        // uses for title and body.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mensagem))
        val gerente = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up by the hash of its Long id; for any id from 0 to 2^31 − 1,
        // Long.hashCode returns the same number, so id 5 is looked up as 5.
        val n = shadowOf(gerente).getNotification(push.notificacao()["nroIntNotificacaoMovel"].asLong.hashCode())!!
        assertEquals(canal, n.channelId)
        assertEquals(som, gerente.getNotificationChannel(canal).sound)
        assertContem(n.extras.getString(Notification.EXTRA_TEXT)!!, texto)
        return n
    }

    /** The agent taps the notification: its intent opens the screen. */
    private fun toca(n: Notification): Activity {
        // Sending the content intent starts the screen, which proxima then returns.
        n.contentIntent.send()
        return proxima()
    }
}
