package iniciar

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import servidor.Servidores
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start command (`mvn -q test -Dtest=Iniciar`): starts the stand-in servers, then the app in its host,
 * Robolectric, from its launcher activity as Android starts it. The user grants each permission the app
 * asks for, the splash runs into the login screen, and each screen's texts are printed and its picture
 * saved under target/telas/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Iniciar {

    @After
    fun para() = Servidores.para()

    @Test
    fun inicia() {
        Servidores.inicia()
        val app = RuntimeEnvironment.getApplication()
        val lancador = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var tela: Activity = Robolectric.buildActivity(Class.forName(lancador.component!!.className) as Class<Activity>, lancador).setup().get()
        mostra(tela, "splash")
        // The user grants what Android's permission screen asks, and Android hands the answer back to the splash.
        while (true) {
            val pedido = generateSequence { shadowOf(tela).nextStartedActivityForResult }
                .lastOrNull { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" } ?: break
            val nomes = pedido.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            println("Permissão pedida: ${nomes.joinToString()} -> concedida")
            shadowOf(app).grantPermissions(*nomes)
            shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", nomes)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(nomes.size) { PackageManager.PERMISSION_GRANTED }))
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val aberta = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }
        tela = Robolectric.buildActivity(Class.forName(aberta.component!!.className) as Class<Activity>, aberta).setup().get()
        ShadowLooper.idleMainLooper()
        mostra(tela, "login")
    }

    private fun mostra(tela: Activity, nome: String) {
        println("== ${tela.javaClass.simpleName} (${tela.title}) ==")
        imprime(tela.window.decorView, nome)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEachIndexed { i, dialogo ->
            println("  -- diálogo --")
            imprime(dialogo.window!!.decorView, "$nome-dialogo-${i + 1}")
        }
    }

    /** Prints the texts a window shows and saves its picture. */
    private fun imprime(raiz: View, nome: String) {
        textos(raiz).forEach { println("  $it") }
        val imagem = Bitmap.createBitmap(raiz.width.coerceAtLeast(1), raiz.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        raiz.draw(Canvas(imagem))
        val arquivo = File("target/telas/$nome.png").apply { parentFile.mkdirs() }
        FileOutputStream(arquivo).use { imagem.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  imagem: ${arquivo.path}")
    }

    private fun textos(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull((view.text?.toString() ?: "").ifBlank { view.hint?.let { "[$it]" } })
        view is ViewGroup -> (0 until view.childCount).flatMap { textos(view.getChildAt(it)) }
        else -> emptyList()
    }
}
