/*
 * Drives the removal screens of a call under Robolectric with the Agente and Fluxo helpers. A call
 * is started, a plate looked up and a reason picked, then the flow moves on to infractions, photos
 * and the call's removal list. Each test checks what the screens show and which dialogs, toasts
 * and started activities follow. A started activity's result is handed back by hand through
 * Robolectric's shadows. The last test also calls NovaRemocaoActivity's validarQuantidadeRemocoes
 * by reflection to check the per-call limits case by case.
 */
package com.zendetro.android.redmovelagente

import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.Agente.abre
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.ate
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.mostra
import com.zendetro.android.redmovelagente.Agente.proxima
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.Fluxo.arrasta
import com.zendetro.android.redmovelagente.Fluxo.ateListaRemocoes
import com.zendetro.android.redmovelagente.Fluxo.avanca
import com.zendetro.android.redmovelagente.Fluxo.consulta
import com.zendetro.android.redmovelagente.Fluxo.dialogoCom
import com.zendetro.android.redmovelagente.Fluxo.escolhe
import com.zendetro.android.redmovelagente.Fluxo.fotosEConfirma
import com.zendetro.android.redmovelagente.Fluxo.novaChamada
import com.zendetro.android.redmovelagente.Fluxo.texto
import com.zendetro.android.redmovelagente.Fluxo.v
import com.zendetro.android.redmovelagente.activity.FotosActivity
import com.zendetro.android.redmovelagente.activity.IncluirInfracaoActivity
import com.zendetro.android.redmovelagente.activity.ListaRemocoesActivity
import com.zendetro.android.redmovelagente.activity.LocalizacaoChamadaActivity
import com.zendetro.android.redmovelagente.activity.NovaRemocaoActivity
import com.zendetro.android.redmovelagente.enums.PorteVeiculoEnum
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.type.MotivoRemocaoType
import com.zendetro.android.redmovelagente.type.VeiculoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A new removal, its infractions, the removals of a call; the per-call limits. */
@RunWith(RobolectricTestRunner::class)
class RemocaoTest {

