package com.zendetro.android.redmovelagente.utils

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import com.zendetro.android.redmovelagente.BuildConfig
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.AppConsoleRest
import com.zendetro.android.redmovelagente.type.VersaoType
import java.io.File

/**
 * App updates from the app console. Both calls block on the network, so they rely on the UI
 * thread being allowed network access (see LoginActivity's StrictMode policy).
 */
class AtualizacaoUtils {

    /**
     * Returns the published version when its number is above the installed version code, else
     * null; a failed request also gives null.
     */
    fun verificaAtualizacao(): VersaoType? {
        return try {
            val resposta = RetrofitUtils.getRetrofitInstanceDownload()!!.create(AppConsoleRest::class.java)
                .verificaVersao(prefs.accessToken ?: "").execute()
            val numero = resposta.body()?.numeroVersao
            if (resposta.isSuccessful && numero != null && numero > BuildConfig.VERSION_CODE) resposta.body() else null
        } catch (e: Exception) {
            Log.w("AtualizacaoUtils", "Falha ao verificar versão", e)
            null
        }
    }

    /**
     * Downloads the package into the app's external Download folder and asks Android to install
     * it. Errors go to the error dialog.
     */
    fun executaAtualizacao(activity: Activity) {
        try {
            val resposta = RetrofitUtils.getRetrofitInstanceDownload()!!.create(AppConsoleRest::class.java)
                .downloadAplicativo().execute()
            if (!resposta.isSuccessful) throw IllegalStateException("Falha no download da atualização (HTTP ${resposta.code()})")
            val pasta = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.cacheDir
            val arquivo = File(pasta, "red-movel-agente.apk")
            resposta.body()!!.byteStream().use { entrada -> arquivo.outputStream().use { entrada.copyTo(it) } }
            val uri = FileProvider.getUriForFile(activity, "com.zendetro.android.redmovelagente.provider", arquivo)
            activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(activity, e)
        }
    }
}
