/*
 * Covers the settings tab, the preferred-infraction screens, the app update and the log viewer.
 * Each test signs in through Agente, or only calls prepara, and then drives the screens by clicks.
 * The device is set up for each test by writing the notification sound setting, storage stats and
 * files. Values from the test server are changed through Central and reset in finally, so later
 * calls see the default answers. Private helpers of the app are reached by reflection where no
 * screen shows them.
 */
package com.zendetro.android.redmovelagente

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zendetro.android.redmovelagente.Agente.abre
import com.zendetro.android.redmovelagente.Agente.app
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.entra
import com.zendetro.android.redmovelagente.Agente.prepara
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.Agente.textos
import com.zendetro.android.redmovelagente.activity.AtualizacaoActivity
import com.zendetro.android.redmovelagente.activity.IncluirInfracaoActivity
import com.zendetro.android.redmovelagente.activity.LogViewActivity
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.activity.MainActivity
import com.zendetro.android.redmovelagente.activity.PreferenciasInfracoesActivity
import com.zendetro.android.redmovelagente.fragment.ConfiguracoesFragment
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.type.TipoInfracaoType
import com.zendetro.android.redmovelagente.type.VeiculoType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import servidor.Central
import java.io.File
import java.util.zip.ZipFile

/** Settings, preferred infractions, the app update and the log viewer; the rules behind them. */
@RunWith(RobolectricTestRunner::class)
class ConfiguracoesTest {

    /** Signs in and opens the settings tab; the device has a default notification sound (known to Robolectric's player) or is silent. */
    private fun configuracoes(silencioso: Boolean = false): MainActivity {
        val som = Uri.parse("content://media/internal/audio/media/7")
        // On a silent device no notification sound setting is written. The media info below is
        // still registered, so the call is the same in both cases.
        if (!silencioso) Settings.System.putString(app.contentResolver, Settings.System.NOTIFICATION_SOUND, som.toString())
        // Registers a 1000 ms duration with no preparation delay for this sound URI, so
        // ShadowMediaPlayer can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, som), ShadowMediaPlayer.MediaInfo(1000, 0))
        val main = entra()
        clica(main, R.id.nav_configuracoes)
        return main
    }