    /** The TEM import's toast, once its answer arrived (the sign-in's toast may still be the latest before). */
    private fun toastDoTem(): String {
        // The check passes only when a toast exists and mentions TEM, so the text read on the next
        // line is not null.
        ate { ShadowToast.getTextOfLatestToast()?.contains("TEM") == true }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /** A stolen vehicle's lookup fills the card and offers only the theft reasons, kept on the way back; TEM has none for it. */
    @Test
    fun consultaDaPlacaPreencheCartaoEMotivos() {
        val nova = novaChamada()
        consulta(nova, "FUR2T34")
        // One check covers plate, UF, chassis and make/model in the order texto gives them.
        assertContem(texto(nova), "Placa | FUR2T34 | UF | RS | Chassi | 9BGKS48U0JG123456 | Marca/Modelo | CHEVROLET/ONIX 1.4")
        assertEquals(View.VISIBLE, nova.v<View>(R.id.tvFurtoRoubo).visibility)
        val motivos = nova.v<Spinner>(R.id.spMotivoRemocao).adapter
        // Reads every entry of the reason adapter by position. A list of exactly one description
        // shows that the other reasons were left out for this stolen vehicle.
        assertEquals(listOf("Veículo com registro de furto/roubo"), List(motivos.count) { (motivos.getItem(it) as MotivoRemocaoType).descMotivoRemocao })
        // The !! fails the test if advancing is refused; here it yields the infraction list.
        val infracoes = avanca(nova)!!
        assertEquals("Nenhuma infração importada do TEM para este veículo!", toastDoTem())
        assertContem(texto(infracoes), "FUR2T34 | CHEVROLET/ONIX 1.4 | Nenhuma infração incluída.")
        // Back to the vehicle: its reason is selected again in the filtered list.
        infracoes.onBackPressed()
        // The activity started by going back is read with proxima and must still show the same
        // reason selected.
        val volta = proxima()
        assertEquals("Veículo com registro de furto/roubo", (volta.v<Spinner>(R.id.spMotivoRemocao).selectedItem as MotivoRemocaoType).descMotivoRemocao)
    }

    /**
     * The TEM import, swipe to delete, a reason that requires an infraction, adding one with the OAT prefix
     * (empty and known AIT numbers refused, the number cut to 10 characters with the prefix).
     */
    @Test
    fun infracoesImportadasExcluidasEIncluidas() {
        val nova = novaChamada()
        consulta(nova, "ABC1D23")
        // Position 1 picks a reason that, per the dialog checked below, requires an infraction.
        escolhe(nova, R.id.spMotivoRemocao, 1)
        val lista = avanca(nova)!!
        // The count in the toast, 2, is also the adapter size before the swipes below.
        assertEquals("2 infrações importadas do TEM com sucesso para este veículo!", toastDoTem())
        assertContem(texto(lista), "BM1000001")
        val rv = lista.v<RecyclerView>(R.id.rvListaInfracoes)
        // A left-to-right swipe across the first row deletes it, so 2 rows become 1.
        arrasta(rv, 20f, 30f, rv.width - 5f, 30f)
        assertEquals(1, rv.adapter!!.itemCount)
        // The opposite direction deletes too and leaves the list empty, which makes the reason's
        // rule fire at the next advance.
        arrasta(rv, rv.width - 20f, 30f, 5f, 30f)
        assertContem(texto(lista), "Nenhuma infração incluída.")

        clica(lista, R.id.btAvancaFotos)
        assertContem(mostra(dialogo()), "Obrigatório informar Infração para este veículo devido ao Motivo da Remoção")
        // The positive button starts the infraction screen for a result. Its request intent is
        // kept so the same intent opens the screen and later matches the result.
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        val pedido = shadowOf(lista).nextStartedActivityForResult
        val inclui = abre(IncluirInfracaoActivity::class.java, pedido.intent)
        assertContem(texto(inclui), "ABC1D23 | VW/GOL 1.0 | Número do AIT | BM")
        val ait = inclui.v<EditText>(R.id.etIncluirInfracaoAIT)
        clica(inclui, R.id.btIncluirInfracaoConfirmar)
        assertContem(mostra(dialogo()), "Número AIT não foi informado.")
        // The field keeps only the first 8 digits: of 12 typed, 8 are kept, which with the
        // two-letter prefix BM makes 10 characters, such as BM12345678.
        ait.setText("123456789012")
        assertEquals("12345678", ait.text.toString())
        // With the prefix this is BM1000002, which the dialog reports as already existing.
        ait.setText("1000002")
        clica(inclui, R.id.btIncluirInfracaoConfirmar)
        dialogoCom("Este AIT já existe. Informe um novo número AIT.")
        ait.setText("1234567")
        clica(inclui, R.id.btIncluirInfracaoConfirmar)
        // The screen finishes after a valid number, and only then are its result code and intent
        // read.
        ate { inclui.isFinishing }
        // The result reaches the list through its shadow, matched by the request intent kept
        // above.
        shadowOf(lista).receiveResult(pedido.intent, shadowOf(inclui).resultCode, shadowOf(inclui).resultIntent)
        // The new row shows the prefixed number BM1234567 and the infraction data returned for it.
        assertContem(texto(lista), "AIT | BM1234567 | Código | 65992 | Artigo | 230, V")
        clica(lista, R.id.btAvancaFotos)
        // With an infraction present, advancing now starts the photos screen.
        assertEquals(FotosActivity::class.java.name, proximaIntent()!!.component!!.className)

        // A session that brought no siglas: the AIT is the number typed.
        prefs.listaSiglasOat = null
        val semSiglas = abre(IncluirInfracaoActivity::class.java, pedido.intent)
        semSiglas.v<EditText>(R.id.etIncluirInfracaoAIT).setText("7654321")
        clica(semSiglas, R.id.btIncluirInfracaoConfirmar)
        ate { semSiglas.isFinishing }
        // The result carries the whole call. The last infraction of its first removal holds the
        // number exactly as typed, with no prefix.
        assertEquals("7654321", (shadowOf(semSiglas).resultIntent.getSerializableExtra("objetoChamada") as ItemChamadaType).listaRemocao!![0].listaInfracao!!.last().nroAit)
    }

    /**
     * A second vehicle, without plate (refused until make/model, colour and size are given); select and
     * delete, the last one only after confirming; GPS off or not in high accuracy keeps the location closed.
     */
    @Test
    fun remocoesDaChamada() {
        // The list starts with the MOT4O56 motorcycle, and a second removal is opened from it.
        var lista = ateListaRemocoes("MOT4O56")
        clica(lista, R.id.btNovaRemocao)
        val nova = proxima()
        // Make/model and size are given but not colour, so advancing returns null and the dialog
        // names the three fields required for a vehicle without plate.
        nova.v<EditText>(R.id.etSemPlacaMarcaModelo).setText("Honda CG 150")
        escolhe(nova, R.id.spSemPlacaPorte, 1)
        assertNull(avanca(nova))
        assertContem(mostra(dialogo()), "Informe Marca/Modelo, Cor e Porte para Veículo Sem Placa.")
        escolhe(nova, R.id.spSemPlacaCor, 4)
        escolhe(nova, R.id.spMotivoRemocao, 3)
        // Once colour and reason are set, the flow passes through photos and confirmation back to
        // the list, which now holds both vehicles.
        lista = fotosEConfirma(avanca(nova)!!)
        assertContem(texto(lista), "MOT4O56 | Motocicleta | HONDA/CG 160 FAN | Sem Placa | Motocicleta | Honda CG 150")

        val rv = lista.v<RecyclerView>(R.id.rvListaRemocoes)
        // The swipe deletes the first removal, so only the vehicle without plate remains.
        arrasta(rv, 20f, 30f, rv.width - 5f, 30f)
        assertEquals("Sem Placa | Motocicleta | Honda CG 150", texto(rv))
        // Selecting the remaining row reveals the delete button. Because it is the last removal,
        // deleting asks for confirmation, and the negative answer keeps it.
        clica(rv.getChildAt(0).findViewById<View>(R.id.cardRowRemocao)!!)
        assertEquals(View.VISIBLE, lista.v<View>(R.id.btExcluirRemocao).visibility)
        clica(lista, R.id.btExcluirRemocao)
        assertContem(mostra(dialogo()), "Descartar o registro das remoções informadas?")
        botao(dialogo(), DialogInterface.BUTTON_NEGATIVE)
        assertContem(texto(lista), "Honda CG 150")

        // GPS is switched off, then on again. With the location mode not at high accuracy, the
        // second click still only shows a dialog and no activity start is queued.
        shadowOf(Fluxo.gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        clica(lista, R.id.btLocalizacaoChamada)
        assertContem(mostra(dialogo()), "GPS Indisponível")
        shadowOf(Fluxo.gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        clica(lista, R.id.btLocalizacaoChamada)
        assertContem(mostra(dialogo()), "Ajustar GPS para Alta Precisão")
        assertNull(proximaIntent())
        assertEquals(LocalizacaoChamadaActivity::class.java, Fluxo.localizacao(lista).javaClass)

        // A call without removals goes straight to a new removal and leaves no empty list behind.
        val vazia = abre(ListaRemocoesActivity::class.java, Intent(Agente.app, ListaRemocoesActivity::class.java).putExtra("objetoChamada", ItemChamadaType()))
        assertEquals(NovaRemocaoActivity::class.java.name, proximaIntent()!!.component!!.className)
        assertTrue(vazia.isFinishing)
    }

    /**
     * validarQuantidadeRemocoes and the screen around it: at most 6 removals, 2 light vehicles, 2 light with 3
     * motorcycles; heavy vehicles (after their notice) never mix with others; a plate only once per call.
     */
    @Test
    fun limitesDaChamada() {
        // A heavy vehicle first gets the single-heavy notice. Its positive button lets the flow go
        // on, and a second removal is started from the confirmed list.
        val pesado = novaChamada()
        consulta(pesado, "PES3D45")
        escolhe(pesado, R.id.spMotivoRemocao, 3)
        assertNull(avanca(pesado))
        assertContem(mostra(dialogo()), "Informe apenas um veículo de porte pesado combinado por chamada.")
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        clica(fotosEConfirma(proxima()), R.id.btNovaRemocao)
        val nova = proxima()
        // A light vehicle added to a call that holds a heavy one is refused by the mixing rule.
        consulta(nova, "ABC1D23")
        escolhe(nova, R.id.spMotivoRemocao, 3)
        assertNull(avanca(nova))
        assertContem(mostra(dialogo()), "Não pode haver combinação de veículos de porte pesado com outros tipos")
        // The same heavy plate passes the notice again, then is refused as a repeated plate, and
        // nothing is started.
        consulta(nova, "PES3D45")
        escolhe(nova, R.id.spMotivoRemocao, 3)
        assertNull(avanca(nova))
        botao(dialogo(), DialogInterface.BUTTON_POSITIVE)
        assertContem(mostra(dialogo()), "Placa já informada nesta chamada")
        assertNull(proximaIntent())

        // The limit check is reached by reflection. Its parameters are a List and a boxed Short
        // (javaObjectType gives java.lang.Short), and isAccessible lets invoke call it whatever
        // its visibility.
        val valida = NovaRemocaoActivity::class.java.getDeclaredMethod("validarQuantidadeRemocoes", List::class.java, Short::class.javaObjectType)
            .apply { isAccessible = true }
        val (moto, leve, pesados) = listOf(PorteVeiculoEnum.MOTOCICLETAS, PorteVeiculoEnum.VEICULOGERAL, PorteVeiculoEnum.PESADOS)
        // Builds one removal per size with only its codPorte set and asks, on the open screen,
        // whether one more vehicle of size mais fits. Returns null if it does; otherwise it
        // returns the second line of the refusal dialog and answers that dialog with its negative
        // button.
        fun recusa(chamada: List<PorteVeiculoEnum>, mais: PorteVeiculoEnum): String? {
            val remocoes = chamada.map { p -> ItemRemocaoType().apply { veiculo = VeiculoType().apply { codPorte = p.codigo } } }
            val cabe = valida.invoke(nova, remocoes, mais.codigo) as Boolean
            return if (cabe) null else mostra(dialogo()).lines()[1].also { botao(dialogo(), DialogInterface.BUTTON_NEGATIVE) }
        }
        // 6 motorcycles plus 1 makes 7, over the limit of 6, while 5 plus 1 (below) makes exactly
        // 6 and fits.
        assertEquals("Limite de 6 remoções por chamada", recusa(List(6) { moto }, moto))
        // 2 light plus 1 makes 3 light, over the limit of 2.
        assertEquals("Limite de 2 veículos de porte leve em uma mesma chamada", recusa(listOf(leve, leve), leve))
        // 2 light and 3 motorcycles plus one more motorcycle gives 4 motorcycles beside light
        // ones. Next, 4 motorcycles plus a light vehicle is refused by the same combined rule.
        assertEquals("Limite de 2 veículos de porte leve e 3 motos combinados em uma mesma chamada", recusa(listOf(leve, leve, moto, moto, moto), moto))
        assertEquals("Limite de 2 veículos de porte leve e 3 motos combinados em uma mesma chamada", recusa(List(4) { moto }, leve))
        // A heavy vehicle next to a motorcycle is refused with the heavy-mixing text.
        assertContem(recusa(listOf(moto), pesados)!!, "porte pesado")
        assertNull(recusa(List(5) { moto }, moto))
        // Accepted: 1 light and 3 motorcycles plus 1 light reaches exactly 2 light and 3
        // motorcycles, and 2 light and 2 motorcycles plus 1 motorcycle reaches the same.
        assertNull(recusa(listOf(leve, moto, moto, moto), leve))
        assertNull(recusa(listOf(leve, leve, moto, moto), moto))
        // Two heavy vehicles together pass this check, unlike heavy with any other size.
        assertNull(recusa(listOf(pesados), pesados))
    }
}
