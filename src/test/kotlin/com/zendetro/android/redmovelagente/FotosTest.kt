/*
 * Drives the removal screens under Robolectric to check three things: photo capture per category,
 * the upload that follows the tow-truck request, and how a refused photo stays pending. Each test
 * builds a call with the Fluxo helpers and moves from screen to screen with proxima(). It checks
 * what reached the service through Central and what was written on disk under the app's external
 * Pictures directory. enviaFotos expects the address-details screen to be the one in front, and it
 * returns the upload summary only once that summary's list has rows, so status assertions run on a
 * filled adapter.
 */
package com.zendetro.android.redmovelagente

import android.app.Activity
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.Agente.app
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.textos
import com.zendetro.android.redmovelagente.Fluxo.JPEG
import com.zendetro.android.redmovelagente.Fluxo.ateListaRemocoes
import com.zendetro.android.redmovelagente.Fluxo.chamadas
import com.zendetro.android.redmovelagente.Fluxo.avanca
import com.zendetro.android.redmovelagente.Fluxo.detalhesDoLocal
import com.zendetro.android.redmovelagente.Fluxo.dialogoCom
import com.zendetro.android.redmovelagente.Fluxo.escolhe
import com.zendetro.android.redmovelagente.Fluxo.fotografa
import com.zendetro.android.redmovelagente.Fluxo.fotosEConfirma
import com.zendetro.android.redmovelagente.Fluxo.pagina
import com.zendetro.android.redmovelagente.Fluxo.texto
import com.zendetro.android.redmovelagente.Fluxo.v
import com.zendetro.android.redmovelagente.enums.CategoriaFotoEnum
import com.zendetro.android.redmovelagente.enums.StatusUploadEnum
import com.zendetro.android.redmovelagente.type.FotoLocalType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import servidor.Central
import java.io.File

