/*
 * Abstract activity base that gives subclasses shared error dialogs, fragment swapping, app
 * version lookup, logoff, infraction-list reordering and a blocking server query for a call's
 * status. On creation it registers three broadcast receivers whose callbacks rerun the
 * connectivity, GPS and IMEI checks. Each check shows an indefinite snackbar with a settings
 * action when its condition fails, and dismisses its stored snackbar when the condition passes.
 * Settings screens are opened with request codes, so onActivityResult reruns the matching check
 * when the user comes back. The receivers are unregistered in onDestroy, so that pairing with
 * onCreate must be kept.
 */
package com.zendetro.android.redmovelagente.infra

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.dialog.ErroDialog
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.RetrofitErrorType
import com.zendetro.android.redmovelagente.type.TipoInfracaoType
import com.zendetro.android.redmovelagente.utils.ConexaoUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import com.zendetro.android.redmovelagente.utils.SnackBarUtils
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import okhttp3.ResponseBody

abstract class BaseActivity : AppCompatActivity() {

    var conexaoUtils: ConexaoUtils = ConexaoUtils()
    /**
     * Each snackbar field keeps the last one shown so that a later passing check can dismiss it;
     * it stays null until the first failing check.
     */
    private var snackBarConexao: Snackbar? = null
    private var snackBarGPS: Snackbar? = null
    private var snackBarGPSPrecisao: Snackbar? = null
    private var snackBarIMEI: Snackbar? = null

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct or the wrong check would rerun.
     */
    private val GPS_REQUEST = 1
    private val INTERNET_REQUEST = 2
    private val CONSULTA_IMEI = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The checks run only when one of these broadcasts arrives or a settings screen returns,
        // not here at creation.
        this.registerReceiver(conexaoReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        this.registerReceiver(gpsReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        this.registerReceiver(imeiReceiver, IntentFilter("android.settings.DEVICE_INFO_SETTINGS"))
    }

    fun showErrorDialog(throwable: Throwable) {
        // When message is null, toString is used instead, and the text then goes through the
        // string parsing below.
        showErrorDialog(throwable.message ?: throwable.toString())
    }

    fun showErrorDialog(responseBody: ResponseBody) {
        try {
            // string() reads the body; an IOException is only logged, so no dialog appears in that
            // case.
            showErrorDialog(responseBody.string())
        } catch (e: IOException) {
            e.message?.let { Log.e("Erro Inesperado", it) }
        }
    }

    fun showErrorDialog(mensagemErro: String) {
        try {
            // Expects a JSON array and uses only its first element; a parse failure, an empty
            // array (index 0 throws) or any other exception drops into the keyword matching in the
            // catch block.
            val retrofitErrorTypes: Array<RetrofitErrorType> = Gson().fromJson(mensagemErro, Array<RetrofitErrorType>::class.java)
            val dialog: ErroDialog = ErroDialog()
            // A null message turns into the text "null" here, which takes the dialog branch.
            var errorString = retrofitErrorTypes[0].message.toString()

            // A session message goes to login instead of a dialog: the stack is cleared, the text
            // is passed as the "sessao" extra, and this activity finishes.
            if (errorString.startsWith("Sessão")) {
                val loginActivity = Intent(this.applicationContext, LoginActivity::class.java)
                loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                loginActivity.putExtra("sessao", errorString)
                startActivity(loginActivity)
                finish()
            } else {
                // A leading "*" is removed before showing, e.g. "*Senha inválida" is shown as
                // "Senha inválida".
                if (errorString.startsWith("*")) {
                    errorString = errorString.substring(1)
                }
                dialog.configuraMensagem("", errorString)
                dialog.show(this.supportFragmentManager, "erroDialog")
            }
        } catch (error: Exception) {
            val erroDialog: ErroDialog = ErroDialog()
            // Branches are tested from the top and the first match wins. So "*Organização" gets
            // fixed text with an empty title before the later "Organização não permitida" branch
            // is reached. For example, "Usuário não autorizado" matches "autorizado" and gets the
            // title "Permissão de Acesso".
            when {
                mensagemErro.contains("*Organização") -> erroDialog.configuraMensagem("", "Organização não permitida")
                mensagemErro.contains("Unable to resolve host") -> erroDialog.configuraMensagem("Erro", "Não foi possível estabelecer conexão com o servidor")
                mensagemErro.contains("Failed to connect") -> erroDialog.configuraMensagem("Erro", "Falha na conexão com o servidor")
                mensagemErro.contains("autorizado") -> erroDialog.configuraMensagem("Permissão de Acesso", mensagemErro)
                mensagemErro.contains("bloqueado") || mensagemErro.contains("expirado") || mensagemErro.contains("inválida") || mensagemErro.contains("não cadastrado")
                        || mensagemErro.contains("Organização não permitida") -> erroDialog.configuraMensagem("Login de Acesso", mensagemErro)
                else -> erroDialog.configuraMensagem("Ocorreu um erro inesperado", mensagemErro)
            }
            erroDialog.show(this.supportFragmentManager, "erroExcecao")
        }
    }

    fun getStackTrace(throwable: Throwable): String {
        val result = StringWriter()
        // With autoflush on, the buffer holds the whole trace by the time it is read.
        val printWriter = PrintWriter(result, true)
        throwable.printStackTrace(printWriter)
        return result.buffer.toString()
    }

    fun replaceFragment(@IdRes layout: Int, fragment: Fragment, titulo: String, tag: String) {
        // Replaces whatever fragment is in the container; commit is asynchronous, so the new
        // fragment is not attached yet when this returns.
        this.supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).replace(layout, fragment, tag).commit()
        // Throws if the activity has no action bar.
        supportActionBar!!.title = titulo
    }

