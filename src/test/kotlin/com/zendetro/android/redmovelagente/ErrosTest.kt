/*
 * Tests how errors reach the agent and the server. The first test sets off a screen exception
 * through a tapped notification and an uncaught exception on another thread. It checks the error
 * reports sent to servidor.Central, the log screen, a server refusal, an expired session and a
 * malformed splash extra. The second test calls the app's two callback adapters directly with
 * crafted HTTP error responses and connection failures, and compares each resulting dialog's text.
 * Each case dismisses its dialog so that Chamadas.alerta finds the next one.
 */
package com.zendetro.android.redmovelagente

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.zendetro.android.redmovelagente.Agente.abre
import com.zendetro.android.redmovelagente.Agente.app
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.entra
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.prepara
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.activity.DetalhesChamadaActivity
import com.zendetro.android.redmovelagente.activity.LogViewActivity
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.activity.SplashActivity
import com.zendetro.android.redmovelagente.adapter.CallBackAdapter
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog
import com.zendetro.android.redmovelagente.firebase.MessagingService
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import servidor.Central
import java.io.EOFException
import java.net.ConnectException

/** Errors shown, logged and reported; the server's error answers and the messages they give. */
@RunWith(RobolectricTestRunner::class)
class ErrosTest {

    @Test
    fun errosSaoMostradosGravadosEReportados() {
        entra()
        abre(SplashActivity::class.java)
        // The messaging service is created directly so that messages can be delivered with
        // onMessageReceived.
        val servico = Robolectric.buildService(MessagingService::class.java).create().get()

        // An exception in a screen: a manual-selection message for a call the service does not know.
        servico.onMessageReceived(mensagem("""{"nroIntNotificacaoMovel":90,"tipoNotificacao":"SELECAO_MANUAL","nroIntChamadaGeral":9999}"""))
        // The notification id is the Long's hashCode: for 90 that is 90 xor (90 ushr 32), which is
        // 90. Sending its content intent acts as the tap.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(90L.hashCode())!!.contentIntent.send()
        assertEquals(DetalhesChamadaActivity::class.java, proxima().javaClass)
        // Call 9999 is not known to the server, so loading it fails on a null value, and the alert
        // shows the cast message.
        assertContem(mostra(Chamadas.alerta()), "Ocorreu um erro inesperado\nnull cannot be cast to non-null type")
        // The screen's exception is sent to the server as exactly one error report.
        ate { Central.relatoriosErro().size == 1 }
        Central.relatoriosErro()[0].let {
            // Each report carries the failing screen's class name, the agent's registration and
            // the current access token.
            assertEquals(listOf(DetalhesChamadaActivity::class.java.name, "123456", prefs.accessToken),
                listOf(it["classe"].asString, it["idSOE"].asString, it["ticketSOE"].asString))
        }

        // A message of an unknown type, or with no "notificacao" entry, shows nothing and breaks nothing.
        servico.onMessageReceived(mensagem("""{"nroIntNotificacaoMovel":91,"tipoNotificacao":"OUTRO","nroIntChamadaGeral":9999}"""))
        servico.onMessageReceived(mensagem(null))
        val avisos = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The unknown type leaves no notification under id 91, and the null message leaves none
        // under id 1.
        assertEquals(listOf(null, null), listOf(avisos.getNotification(91L.hashCode()), avisos.getNotification(1.hashCode())))

        // An uncaught exception, on a thread of its own.
        Thread { throw IllegalStateException("Falha fora das telas") }.apply { start(); join() }
        // join makes the thread finish first; the default uncaught-exception handler then sends a
        // second report.
        ate { Central.relatoriosErro().size == 2 }
        assertEquals("java.lang.IllegalStateException: Falha fora das telas", Central.relatoriosErro()[1]["causa"].asString)
        val log = abre(LogViewActivity::class.java).findViewById<TextView>(R.id.tvLogView)!!.text.toString()
        // The log screen holds both the first exception's stack trace and the thread's.
        assertContem(log, "at " + DetalhesChamadaActivity::class.java.name + ".carregaDadosChamada")
        assertContem(log, "IllegalStateException: Falha fora das telas")

        // The server refuses: the tow truck left while the cancel dialog was open.
        val nro = Chamadas.nova()
        Central.aceitaChamada(nro, 1)
        val det = Chamadas.abreDaLista(nro)
        clica(det, R.id.btCancelarChamada)
        val cancela = Chamadas.alerta()
        // The event is registered while the dialog is open, so the screen allowed cancelling but
        // the server refuses the request.
        Central.registraEvento(nro, 4)
        botao(cancela, DialogInterface.BUTTON_POSITIVE)
        assertContem(mostra(Chamadas.alerta()), "Veículo já foi removido do local. Cancelamento não permitido nesta etapa.")

        // The server no longer takes the session: back to the login screen.
        prefs.accessToken = "revogado"
        clica(det, R.id.btCancelarChamada)
        var login: android.content.Intent? = null
        ate { login = proximaIntent(); login != null }
        // The login screen is started with the session message in the "sessao" extra.
        assertEquals(LoginActivity::class.java.name to "Sessão expirada. Faça login novamente.", login!!.component!!.className to login!!.getStringExtra("sessao"))

        // An exception that carries a cause (a malformed notification given to the splash) is shown as well.
        abre(SplashActivity::class.java, android.content.Intent(app, SplashActivity::class.java).putExtra("notificacao", "{\"nroIntChamadaGeral\":"))
        assertContem(mostra(dialogo()), "Ocorreu um erro inesperado")
    }

