package com.zendetro.android.redmovelagente.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.zendetro.android.redmovelagente.BuildConfig
import com.zendetro.android.redmovelagente.infoApp
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.CrashReporterInterfaceRest
import com.zendetro.android.redmovelagente.type.CrashReporterMobileType
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles an unexpected error: it is appended to the log LogViewActivity shows
 * (RedMovelLogs/rmo_log.txt in external storage), reported to the crash reporter and, through
 * dialogErro, shown to the user.
 */
class CrashHandlerUtils {

    /**
     * Must run on the UI thread with an activity as context, since it shows a dialog.
     */
    fun dialogErro(context: Context, cause: Throwable) {
        registraErro(context, cause)
        AlertDialog.Builder(context)
            .setTitle("Ocorreu um erro inesperado")
            .setMessage(cause.message ?: cause.toString())
            .setPositiveButton("FECHAR") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    /**
     * Writes the log entry and sends the report. Neither may throw: a failure of either is only
     * written to logcat.
     */
    fun registraErro(context: Context, cause: Throwable) {
        Log.e("CrashHandlerUtils", "Erro inesperado", cause)
        val pilha = StringWriter().also { cause.printStackTrace(PrintWriter(it, true)) }.toString()
        try {
            val pasta = File(Environment.getExternalStorageDirectory(), "RedMovelLogs")
            pasta.mkdirs()
            File(pasta, "rmo_log.txt").appendText(
                "[" + SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Date()) + "]\n" + pilha + "\n")
        } catch (e: Exception) {
            Log.w("CrashHandlerUtils", "Log não gravado", e)
        }
        try {
            val origem = cause.stackTrace.firstOrNull()
            val relatorio = CrashReporterMobileType().apply {
                imei = infoApp.getUniqueID()
                versaoApp = BuildConfig.VERSION_NAME
                versaoOS = Build.VERSION.SDK_INT
                tokenFirebase = prefs.tokenFirebase
                classe = origem?.className
                metodo = origem?.methodName
                linha = origem?.lineNumber
                causa = cause.toString()
                pacote = context.packageName
                logCompleto = pilha
            }
            // The report goes asynchronously and any failure is ignored.
            RetrofitUtils.getRetrofitInstance()!!.create(CrashReporterInterfaceRest::class.java)
                .enviaLog(prefs.matricula, prefs.accessToken ?: "", relatorio)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {}
                    override fun onFailure(call: Call<Void>, t: Throwable) {}
                })
        } catch (e: Exception) {
            Log.w("CrashHandlerUtils", "Relatório não enviado", e)
        }
    }
}