    private fun MainActivity.texto(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private val fotos get() = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    @Test
    fun configuracoesMostramAlteramTestamEAbremCadaTela() {
        // ShadowStatFs uses 4096-byte blocks. 1,048,576 blocks make 4 GB in total, and 262,144
        // available blocks make 1 GB. That gives the "3 GB" used and "1 GB" free expected below.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024 * 1024, 256 * 1024, 256 * 1024)
        // A single 1536-byte photo in a plate folder is expected to show as "1.5 KB", since 1536 /
        // 1024 = 1.5.
        File(fotos, "ABC1D23").apply { mkdirs() }.resolve("1_1.jpg").writeBytes(ByteArray(1536))
        val main = configuracoes()
        // The IMEI shown here is the one entra stores when prefs has none.
        assertEquals(listOf("Carlos Alberto Souza", "123456", "BM", "1.5.7", "358240051111110", "1.5 KB", "3 GB", "1 GB"),
            listOf(R.id.tvConfigNome, R.id.tvConfigMatricula, R.id.tvConfigOrganizacao, R.id.tvConfigNroVersao, R.id.tvConfigImei,
                R.id.tvEspacoFotos, R.id.tvEspacoOcupado, R.id.tvEspacoDisponivel).map { main.texto(it) })

        clica(main, R.id.btAlterarImei)
        val imei = dialogo() as AlertDialog
        imei.findViewById<EditText>(R.id.etNroImeiDialogImei)!!.setText("358240052222220")
        botao(imei, DialogInterface.BUTTON_POSITIVE)
        assertEquals("358240052222220", prefs.imeiUsuario)
        // The new IMEI must be saved to prefs and also shown on the tab without reopening it.
        assertEquals("358240052222220", main.texto(R.id.tvConfigImei))

        clica(main, R.id.swConsultaInfracoesTEM)
        // After a single click the switch reads false, so the preference starts out on.
        assertFalse(prefs.buscaInfracoesTEM)

        // The notification count is taken before the click, so exactly one new notification must
        // come from this test.
        val antes = Central.notificacoes().size
        clica(main, R.id.btConfigTesteFirebase)
        assertEquals(Intent.CATEGORY_HOME, proximaIntent()!!.categories.single())
        val aviso = Central.notificacoes().drop(antes).single()
        assertEquals(prefs.tokenFirebase, aviso.get("tokenDispositivo").asString)
        assertEquals("ACEITE_CHAMADA", aviso.get("tipoNotificacao").asString)

        clica(main, R.id.btConfigPrincipaisInfracoes)
        assertEquals(PreferenciasInfracoesActivity::class.java.name, proximaIntent()!!.component!!.className)

        // Each sound button must open Android's channel settings for its own channel id.
        for ((botao, canal) in listOf(R.id.btSomGeral to "canal_geral", R.id.btSomAceiteChamada to "canal_aceite_chamada",
            R.id.btSomDeslocamentoMotorista to "canal_deslocamento_motorista", R.id.btSomCancelaAceite to "canal_cancela_aceite",
            R.id.btSomSelecaoManual to "canal_selecao_manual")) {
            clica(main, botao)
            val intent = proximaIntent()!!
            assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.action)
            assertEquals(canal, intent.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        }

        try {
            // A published version equal to VERSION_CODE is not greater than it.
            // verificaAtualizacao therefore returns null and the toast appears. The finally block
            // restores null so later calls see the server's default.
            Central.versaoPublicada = BuildConfig.VERSION_CODE
            clica(main, R.id.btConfigVerificarAtualizacoes)
            assertEquals("Nenhuma versão disponível para atualização", ShadowToast.getTextOfLatestToast())
        } finally {
            Central.versaoPublicada = null
        }
        // With the default version the check finds an update and opens AtualizacaoActivity.
        clica(main, R.id.btConfigVerificarAtualizacoes)
        assertEquals(AtualizacaoActivity::class.java.name, proximaIntent()!!.component!!.className)

        clica(main, R.id.btExcluirFotosLocais)
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        // Deleting must also remove the plate folders, since the Pictures folder has to end up
        // empty.
        assertTrue(fotos.list()!!.isEmpty())
        assertEquals("0 KB", main.texto(R.id.tvEspacoFotos))
        // A second delete with nothing stored only shows the toast.
        clica(main, R.id.btExcluirFotosLocais)
        assertEquals("Não existem fotos armazenadas no aplicativo", ShadowToast.getTextOfLatestToast())

        clica(main, R.id.btConfigLogoff)
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, proximaIntent()!!.component!!.className)
        // Logoff opens the login screen and finishes the main activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun oitoArtigosPreferidosReordenamAListaDeIncluirInfracao() {
        val main = configuracoes()
        clica(main, R.id.btConfigPrincipaisInfracoes)
        val tela = proxima() as PreferenciasInfracoesActivity
        val vagas = listOf(R.id.spPrefInfracao1, R.id.spPrefInfracao2, R.id.spPrefInfracao3, R.id.spPrefInfracao4,
            R.id.spPrefInfracao5, R.id.spPrefInfracao6, R.id.spPrefInfracao7, R.id.spPrefInfracao8).map { tela.findViewById<Spinner>(it)!! }
        // Before anything is chosen, the eight spinners select positions 0 to 7.
        assertEquals((0..7).toList(), vagas.map { it.selectedItemPosition })
        val escolhidos = listOf(66260L, 55920L, 55250L, 54520L, 67261L, 51691L, 51180L, 54600L)
        for ((vaga, codigo) in vagas.zip(escolhidos)) {
            clica(vaga)
            val lista = todas(ShadowDialog.getLatestDialog().window!!.decorView)
            // Items read "x - code - y", as the split below shows. Typing " - code - " as the
            // search text leaves that code's entry first in the list.
            lista.filterIsInstance<EditText>().single().setText(" - $codigo - ")
            lista.filterIsInstance<ListView>().first().performItemClick(null, 0, 0)
        }
        clica(tela, R.id.btPreferenciasInfracoesSalvar)
        assertTrue(tela.isFinishing)
        // Saving finishes the screen and stores the codes in slot order.
        assertEquals(escolhidos, prefs.listaCodigosInfracoesPreferencias)

        // A call with one removal whose vehicle has a plate. indiceRemocao 0 points at that
        // removal.
        val chamada = ItemChamadaType().apply { listaRemocao = mutableListOf(ItemRemocaoType().also { it.veiculo = VeiculoType().also { v -> v.placa = "ABC1D23" } }) }
        val incluir = abre(IncluirInfracaoActivity::class.java, Intent(app, IncluirInfracaoActivity::class.java)
            .putExtra("objetoChamada", chamada).putExtra("indiceRemocao", 0))
        val artigos = incluir.findViewById<Spinner>(R.id.spIncluirInfracaoArtigos)!!.adapter
        // The eight preferred codes come first in slot order. The four remaining infractions
        // follow in their original order, giving twelve entries in all.
        assertEquals(escolhidos + listOf(65992L, 50100L, 55500L, 69120L),
            (0 until artigos.count).map { (artigos.getItem(it) as String).split(" - ")[1].toLong() })
    }