    fun verificaNomeVersao(): String {
        val context: Context = baseContext

        val manager: PackageManager = context.packageManager
        val info: PackageInfo

        try {
            // Looks up this app's own package; the result is an empty string when versionName is
            // null or the lookup fails.
            info = manager.getPackageInfo(context.packageName, 0)
            return info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    fun verificaNumeroVersao(): Int {

        val context: Context = baseContext

        val manager: PackageManager = context.packageManager
        var info: PackageInfo? = null
        try {
            info = manager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The result is 0 when the package lookup failed and info stayed null.
        return info?.versionCode ?: 0
    }

    fun logoffApp() {
        // Only "Sim" starts login in a new, cleared task and finishes this activity; "Não" just
        // closes the dialog.
        AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Deseja fazer Logoff?")
                .setPositiveButton("Sim") { _, _ ->
                    val loginActivity = Intent(this, LoginActivity::class.java)
                    loginActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(loginActivity)
                    finish()
                }
                .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    private fun verificaConexaoInternet() {
        // Warns only when both the mobile and the Wi-Fi checks fail.
        if (!conexaoUtils.temConexaoMovel(baseContext) && !conexaoUtils.temConexaoWifi(baseContext)) {
            // Every failing check builds and shows a new snackbar and overwrites the field, so the
            // passing branch dismisses only the most recent one.
            snackBarConexao = Snackbar.make(SnackBarUtils.getRootViewFromActivity(this), "Sem Conexão!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("CONFIGURAÇÕES") {
                        // Returning from settings reaches onActivityResult with INTERNET_REQUEST,
                        // which reruns this check.
                        startActivityForResult(Intent(android.provider.Settings.ACTION_SETTINGS), INTERNET_REQUEST)
                    }

            this.snackBarConexao?.show()
        } else {
            if (snackBarConexao != null) {
                if (snackBarConexao!!.isShown) {
                    snackBarConexao!!.dismiss()
                }
            }
        }
    }

    /**
     * Accuracy is checked only while GPS is enabled; any mode value other than
     * LOCATION_MODE_HIGH_ACCURACY shows the precision snackbar.
     */
    private fun verificaGPS() {
        // While GPS is disabled, the precision snackbar is left as it is, because that check is
        // skipped in this branch.
        if (!conexaoUtils.temGPSHabilitado(baseContext)) {
            snackBarGPS = Snackbar.make(SnackBarUtils.getRootViewFromActivity(this), "GPS Indisponível!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("HABILITAR GPS") {
                        startActivityForResult(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST)
                    }
            snackBarGPS!!.show()
        } else {
            if (snackBarGPS != null) {
                if (snackBarGPS!!.isShown) {
                    snackBarGPS!!.dismiss()
                }
            }

            if (conexaoUtils.retornaModoPrecisaoGPS(baseContext) != android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                snackBarGPSPrecisao = Snackbar.make(SnackBarUtils.getRootViewFromActivity(this), "Ajustar GPS para Alta Precisão", Snackbar.LENGTH_INDEFINITE)
                        .setAction("CONFIGURAR") {
                            // This action also uses GPS_REQUEST, so coming back reruns all of
                            // verificaGPS, both the enabled check and the accuracy check.
                            startActivityForResult(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST)
                        }
                snackBarGPSPrecisao!!.show()
            } else {
                if (snackBarGPSPrecisao != null) {
                    if (snackBarGPSPrecisao!!.isShown) {
                        snackBarGPSPrecisao!!.dismiss()
                    }
                }
            }
        }
    }

    private fun verificaIMEI() {
        // Same show-or-dismiss pattern as the other checks, but its action opens the device-info
        // settings with CONSULTA_IMEI.
        if (!conexaoUtils.temIMEIInformado(baseContext)) {
            snackBarIMEI = Snackbar.make(SnackBarUtils.getRootViewFromActivity(this), "IMEI não informado!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("CONSULTAR IMEI") {
                        startActivityForResult(Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS), CONSULTA_IMEI)
                    }
            snackBarIMEI!!.show()
        } else {
            if (snackBarIMEI != null) {
                if (snackBarIMEI!!.isShown) {
                    snackBarIMEI!!.dismiss()
                }
            }
        }
    }

    /**
     * These property initializers run during construction, so the receivers already exist when
     * onCreate registers them.
     */
    private val conexaoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            verificaConexaoInternet()
        }
    }

    private val gpsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            verificaGPS()
        }
    }

    private val imeiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            verificaIMEI()
        }
    }

    /**
     * Puts the infractions whose codDenatran is in the preference codes first, in code order, then
     * the rest in their original order. E.g. codes [5, 2] and list [A(2), B(3), C(5)] give [C,
     * A, B].
     */
    fun atualizouListaInfracoesPreferencias(): Boolean {
        try {
            val listaInfracoesSelecionadas: MutableList<TipoInfracaoType> = ArrayList()
            // Throws, and ends up in the catch block, if the stored list is not a MutableList.
            val listaInfracoes: MutableList<TipoInfracaoType> = prefs.listaInfracoes as MutableList<TipoInfracaoType>

            // An item whose codDenatran appears in the preference codes is moved into the result,
            // in preference-code order. All items sharing one code move together, in list order. A
            // code that is repeated finds nothing the second time, and items with a null
            // codDenatran always stay among the rest.
            prefs.listaCodigosInfracoesPreferencias.forEach { codigoDenatran ->

                val it: MutableIterator<TipoInfracaoType> = listaInfracoes.iterator()
                while (it.hasNext()) {
                    val tipoInfracao = it.next()

                    if (tipoInfracao.codDenatran != null) {
                        if (tipoInfracao.codDenatran == codigoDenatran) {
                            listaInfracoesSelecionadas.add(tipoInfracao)
                            // Removing through the iterator keeps an item from being added twice
                            // and leaves listaInfracoes holding only the unmatched items.
                            it.remove()
                        }
                    }
                }
            }

            // após o código de cima listaInfracoes terá as infrações não cadastradas nas preferencias
            listaInfracoes.forEach { itemInfracaoNaoSelecionado ->
                listaInfracoesSelecionadas.add(itemInfracaoNaoSelecionado)
            }
            // The stored list holds each input item exactly once; only the order changes.
            prefs.listaInfracoesPreferencias = listaInfracoesSelecionadas

        } catch (error: Exception) {
            // On any exception an error dialog is shown and false is returned, and the preference
            // list is not written.
            showErrorDialog(error.message ?: error.toString())
            return false
        }
        return true
    }

    fun situacaoChamada(nroIntChamada: Long): Int? {
        var situacao: Int? = null
        try {
            val service = RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)
            val call = service?.consultaSituacaoChamada(nroIntChamada)
            // execute() runs the request synchronously on the calling thread, so this must not be
            // called from the main thread. A null Retrofit instance makes call!! throw, which
            // gives null.
            val resp = call!!.execute()
            if (resp.isSuccessful)
                // A successful response with a null body throws here, and the result stays null;
                // an unsuccessful status also leaves it null.
                situacao = resp.body()!!
        } catch (e: Exception) {
            // em caso de falha a situação fica desconhecida (null)
        }
        return situacao
    }

    override fun onDestroy() {
        // Must mirror the registrations in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(conexaoReceiver)
        unregisterReceiver(gpsReceiver)
        unregisterReceiver(imeiReceiver)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is ignored. Each check rereads the current device state instead, and codes
        // not listed here go to super.
        when (requestCode) {
            INTERNET_REQUEST -> verificaConexaoInternet()
            GPS_REQUEST -> verificaGPS()
            CONSULTA_IMEI -> verificaIMEI()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