/** The photos of a removal and their upload after the call; the pending-photo rule. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderDoTeste::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FotosTest {

    /**
     * Resolves a name inside the app's external Pictures directory, where the photo folders are
     * named by call number; the !! fails the test outright if that directory is not available.
     */
    private fun pasta(nome: String) = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!, nome)

    /** From the address details: asks for the tow truck, "ENVIAR FOTOS", and waits for the uploads. */
    private fun enviaFotos(detalhes: Activity): Activity {
        clica(detalhes, R.id.btSolicitarGuincho)
        // The request must end in a dialog containing "criada." that also mentions photos to send;
        // only then is the positive button pressed, which opens the upload summary.
        assertContem(dialogoCom("criada."), "Existem fotos para serem enviadas.")
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        val resumo = proxima()
        // Uploads finish off the test's step, so this waits until the summary lists at least one
        // row before the caller reads status texts.
        ate { resumo.v<RecyclerView>(R.id.rvResumoUpload).adapter!!.itemCount > 0 }
        return resumo
    }

    /** A page per category; take, replace (over 5 MB: warned), cancel after a replace (camera back and usable; gone when reopened); only the kept photo goes on. */
    @Test
    fun fotosPorCategoria() {
        // Starts a call for this plate, picks removal reason index 3 and moves on to the photos
        // screen.
        val nova = Fluxo.novaChamada()
        Fluxo.consulta(nova, "ABC1D23")
        escolhe(nova, R.id.spMotivoRemocao, 3)
        clica(avanca(nova)!!, R.id.btAvancaFotos)
        val fotos = proxima()
        // The header joins plate, make/model and page position; on page 1 of 5 the left arrow is
        // hidden.
        assertContem(texto(fotos), "ABC1D23 | VW/GOL 1.0 | Foto 1 de 5")
        assertEquals(View.INVISIBLE, fotos.v<View>(R.id.ivSetaEsquerda).visibility)
        fotografa(fotos, 0)
        // Once a photo exists, the camera button hides and only the Substituir and Cancelar
        // buttons carry text.
        assertEquals(View.INVISIBLE, pagina(fotos, 0).findViewById<View>(R.id.ibCamera)!!.visibility)
        assertEquals(listOf("Substituir", "Cancelar"), textos(pagina(fotos, 0)).filter { it.isNotEmpty() })
        // The replacement is a valid JPEG padded with 5 * 1024 * 1024 zero bytes, so it is larger
        // than the 5 MB limit no matter what size the JPEG itself is, and the warning dialog must
        // appear.
        fotografa(fotos, 0, { JPEG(it); it.appendBytes(ByteArray(5 * 1024 * 1024)) }, R.id.btSubstituirFoto)
        assertContem(mostra(dialogo()), "Foto excedeu o limite de 5MB, capture outra foto com uma resolução menor.")
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)

        clica(fotos, R.id.ivSetaDireita)
        assertContem(texto(fotos), "Foto 2 de 5")
        fotografa(fotos, 1)
        fotografa(fotos, 1, botao = R.id.btSubstituirFoto)
        // Cancelling right after a replace brings the camera back, visible and enabled, and hides
        // Substituir.
        clica(pagina(fotos, 1).findViewById<View>(R.id.btCancelarFoto)!!)
        assertEquals(View.VISIBLE, pagina(fotos, 1).findViewById<View>(R.id.ibCamera)!!.visibility)
        assertTrue(pagina(fotos, 1).findViewById<View>(R.id.ibCamera)!!.isEnabled)
        assertEquals(View.INVISIBLE, pagina(fotos, 1).findViewById<View>(R.id.btSubstituirFoto)!!.visibility)
        // A cancelled camera result on page 3 leaves that page without a photo.
        fotografa(fotos, 2, resultado = Activity.RESULT_CANCELED)
        // Goes back and reopens the photos screen from the previous one, so page state has to be
        // rebuilt from what was kept rather than from the old activity.
        fotos.onBackPressed()
        clica(proxima(), R.id.btAvancaFotos)
        val reaberta = proxima()
        assertEquals(View.VISIBLE, pagina(reaberta, 1).findViewById<View>(R.id.ibCamera)!!.visibility)

        clica(reaberta, R.id.btConfirmaRemocao)
        val lista = proxima()
        assertContem(texto(lista), "ABC1D23 | Veículo Geral | VW/GOL 1.0")
        @Suppress("UNCHECKED_CAST")
        val levadas = lista.intent.getSerializableExtra("listaFotosLocalRemocao") as List<FotoLocalType>
        // The oversized replacement did not displace the first photo, and page 2's photo was
        // dropped by the cancel, so one FRENTE entry is carried on, still NAO_ENVIADO.
        assertEquals(listOf(CategoriaFotoEnum.FRENTE to StatusUploadEnum.NAO_ENVIADO), levadas.map { it.categoriaFoto to it.statusUpload })
    }

    /**
     * A call of two vehicles, the second without plate and a make/model with "/": each photo is sent once, for its own vehicle, and
     * shown sent, the files go to that removal's folder in the call's folder, and the call is in the call list.
     */
    @Test
    fun envioDasFotosDaChamada() {
        // Reaches the removals list of a call whose first vehicle is ABC1D23, then adds a second
        // removal that has no plate.
        val lista = ateListaRemocoes("ABC1D23")
        clica(lista, R.id.btNovaRemocao)
        val nova = proxima()
        // The plate-less form takes make/model text, a colour index, a size index and a reason
        // index; the slash in the make/model is what the folder check further down depends on.
        nova.v<EditText>(R.id.etSemPlacaMarcaModelo).setText("Honda/CG 150")
        escolhe(nova, R.id.spSemPlacaCor, 15)
        escolhe(nova, R.id.spSemPlacaPorte, 1)
        escolhe(nova, R.id.spMotivoRemocao, 3)
        // Takes photos on pages 0 and 1, confirms, opens the address details and sends the request
        // with its photos.
        val resumo = enviaFotos(detalhesDoLocal(fotosEConfirma(avanca(nova)!!, 0, 1)))
        // The summary's text alternates category and status, one pair per photo.
        assertEquals("Frente | Foto Enviada | Traseira | Foto Enviada", texto(resumo.v<RecyclerView>(R.id.rvResumoUpload)))
        val chamada = Central.ultimaChamada()!!.get("nroIntChamadaGeral").asLong
        // Index 1 of listaRemocao is the plate-less vehicle added second, so the photos must be
        // filed under its removal number rather than the first vehicle's.
        val remocao = Central.ultimaChamada()!!.getAsJsonArray("listaRemocao")[1].asJsonObject.get("nroIntRemocao").asLong
        // Service-side names are removal_n.jpg, with n one more than the page, so pages 0 and 1 of
        // removal 77 give 77_1.jpg and 77_2.jpg; each appears exactly once, counting only this
        // call.
        assertEquals(listOf("${remocao}_1.jpg", "${remocao}_2.jpg"), Central.fotos().filter { it.get("chamada").asLong == chamada }.map { it.get("nome").asString })

        clica(resumo, R.id.btResumoUploadFechar)
        // Lists the files left under the call's folder as paths relative to it, after the summary
        // has been closed.
        val enviadas = pasta("$chamada").walk().filter { it.isFile }.map { it.relativeTo(pasta("$chamada")).path }.toSet()
        // Each sent file sits in a subfolder named by the removal number and carries a further _3
        // suffix, for example 77/77_1_3.jpg.
        assertEquals(setOf("$remocao/${remocao}_1_3.jpg", "$remocao/${remocao}_2_3.jpg"), enviadas)
        // No folder is made from the make/model with the slash and space removed.
        assertFalse(pasta("HondaCG150").exists())
        // Closing the summary leads to the main screen, whose call list shows the call as not
        // attended with the first vehicle's plate.
        assertContem(texto(chamadas(proxima())), "$chamada | Não Atendida | ABC1D23")
    }

    /**
     * The pending-photo rule: a photo the service refuses is marked "Erro no Envio", filed under that status in the
     * call's folder, and from the call's details "Enviar Fotos" sends it again, but not the one already sent.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the refused photo is an empty file, which only the legacy mode decodes
    fun fotoRecusadaFicaPendenteDeEnvio() {
        val nova = Fluxo.novaChamada()
        Fluxo.consulta(nova, "MOT4O56")
        escolhe(nova, R.id.spMotivoRemocao, 3)
        clica(avanca(nova)!!, R.id.btAvancaFotos)
        val fotos = proxima()
        // Page 0 gets an empty file, which the service refuses with "Documento sem conteúdo
        // válido."; page 1 gets a normal photo.
        fotografa(fotos, 0, { it.writeBytes(ByteArray(0)) })
        fotografa(fotos, 1)
        clica(fotos, R.id.btConfirmaRemocao)
        val resumo = enviaFotos(detalhesDoLocal(proxima()))
        dialogoCom("Documento sem conteúdo válido.")
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        assertEquals("Frente | Erro no Envio | Traseira | Foto Enviada", texto(resumo.v<RecyclerView>(R.id.rvResumoUpload)))
        val chamada = Central.ultimaChamada()!!.get("nroIntChamadaGeral").asLong
        // Keeps only what follows the first underscore, so 77_2.jpg becomes 2.jpg and the removal
        // number drops out of the comparison.
        fun enviadas() = Central.fotos().filter { it.get("chamada").asLong == chamada }.map { it.get("nome").asString.substringAfter('_') }
        // Only the page 2 photo reached the service.
        assertEquals(listOf("2.jpg"), enviadas())
        clica(resumo, R.id.btResumoUploadFechar)
        // On disk the refused photo ends in _2 and the sent one in _3, matching their statuses.
        assertEquals(setOf("1_2.jpg", "2_3.jpg"), pasta("$chamada").walk().filter { it.isFile }.map { it.name.substringAfter('_') }.toSet())

        // Opens the call from the main list and waits for the details activity to be started
        // before moving on.
        clica(chamadas(proxima()).getChildAt(0).findViewById<View>(R.id.cardRowChamada)!!)
        ate { shadowOf(app).peekNextStartedActivity() != null }
        clica(proxima(), R.id.btListaRemocoes)
        // The call has one removal, at row 0, and its photos screen shows the stored statuses.
        clica(proxima().v<RecyclerView>(R.id.rvListaRemocoes).getChildAt(0).findViewById<View>(R.id.cardRowRemocao)!!)
        clica(proxima(), R.id.btAvancarListaInfracoes)
        clica(proxima(), R.id.btAvancaFotos)
        val detalhes = proxima()
        // The refused photo still offers Substituir and Cancelar beside its error status; the sent
        // one shows only its status.
        assertEquals(listOf("Erro no Envio", "Substituir", "Cancelar"), textos(pagina(detalhes, 0)).filter { it.isNotEmpty() })
        assertEquals(listOf("Foto Enviada"), textos(pagina(detalhes, 1)).filter { it.isNotEmpty() })
        clica(detalhes, R.id.btEnviarFotos)
        proxima()
        dialogoCom("Documento sem conteúdo válido.")
        // Resending fails again with the same message, and the service still has just 2.jpg, so
        // the photo already sent was not uploaded a second time.
        assertEquals(listOf("2.jpg"), enviadas())
    }
}
