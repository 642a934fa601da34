package iniciar

import android.app.Activity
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
        var pedido = shadowOf(tela).lastRequestedPermission
        while (pedido != null) {
            println("Permissão pedida: ${pedido.requestedPermissions.joinToString()} -> concedida")
            shadowOf(app).grantPermissions(*pedido.requestedPermissions)
            tela.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions,
                IntArray(pedido.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            val proximo = shadowOf(tela).lastRequestedPermission
            pedido = if (proximo === pedido) null else proximo
        }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val aberta = shadowOf(app).nextStartedActivity
        tela = Robolectric.buildActivity(Class.forName(aberta.component!!.className) as Class<Activity>, aberta).setup().get()
        ShadowLooper.idleMainLooper()
        mostra(tela, "login")
    }

    private fun mostra(tela: Activity, nome: String) {
        val raiz = tela.window.decorView
        println("== ${tela.javaClass.simpleName} (${tela.title}) ==")
        textos(raiz).forEach { println("  $it") }
        val imagem = Bitmap.createBitmap(raiz.width.coerceAtLeast(1), raiz.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val tela2d = Canvas(imagem)
        raiz.draw(tela2d)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialogo ->
            val janela = dialogo.window!!.decorView
            println("  -- diálogo --")
            textos(janela).forEach { println("  $it") }
            tela2d.save()
            tela2d.translate((raiz.width - janela.width) / 2f, (raiz.height - janela.height) / 2f)
            janela.draw(tela2d)
            tela2d.restore()
        }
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
