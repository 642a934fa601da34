/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. Only messages that
 * carry a notification payload are handled. Their "notificacao" data entry is parsed with Gson
 * into a NotificacaoMovelType, which picks the activity the notification opens and, on Android O
 * and above, which NotificationUtils builder creates it. The notification id comes from the parsed
 * number, with 1 as the fallback. The message's title and body are passed through unchanged.
 */
package com.zendetro.android.redmovelagente.firebase

import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zendetro.android.redmovelagente.activity.AtendimentoActivity
import com.zendetro.android.redmovelagente.activity.DetalhesChamadaActivity
import com.zendetro.android.redmovelagente.activity.MainActivity
import com.zendetro.android.redmovelagente.activity.MensagemActivity
import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import com.zendetro.android.redmovelagente.utils.NotificationUtils

class MessagingService : FirebaseMessagingService() {

    private val TAG = "firebase"

    /**
     * Called by Firebase for each message; data-only messages, which have no notification part,
     * are logged and otherwise dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "onMessageReceived")
        if(remoteMessage.notification != null) {
            abreNotificacao(remoteMessage)
        }
    }

    private fun abreNotificacao(remoteMessage: RemoteMessage) {
        var lNotificacao: Intent? = null
        val lTitulo = remoteMessage.notification?.title!!
        val lTexto = remoteMessage.notification?.body!!
        val data = remoteMessage.data
        // Gson returns null when the entry is absent, so msg and its fields are read with safe
        // calls below.
        val msg = Gson().fromJson(data["notificacao"], NotificacaoMovelType::class.java)
        // Id for the shown notification; a missing message or missing number falls back to 1.
        val lId = msg?.nroIntNotificacaoMovel ?: 1
        val nroIntChamadaGeral = msg?.nroIntChamadaGeral
        // a chamada geral 0 indica uma mensagem avulsa
        if(nroIntChamadaGeral!=null && nroIntChamadaGeral == 0L){
            // Loose messages open MensagemActivity whatever their type.
            lNotificacao = Intent(this, MensagemActivity::class.java)
        } else {
            // Both ACEITE_CHAMADA and DESLOCAMENTO_MOTORISTA open AtendimentoActivity; a null msg
            // lands in else and leaves the intent null.
            when (msg?.tipoNotificacao) {
                TipoNotificacaoRedMovelEnum.ACEITE_CHAMADA -> {
                    lNotificacao = Intent(this, AtendimentoActivity::class.java)
                }
                TipoNotificacaoRedMovelEnum.DESLOCAMENTO_MOTORISTA -> {
                    lNotificacao = Intent(this, AtendimentoActivity::class.java)
                }
                TipoNotificacaoRedMovelEnum.CANCELAMENTO_ACEITE -> {
                    lNotificacao = Intent(this, MainActivity::class.java)
                }
                TipoNotificacaoRedMovelEnum.SELECAO_MANUAL -> {
                    lNotificacao = Intent(this, DetalhesChamadaActivity::class.java)
                }
                else -> {}
            }
        }

        // A type outside the four cases (or no "notificacao" entry) with a non-zero chamada geral
        // sets no intent, and nothing is shown.
        lNotificacao?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ?: return

        // Before Android O every kind goes through criaDefault, including loose messages of any
        // type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationUtils.criaDefault(
                this,
                lId.hashCode(),
                lNotificacao,
                lTitulo,
                lTexto,
                msg
            )
        } else {
            // A null msg has already returned above, so msg is set here. This branch switches on
            // the type again rather than on the chosen intent, so a loose message whose type is
            // none of the four gets no notification on O and above.
            when(msg.tipoNotificacao){
                TipoNotificacaoRedMovelEnum.ACEITE_CHAMADA -> {
                    NotificationUtils.criaAceiteChamada(
                        this,
                        lId.hashCode(),
                        lNotificacao,
                        lTitulo,
                        lTexto,
                        msg
                    )
                }
                TipoNotificacaoRedMovelEnum.DESLOCAMENTO_MOTORISTA -> {
                    NotificationUtils.criaDeslocamentoMotorista(
                        this,
                        lId.hashCode(),
                        lNotificacao,
                        lTitulo,
                        lTexto,
                        msg
                    )
                }
                TipoNotificacaoRedMovelEnum.CANCELAMENTO_ACEITE -> {
                    NotificationUtils.criaCancelaAceite(
                        this,
                        lId.hashCode(),
                        lNotificacao,
                        lTitulo,
                        lTexto,
                        msg
                    )
                }
                TipoNotificacaoRedMovelEnum.SELECAO_MANUAL -> {
                    NotificationUtils.criaSelecaoManual(
                        this,
                        lId.hashCode(),
                        lNotificacao,
                        lTitulo,
                        lTexto,
                        msg
                    )
                }
                else -> {}
            }
        }
    }
}
