/*
 * Retrofit contract for the red-movel API: registering a device for a SessaoType, creating,
 * reading, polling and cancelling a chamada, listing an agent's chamadas and the cancellation
 * motives, and looking up vehicles, infractions, notifications, routes and CNH photos. Path
 * segments in braces are filled from @Path arguments, and @Query values are appended to the URL,
 * so every GET here carries its inputs in the URL. Each method returns an unexecuted Call, which
 * can be run with execute() or enqueue() only once.
 */
package com.zendetro.android.redmovelagente.rest

import com.zendetro.android.redmovelagente.type.AtendimentoChamadaType
import com.zendetro.android.redmovelagente.type.CnhType
import com.zendetro.android.redmovelagente.type.DispositivoMobileType
import com.zendetro.android.redmovelagente.type.EventoMovelType
import com.zendetro.android.redmovelagente.type.FotoMovelType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemInfracaoType
import com.zendetro.android.redmovelagente.type.ItemListaChamadaType
import com.zendetro.android.redmovelagente.type.MapaType
import com.zendetro.android.redmovelagente.type.MotivoCancelamentoRemocaoType
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import com.zendetro.android.redmovelagente.type.SessaoType
import com.zendetro.android.redmovelagente.type.VeiculoType

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths are relative and resolve against the Retrofit base URL; body() is still null on non-2xx
 * responses, so callers check isSuccessful first.
 */
interface RedMovelRest {

    @POST("red-movel/dispositivo")
    fun incluiDispositivoMovel(@Body dispositivoMobileType: DispositivoMobileType?) : Call<SessaoType>

    @POST("red-movel/chamada")
    fun incluiChamada(@Body chamadaType: ItemChamadaType?): Call<ItemChamadaType>

    @PUT("red-movel/adicionaDocumento")
    fun adicionaDocumento(@Body fotoMovelVO: FotoMovelType?): Call<Void>

    @HTTP(method = "DELETE", path = "red-movel/chamada/{id-chamada}", hasBody = true)
    fun cancelaChamada(@Path(value = "id-chamada") nroIntChamada: Long, @Body nroIntMotivoCancelamentoRemocao: Long): Call<Void>

    /**
     * Returns only a numeric situation code, a lighter check than consultaChamada, which returns
     * the whole ItemChamadaType.
     */
    @GET("red-movel/chamada/{id-chamada}/situacao")
    fun consultaSituacaoChamada(@Path(value = "id-chamada") nroIntChamada: Long): Call<Int>

    @GET("red-movel/chamada/{id-chamada}")
    fun consultaChamada(@Path(value = "id-chamada") nroIntChamada: Long): Call<ItemChamadaType>

    @GET("red-movel/chamada/{id-chamada}/atendimento")
    fun consultaAtendimento(@Path(value = "id-chamada") nroIntChamada: Long): Call<AtendimentoChamadaType>

    @GET("red-movel/chamada/{id-chamada}/evento/ultimo")
    fun consultaUltimoEvento(@Path(value = "id-chamada") nroIntChamada: Long): Call<EventoMovelType>

    /**
     * The matricula string fills the path segment, so Retrofit URL-encodes it.
     */
    @GET("red-movel/chamada/agente/{id-agente}")
    fun listaChamadaAgente(@Path(value = "id-agente") matricula: String): Call<List<ItemListaChamadaType>>

    @GET("red-movel/chamada/motivos-cancelamento")
    fun listaMotivosCancelamentoRemocao(): Call<List<MotivoCancelamentoRemocaoType>>

    @GET("red-movel/veiculo")
    fun consultaVeiculoVei(@Query(value = "placaChassi") placaChassi: String?): Call<VeiculoType>

    @GET("red-movel/infracao/tem")
    fun listaInfracoesVeiculoTEM(@Query(value = "placa") placa: String): Call<List<ItemInfracaoType>>

    /**
     * Returns a bare Boolean parsed from the response body.
     */
    @GET("red-movel/infracao/{id-infracao}/existe")
    fun existeInfracao(@Path(value = "id-infracao") ait: String): Call<Boolean>

    @GET("red-movel/dispositivo/notificacao")
    fun listaNotificacoes(@Query(value = "tokenDispositivo") tokenDispositivo: String, @Query(value = "listaTopicos") listaTopicos: List<String?>): Call<List<NotificacaoMovelType>>

    /**
     * All four values travel URL-encoded in the query string of a GET, and codTipoNotificacao is
     * sent as its decimal text.
     */
    @GET("red-movel/dispositivo/aviso")
    fun enviaAvisoToken(@Query(value = "token") token: String, @Query(value = "assunto") assunto: String, @Query(value = "mensagem") mensagem: String, @Query(value = "codTipoNotificacao") codTipoNotificacao: Int): Call<Boolean>

    @GET("red-movel/chamada/download-mapa")
    fun consultaTrajeto(@Query(value = "origem") origem: String, @Query(value = "destino") destino: String): Call<MapaType>

    /**
     * The matricula goes into the id-pessoa segment, and the photo comes back as the String in
     * CnhType.foto.
     */
    @GET("red-movel/pessoa/{id-pessoa}/foto-cnh")
    fun consultaFotoCnh(@Path(value = "id-pessoa") matricula: String): Call<CnhType>
}