    /**
     * Lists the view and all its descendants, parent before children.
     */
    private fun todas(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { todas(v.getChildAt(it)) } else emptyList()

    @Test
    fun atualizacaoMostraNotasBaixaOPacoteEPedeAInstalacao() {
        val main = configuracoes()
        // Central's default version is newer than the installed one, so the update screen opens.
        clica(main, R.id.btConfigVerificarAtualizacoes)
        val tela = proxima() as AtualizacaoActivity
        val texto = textos(tela.window.decorView).joinToString("\n")
        assertContem(texto, "1.5.8")
        assertContem(texto, "- Correções na consulta de veículos.\n- Melhorias no envio de fotos.")
        clica(tela, R.id.btAtualizarVersao)
        val instala = proximaIntent()!!
        assertEquals(Intent.ACTION_VIEW, instala.action)
        assertEquals("application/vnd.android.package-archive", instala.type)
        assertTrue(instala.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The URI combines the provider authority used in AtualizacaoUtils with the file's name.
        assertEquals("content://com.zendetro.android.redmovelagente.provider/atualizacao/red-movel-agente.apk", instala.dataString)
        val pacote = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "red-movel-agente.apk")
        // Opening the download as a zip and reading its first entry shows that the response body
        // was written out whole as the package file.
        ZipFile(pacote).use { assertEquals("LEIA-ME.txt", it.entries().nextElement().name) }
    }

    /** On a silent device the settings warn and show "Silencioso", with no error written to the log. */
    @Test
    fun visualizadorSemLogAvisaEComLogMostraECopia() {
        // Deleting RedMovelLogs, the folder registraErro appends to, makes the viewer start
        // without a log.
        File(Environment.getExternalStorageDirectory(), "RedMovelLogs").deleteRecursively()
        val main = configuracoes(silencioso = true)
        // On a silent device the settings tab shows this warning dialog as soon as it opens.
        assertContem(Agente.mostra(dialogo()), "Todas as notificações do Android estão Silenciosas.")
        assertEquals("Silencioso", main.texto(R.id.tvSomGeral))
        clica(main, R.id.btLogView)
        val vazio = proxima() as LogViewActivity
        assertEquals(View.VISIBLE, vazio.findViewById<View>(R.id.tvNenhumLog)!!.visibility)
        // With no log, the copy button is INVISIBLE and the empty-log message is shown.
        assertEquals(View.INVISIBLE, vazio.findViewById<View>(R.id.btCopiarLogView)!!.visibility)

        // dialogErro calls registraErro first, so the entry is in the file before the viewer is
        // opened again.
        CrashHandlerUtils().dialogErro(main, IllegalStateException("Falha de teste no visualizador"))
        clica(main, R.id.btLogView)
        val log = proxima() as LogViewActivity
        assertContem(log.findViewById<TextView>(R.id.tvLogView)!!.text.toString(), "Falha de teste no visualizador")
        clica(log, R.id.btCopiarLogView)
        // The copied text holds the stack trace, whose first line is the exception's toString.
        assertContem(app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString(),
            "java.lang.IllegalStateException: Falha de teste no visualizador")
    }

    /**
     * Preferred codes come first in their own order; a code not in the list is skipped, a repeated one takes its
     * infraction once; the rest (one without code included) follow in their original order.
     */
    @Test
    fun atualizouListaInfracoesPreferenciasOrdena() {
        prepara()
        // Any opened screen can serve here. The method is called on the LogViewActivity and works
        // on prefs.
        val tela = abre(LogViewActivity::class.java)
        fun tipo(codigo: Long?, artigo: String) = TipoInfracaoType().also { it.codDenatran = codigo; it.txtArtigo = artigo }
        prefs.listaInfracoes = mutableListOf(tipo(65992, "A"), tipo(50100, "B"), tipo(55500, "C"), tipo(null, "D"), tipo(69120, "E"))
        // Worked case: 55500 gives C, 50100 gives B, 11111 matches nothing, and the second 50100
        // adds nothing. A, D (no code) and E then follow in list order.
        prefs.listaCodigosInfracoesPreferencias = mutableListOf(55500, 50100, 11111, 50100)
        assertTrue(tela.atualizouListaInfracoesPreferencias())
        assertEquals(listOf("C", "B", "A", "D", "E"), prefs.listaInfracoesPreferencias!!.map { it.txtArtigo })
    }

    /** 1024-based units, up to two decimals (default locale, en_US here); nothing or less shows "0 KB". */
    @Test
    fun formataTamanhoMemoria() {
        // The method is private and takes a primitive double, so it is looked up with Double's
        // primitive class.
        val formata = ConfiguracoesFragment::class.java.getDeclaredMethod("formataTamanhoMemoria", Double::class.javaPrimitiveType)
            .apply { isAccessible = true }
        val fragmento = ConfiguracoesFragment()
        // 1,048,576,000 / 1024² = 1000, giving "1,000 MB" with grouping. 2.5e9 / 1024³ ≈ 2.328,
        // giving "2.33 GB". 2·2⁴⁰ gives "2 TB". Zero and negatives give "0 KB".
        assertEquals(listOf("0 KB", "0 KB", "512 B", "1 KB", "1.5 KB", "1,000 MB", "2.33 GB", "2 TB"),
            listOf(0.0, -5.0, 512.0, 1024.0, 1536.0, 1048576000.0, 2.5e9, 2.0 * (1L shl 40)).map { formata.invoke(fragmento, it) })
    }
}