    /** What the agent reads for each error answer, by callback, HTTP code and the server's message. */
    @Test
    fun mensagensDasRespostasDeErro() {
        // Sets up the app without signing in; the organisation and registration set below appear
        // in the messages as BM/123456.
        prepara()
        prefs.organizacao = "BM"
        prefs.matricula = "123456"
        val tela = abre(LogViewActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val pedido = RetrofitUtils.getRetrofitInstance()!!.create(RedMovelRest::class.java).listaMotivosCancelamentoRemocao() as Call<Any>
        // Wraps one message in the server's error shape: an array holding one object with
        // "message".
        fun l(m: String) = """[{"message":"$m"}]"""
        val casos = listOf(
            Triple(400, l("*Senha inválida. Restam 2 tentativas antes de ser bloqueado."), "Login de Acesso\nUsuário BM/123456 informou senha inválida.\nRestam 2 tentativas antes de ser bloqueado."),
            Triple(400, l("Senha inválida."), "Login de Acesso\nUsuário BM/123456 informou senha inválida."),
            Triple(400, l("*Organização não permitida"), "Login de Acesso\nOrganização não permitida: BM."),
            Triple(400, l("Usuário não cadastrado"), "Login de Acesso\nUsuário BM/123456 não cadastrado."),
            Triple(400, l("Prazo de acesso expirou"), "Login de Acesso\nUsuário BM/123456 com prazo expirado."),
            Triple(400, l("Usuário bloqueado"), "Login de Acesso\nUsuário BM/123456 bloqueado."),
            Triple(400, l("Chamada já cancelada."), "Ocorreu um erro inesperado\nChamada já cancelada."),
            Triple(400, "", "Permissão de Acesso\nUsuário BM/123456 não autorizado a executar esta ação."),
            Triple(400, "[]", "Permissão de Acesso\nUsuário BM/123456 não autorizado a executar esta ação."),
            Triple(400, "Serviço em manutenção", "Ocorreu um erro inesperado\nServiço em manutenção"),
            Triple(500, l("*Serviço indisponível"), "Serviço indisponível"),
            Triple(-401, l("Sessão expirada."), "Permissão de Acesso\nUsuário BM/123456 não autorizado para executar esta ação."),
            Triple(-404, l("Chamada 9999 não encontrada."), "Chamada 9999 não encontrada."),
            Triple(0, "Failed to connect to localhost", "Erro\nFalha na conexão com o servidor"),
            Triple(0, "", "Ocorreu um erro inesperado\njava.io.EOFException"))
        // Each case gives an HTTP code, a body and the expected dialog text.
        for ((codigo, corpo, esperado) in casos) {
            // A negative code goes through CallBackAdapter (no progress dialog), 0 is a failed connection.
            val cb: Callback<Any> = if (codigo < 0) CallBackAdapter(tela) else CallBackAdapterDialog(tela)
            // Code 0 fails the request without a response: a ConnectException gives the connection
            // message, and an empty body gives an EOFException, which is shown by its class name.
            if (codigo == 0) cb.onFailure(pedido, if (corpo.isEmpty()) EOFException() else ConnectException(corpo))
            else cb.onResponse(pedido, Response.error(Math.abs(codigo), ResponseBody.create(MediaType.parse("application/json"), corpo)))
            val dialogo = Chamadas.alerta()
            // Drops a trailing FECHAR button label, if present, so that only the title and message
            // are compared.
            assertEquals(esperado, mostra(dialogo).removeSuffix("\nFECHAR"))
            // Closing the dialog matters: alerta returns the latest showing dialog, so an open one
            // would be matched again in the next case.
            botao(dialogo, DialogInterface.BUTTON_POSITIVE)
        }
    }

    /**
     * Builds a message with a notification title and body; the data entry "notificacao" is put
     * even when it is null.
     */
    private fun mensagem(notificacao: String?) = RemoteMessage(Bundle().apply {
        putString("gcm.notification.title", "Aviso")
        putString("gcm.notification.body", "Aviso do serviço")
        putString("notificacao", notificacao)
    })
}
