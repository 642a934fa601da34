package com.zendetro.android.redmovelagente

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.activity.MainActivity
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import servidor.Servidores

/**
 * Test helpers: the stand-in servers, and the agent's hands on the app as a user would use it (permissions granted,
 * the browser that shows the sign-in page, screens that Android opens, dialogs).
 */
object Agente {
    const val ORGANIZACAO = "BM"
    const val MATRICULA = "123456"
    const val SENHA = "senha123"

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test is a new process of the app: the values it keeps for the process (prefs, infoApp, the Retrofit
     * clients, FileProvider's folders) start anew, as Robolectric gives each test a new Application. Starts the
     * stand-in servers once and, unless told otherwise, grants the permissions the splash asks for.
     */
    fun prepara(concede: Boolean = true) {
        for ((nome, valor) in mapOf("prefs" to ApplicationExtension.prefs, "infoApp" to ApplicationExtension.infoApp)) {
            val lazy = Class.forName("com.zendetro.android.redmovelagente.ApplicationExtensionKt").getDeclaredField("$nome\$delegate")
                .apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, valor)
        }
        for (nome in listOf("retrofit", "retrofitApps", "retrofitFirebase"))
            RetrofitUtils::class.java.getDeclaredField(nome).apply { isAccessible = true }.set(RetrofitUtils, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Servidores.inicia()
        if (concede) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
    }

    fun <T : Activity> abre(tela: Class<T>, intent: Intent = Intent(app, tela)): T =
        Robolectric.buildActivity(tela, intent).setup().get()

    /** The screen the app asked Android to open last, created as Android would create it. */
    @Suppress("UNCHECKED_CAST")
    fun proxima(): Activity {
        val intent = proximaIntent() ?: throw AssertionError("nenhuma tela foi aberta")
        return abre(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The next screen the app asked Android to open (Android's own permission screen left out). */
    fun proximaIntent(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /**
     * The user answers Android's permission screen that the activity opened, granting or denying all it asks for, and
     * Android hands the answer back to the activity. Answers the permissions asked, or null when none was asked.
     */
    fun respondePermissoes(tela: Activity, concede: Boolean): List<String>? {
        val pedido = generateSequence { shadowOf(tela).nextStartedActivityForResult }
            .lastOrNull { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" } ?: return null
        val nomes = pedido.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (concede) shadowOf(app).grantPermissions(*nomes)
        val resultado = if (concede) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", nomes)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(nomes.size) { resultado }))
        ShadowLooper.idleMainLooper()
        return nomes.toList()
    }

    /** Runs the main looper until the condition holds (the app's network answers arrive from other threads). */
    fun ate(segundos: Int = 15, condicao: () -> Boolean) {
        val fim = System.currentTimeMillis() + segundos * 1000L
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condicao()) return
            if (System.currentTimeMillis() > fim) throw AssertionError("condição não atingida em ${segundos}s")
            Thread.sleep(20)
        }
    }

    private val navegador = OkHttpClient.Builder().followRedirects(false).build()

    /**
     * The browser: opens the sign-in page the app asked for, fills in and submits its form. Answers the redirect back
     * to the app, or null when the page refused the login (its text is then in [paginaRecusada]).
     */
    fun navega(url: String, organizacao: String, matricula: String, senha: String): Uri? {
        val pagina = navegador.newCall(Request.Builder().url(url).build()).execute().body()!!.string()
        val campos = FormBody.Builder()
        Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").findAll(pagina).forEach {
            campos.add(it.groupValues[1], it.groupValues[2].replace("&amp;", "&").replace("&quot;", "\""))
        }
        campos.add("organizacao", organizacao).add("matricula", matricula).add("senha", senha)
        val resposta = navegador.newCall(Request.Builder().url(url.substringBefore('?')).post(campos.build()).build()).execute()
        paginaRecusada = if (resposta.code() == 302) null else resposta.body()!!.string()
        return resposta.header("Location")?.let { Uri.parse(it) }
    }

    var paginaRecusada: String? = null

    /** Signs in from the login screen as the agent would: IMEI first on SDK 29+, "Entrar", the sign-in page, back. */
    fun entra(organizacao: String = ORGANIZACAO, matricula: String = MATRICULA, senha: String = SENHA): MainActivity {
        prepara()
        if (prefs.imeiUsuario.isEmpty()) prefs.imeiUsuario = "358240051111110"
        val login = abre(LoginActivity::class.java)
        clica(login, R.id.btEntrar)
        val pagina = proximaIntent()!!
        val volta = navega(pagina.dataString!!, organizacao, matricula, senha)!!
        abre(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, volta))
        return proxima() as MainActivity
    }

    fun clica(tela: Activity, id: Int) = clica(tela.findViewById<View>(id)!!)

    fun clica(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps a button of an AlertDialog (DialogInterface.BUTTON_POSITIVE...). */
    fun botao(dialogo: Dialog?, qual: Int) = clica((dialogo as androidx.appcompat.app.AlertDialog).getButton(qual))

    fun dialogo(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Every text shown in a view tree, in order. */
    fun textos(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { textos(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun mostra(dialogo: Dialog?): String = dialogo?.window?.decorView?.let { textos(it).joinToString("\n") } ?: ""

    fun assertContem(texto: String, parte: String) = assertTrue("esperava \"$parte\" em: $texto", texto.contains(parte))
}
