/*
 * Posts system notifications that open an activity carrying a NotificacaoMovelType payload. Every
 * method follows the same path: it stores the payload in the caller's intent, wraps that intent in
 * a back-stack PendingIntent keyed by id, builds a high-priority notification that cancels itself
 * when tapped, and posts it under the same id. criaDefault runs on every API level and picks its
 * sound from prefs according to the notification type. The four other methods run only on API 26+,
 * where each registers its own channel with a prefs-chosen sound before posting on it. The object
 * keeps no state between calls.
 */
package com.zendetro.android.redmovelagente.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType

object NotificationUtils {

    /**
     * Works on any API level, so the intent flags depend on the OS version and the sound is set on
     * the notification rather than on a channel.
     */
    fun criaDefault(context: Context, id: Int, intent: Intent, contentTitle: String, contentText: String, data : NotificacaoMovelType) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This changes the caller's Intent object. The activity that is opened reads the payload
        // back under the key "notificacao".
        intent.putExtra("notificacao", data)
        // The stack holds the parent activities declared for the intent's component, with the
        // target activity on top. Pressing back from the opened screen then goes to its parent
        // instead of leaving the app. The intent must name its component explicitly, because the
        // parent lookup starts from it.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(intent.component)
        stackBuilder.addNextIntent(intent)

        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        // FLAG_UPDATE_CURRENT with request code id means a later call with the same id and an
        // equal intent reuses the PendingIntent and replaces its extras with the newer payload.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(context, "id")
                .setContentIntent(pendingIntent)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_notificacao_icone_branco)
                .setColor(ContextCompat.getColor(context, R.color.colorNotification))
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)

        // Each of the four listed types has its own preference sound, and every other type falls
        // to the general one. For example, a SELECAO_MANUAL notification plays
        // prefs.somNotificacaoSelecaoManual, while any unlisted type plays
        // prefs.somNotificacaoGeral.
        val som: Uri?
        when (data.tipoNotificacao) {
            TipoNotificacaoRedMovelEnum.ACEITE_CHAMADA -> som = prefs.somNotificacaoAceiteChamada
            TipoNotificacaoRedMovelEnum.CANCELAMENTO_ACEITE -> som = prefs.somNotificacaoCancelaAceite
            TipoNotificacaoRedMovelEnum.DESLOCAMENTO_MOTORISTA -> som = prefs.somNotificacaoDeslocamentoMotorista
            TipoNotificacaoRedMovelEnum.SELECAO_MANUAL -> som = prefs.somNotificacaoSelecaoManual
            else -> som = prefs.somNotificacaoGeral
        }
        // A sound set on the notification itself only applies before API 26. From API 26 the
        // system uses the sound of the notification's channel.
        builder.setSound(som)

        // Posting under an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(id, builder.build())
    }

    /**
     * Does nothing below API 26. Otherwise it posts on the accept-call channel, which plays
     * prefs.somNotificacaoAceiteChamada and uses a blue light.
     */
    fun criaAceiteChamada(context: Context, id: Int, intent: Intent, contentTitle: String, contentText: String, data : NotificacaoMovelType) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            intent.putExtra("notificacao", data)

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(intent.component)
            stackBuilder.addNextIntent(intent)

            // There is no version branch here, because this code only runs on API 26+. The same
            // request-code and extras-replacement rule as in criaDefault applies.
            val pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT)

            val builder = NotificationCompat.Builder(context, context.getString(R.string.channel_id_aceite_chamada))
                    .setContentIntent(pendingIntent)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_notificacao_icone_branco)
                    .setColor(ContextCompat.getColor(context, R.color.colorNotification))
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            // The channel is built and registered on every call, using the same resource id that
            // was given to the builder.
            val channel = NotificationChannel(context.getString(R.string.channel_id_aceite_chamada),
                    "Aceite Chamada",
                    NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Notificações do Aceite de Chamada"
            channel.importance = NotificationManager.IMPORTANCE_HIGH
            channel.lightColor = Color.BLUE

            // Marks the channel sound as a ringtone-usage sonification, so the system treats it as
            // an alert tone rather than media playback.
            val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            channel.setSound(prefs.somNotificacaoAceiteChamada, audioAttributes)
            channel.setShowBadge(true)
            // The channel has to be registered before notify. On API 26+ the system does not show
            // a notification whose channel does not exist.
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(context.getString(R.string.channel_id_aceite_chamada))

            notificationManager.notify(id, builder.build())
        }

    }

    /**
     * Same flow as criaAceiteChamada, but on the driver-movement channel, with
     * prefs.somNotificacaoDeslocamentoMotorista and a blue light. Nothing is posted below API 26.
     */
    fun criaDeslocamentoMotorista(context: Context, id: Int, intent: Intent, contentTitle: String, contentText: String, data : NotificacaoMovelType) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            intent.putExtra("notificacao", data)

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(intent.component)
            stackBuilder.addNextIntent(intent)

            // The request code is id here too. A driver-movement notification that reuses an id
            // from another method therefore replaces that notification and can update the matching
            // PendingIntent's extras.
            val pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT)

            val builder = NotificationCompat.Builder(context, context.getString(R.string.channel_id_deslocamento_motorista))
                    .setContentIntent(pendingIntent)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_notificacao_icone_branco)
                    .setColor(ContextCompat.getColor(context, R.color.colorNotification))
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            val channel = NotificationChannel(context.getString(R.string.channel_id_deslocamento_motorista),
                    "Deslocamento do Motorista",
                    NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Notificações do Deslocamento do Motorista"
            channel.importance = NotificationManager.IMPORTANCE_HIGH
            channel.lightColor = Color.BLUE

            val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            // The channel takes its sound from the preference at the moment of this call.
            channel.setSound(prefs.somNotificacaoDeslocamentoMotorista, audioAttributes)
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(context.getString(R.string.channel_id_deslocamento_motorista))

            notificationManager.notify(id, builder.build())
        }

    }

    /**
     * Same flow on the accept-cancellation channel, with prefs.somNotificacaoCancelaAceite. It is
     * the only channel here with a red light. Nothing is posted below API 26.
     */
    fun criaCancelaAceite(context: Context, id: Int, intent: Intent, contentTitle: String, contentText: String, data : NotificacaoMovelType) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            intent.putExtra("notificacao", data)

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(intent.component)
            stackBuilder.addNextIntent(intent)

            val pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT)

            val builder = NotificationCompat.Builder(context, context.getString(R.string.channel_id_cancela_aceite))
                    .setContentIntent(pendingIntent)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_notificacao_icone_branco)
                    .setColor(ContextCompat.getColor(context, R.color.colorNotification))
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            val channel = NotificationChannel(context.getString(R.string.channel_id_cancela_aceite),
                    "Cancelamento Aceite",
                    NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Notificações do Cancelamento do Aceite"
            channel.importance = NotificationManager.IMPORTANCE_HIGH
            channel.lightColor = Color.RED

            val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            // The sound is read from prefs on each call, just before the channel is registered.
            channel.setSound(prefs.somNotificacaoCancelaAceite, audioAttributes)
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(context.getString(R.string.channel_id_cancela_aceite))

            notificationManager.notify(id, builder.build())
        }

    }

    /**
     * Same flow on the manual-selection channel, with prefs.somNotificacaoSelecaoManual and a
     * yellow light. Nothing is posted below API 26.
     */
    fun criaSelecaoManual(context: Context, id: Int, intent: Intent, contentTitle: String, contentText: String, data : NotificacaoMovelType) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            intent.putExtra("notificacao", data)

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(intent.component)
            stackBuilder.addNextIntent(intent)

            val pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT)

            val builder = NotificationCompat.Builder(context, context.getString(R.string.channel_id_selecao_manual))
                    .setContentIntent(pendingIntent)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_notificacao_icone_branco)
                    .setColor(ContextCompat.getColor(context, R.color.colorNotification))
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            val channel = NotificationChannel(context.getString(R.string.channel_id_selecao_manual),
                    "Seleção Manual",
                    NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Notificações da Seleção Manual"
            channel.importance = NotificationManager.IMPORTANCE_HIGH
            channel.lightColor = Color.YELLOW

            val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            channel.setSound(prefs.somNotificacaoSelecaoManual, audioAttributes)
            channel.setShowBadge(true)
            // This is registered before the builder gets its channel id and before notify, as in
            // the other channel methods.
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(context.getString(R.string.channel_id_selecao_manual))

            notificationManager.notify(id, builder.build())
        }

    }

}
