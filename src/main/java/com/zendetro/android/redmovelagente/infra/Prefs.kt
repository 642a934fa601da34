/*
 * Keeps the app's settings, session values and cached lookup lists in one private
 * SharedPreferences file, with one property per key whose getter reads it and whose setter writes
 * it. Scalars use the typed getters with a fixed default. Lists are stored as Gson JSON strings,
 * sound choices as Uri strings, and the expiry time as formatted text. Every setter uses apply(),
 * so later reads see the new value at once while the disk write happens in the background.
 * Instances hold no state of their own, so any number of them on the same context see the same
 * data.
 */
package com.zendetro.android.redmovelagente.infra

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.zendetro.android.redmovelagente.type.MotivoCancelamentoRemocaoType
import com.zendetro.android.redmovelagente.type.MotivoRemocaoType
import com.zendetro.android.redmovelagente.type.TipoInfracaoType
import java.text.SimpleDateFormat
import java.util.Date

class Prefs(context: Context) {

    /**
     * Name of the preferences file; changing it leaves every value saved under the old name
     * unreachable.
     */
    private val PREFS_ID = "com.zendetro.android.redmovelagente"
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_ID, Context.MODE_PRIVATE)

    /**
     * When the key is absent the String getters return the empty default, and toString() turns the
     * nullable result of getString into the non-null property type.
     */
    var organizacao: String
        get() = prefs.getString("organizacao", "").toString()
        set(value) = prefs.edit().putString("organizacao", value).apply()
    var matricula: String
        get() = prefs.getString("matricula", "").toString()
        set(value) = prefs.edit().putString("matricula", value).apply()
    var senha: String
        get() = prefs.getString("senha", "").toString()
        set(value) = prefs.edit().putString("senha", value).apply()
    var nome: String
        get() = prefs.getString("nome", "").toString()
        set(value) = prefs.edit().putString("nome", value).apply()
    var ticket: String
        get() = prefs.getString("ticket", "").toString()
        set(value) = prefs.edit().putString("ticket", value).apply()
    var id: String
        get() = prefs.getString("id", "").toString()
        set(value) = prefs.edit().putString("id", value).apply()
    var ticketUnisys: String
        get() = prefs.getString("ticketUnisys", "").toString()
        set(value) = prefs.edit().putString("ticketUnisys", value).apply()
    /**
     * Reads true until something writes false.
     */
    var cargaInfracoes: Boolean
        get() = prefs.getBoolean("cargaInfracoes", true)
        set(value) = prefs.edit().putBoolean("cargaInfracoes", value).apply()
    var listaInfracoes: MutableList<TipoInfracaoType>?
        get() {
            // Gson returns null for an empty string, so this getter yields null until a list has
            // been saved. Assigning null stores the JSON text null, which also reads back as null.
            val json = prefs.getString("listaInfracoes","")
            val gson = Gson()
            val infracoes =  gson.fromJson(json, Array<TipoInfracaoType>::class.java)
            // toMutableList copies the array, so edits to the returned list are not saved until
            // the whole list is assigned back to the property.
            return infracoes?.toMutableList()
        }
        set(value) {
            val gson = Gson()
            val json = gson.toJson(value)
            prefs.edit().putString("listaInfracoes", json).apply()
        }
    /**
     * Uses a separate key from listaInfracoes, so each list is saved and cleared on its own; the
     * null and copy rules above apply here and to the lists that follow.
     */
    var listaInfracoesPreferencias: MutableList<TipoInfracaoType>?
        get() {
            val json = prefs.getString("listaInfracoesPreferencias","")
            val gson = Gson()
            val infracoes =  gson.fromJson(json, Array<TipoInfracaoType>::class.java)
            return infracoes?.toMutableList()
        }
        set(value) {
            val gson = Gson()
            val json = gson.toJson(value)
            prefs.edit().putString("listaInfracoesPreferencias", json).apply()
        }
    var listaSiglasOat: MutableList<String>?
        get() {
            val json = prefs.getString("listaSiglasOat","")
            val gson = Gson()
            val oats =  gson.fromJson(json, Array<String>::class.java)
            return oats?.toMutableList()
        }
        set(value) {
            val gson = Gson()
            val json = gson.toJson(value)
            prefs.edit().putString("listaSiglasOat", json).apply()
        }
    var listaMotivoRemocao: MutableList<MotivoRemocaoType>?
        get() {
            val json = prefs.getString("listaMotivoRemocao","")
            val gson = Gson()
            val motivosRemocao =  gson.fromJson(json, Array<MotivoRemocaoType>::class.java)
            return motivosRemocao?.toMutableList()
        }
        set(value) {
            val gson = Gson()
            val json = gson.toJson(value)
            prefs.edit().putString("listaMotivoRemocao", json).apply()
        }
    var listaMotivoCancelamentoRemocao: MutableList<MotivoCancelamentoRemocaoType>?
        get() {
            val json = prefs.getString("listaMotivoCancelamentoRemocao","")
            val gson = Gson()
            val motivosCancelamentoRemocao =  gson.fromJson(json, Array<MotivoCancelamentoRemocaoType>::class.java)
            return motivosCancelamentoRemocao?.toMutableList()
        }
        set(value) {
            val gson = Gson()
            val json = gson.toJson(value)
            prefs.edit().putString("listaMotivoCancelamentoRemocao", json).apply()
        }
    /**
     * Unlike the other lists, this getter returns a list even when nothing has been saved.
     */
    var listaCodigosInfracoesPreferencias: MutableList<Long>
        get() {
            val json = prefs.getString("listaCodigosInfracoesPreferencias","")
            // códigos padrão quando nada foi salvo
            if (TextUtils.isEmpty(json)) return arrayListOf(65992,50100,55500,69120,54600,51180,51691,67261)
            val gson = Gson()
            val codigosInfracoesPreferencias =  gson.fromJson(json, Array<Long>::class.java)
            return codigosInfracoesPreferencias.toMutableList()
        }
        set(value) {
            val gson = Gson()
            val json = gson.toJson(value)
            prefs.edit().putString("listaCodigosInfracoesPreferencias", json).apply()
        }
    /**
     * Stored under the key dataLogin rather than the property name, so changing that key would
     * lose values already saved.
     */
    var dataPrimeiroLogin: String
        get() = prefs.getString("dataLogin", "").toString()
        set(value) = prefs.edit().putString("dataLogin", value).apply()
    var tokenFirebase: String
        get() = prefs.getString("tokenFirebase", "").toString()
        set(value) = prefs.edit().putString("tokenFirebase", value).apply()
    /**
     * Reads 0 until a value is saved.
     */
    var dataInicioChamada: Long
        get() = prefs.getLong("dataInicioChamada", 0L)
        set(value) = prefs.edit().putLong("dataInicioChamada", value).apply()
    var topicCredenciadoFirebase: String
        get() = prefs.getString("topicCredenciadoFirebase", "").toString()
        set(value) = prefs.edit().putString("topicCredenciadoFirebase", value).apply()
    /**
     * The 10000 here and the 5000 below are returned only while their keys are unset.
     */
    var intervaloGPS: Long
        get() = prefs.getLong("intervaloGPS", 10000)
        set(value) = prefs.edit().putLong("intervaloGPS", value).apply()
    var intervaloRapidoGPS: Long
        get() = prefs.getLong("intervaloRapidoGPS", 5000)
        set(value) = prefs.edit().putLong("intervaloRapidoGPS", value).apply()
    /**
     * Unlike the other flags, this one starts off false.
     */
    var habilitaServicoFotos: Boolean
        get() = prefs.getBoolean("habilitaServicoFotos", false)
        set(value) = prefs.edit().putBoolean("habilitaServicoFotos", value).apply()
    /**
     * The getter never returns null: with no saved value it parses an empty string, so callers get
     * an empty Uri and must check for that themselves. The setter stores toString(), which
     * Uri.parse reads back into an equal Uri; the same holds for the sound properties below.
     */
    var somNotificacaoAceiteChamada: Uri
        get() {
            val uriString = prefs.getString("somNotificacaoAceiteChamada", "")
            val uri: Uri = Uri.parse(uriString)
            return uri
        }
        set(value) {
            val uriString = value.toString()
            prefs.edit().putString("somNotificacaoAceiteChamada", uriString).apply()
        }
    var somNotificacaoDeslocamentoMotorista: Uri
        get() {
            val uriString = prefs.getString("somNotificacaoDeslocamentoMotorista", "")
            val uri: Uri = Uri.parse(uriString)
            return uri
        }
        set(value) {
            val uriString = value.toString()
            prefs.edit().putString("somNotificacaoDeslocamentoMotorista", uriString).apply()
        }
    var somNotificacaoCancelaAceite: Uri
        get() {
            val uriString = prefs.getString("somNotificacaoCancelaAceite", "")
            val uri: Uri = Uri.parse(uriString)
            return uri
        }
        set(value) {
            val uriString = value.toString()
            prefs.edit().putString("somNotificacaoCancelaAceite", uriString).apply()
        }
    var somNotificacaoGeral: Uri
        get() {
            val uriString = prefs.getString("somNotificacaoGeral", "")
            val uri: Uri = Uri.parse(uriString)
            return uri
        }
        set(value) {
            val uriString = value.toString()
            prefs.edit().putString("somNotificacaoGeral", uriString).apply()
        }
    var somNotificacaoSelecaoManual: Uri
        get() {
            val uriString = prefs.getString("somNotificacaoSelecaoManual", "")
            val uri: Uri = Uri.parse(uriString)
            return uri
        }
        set(value) {
            val uriString = value.toString()
            prefs.edit().putString("somNotificacaoSelecaoManual", uriString).apply()
        }
    var imeiUsuario: String
        get() = prefs.getString("imeiUsuario", "").toString()
        set(value) = prefs.edit().putString("imeiUsuario", value).apply()
    /**
     * Reads true until something writes false, like habilitaShowcase below.
     */
    var buscaInfracoesTEM: Boolean
        get() = prefs.getBoolean("buscaInfracoesTEM", true)
        set(value) = prefs.edit().putBoolean("buscaInfracoesTEM", value).apply()
    var habilitaShowcase: Boolean
        get() = prefs.getBoolean("habilitaShowcase", true)
        set(value) = prefs.edit().putBoolean("habilitaShowcase", value).apply()
    /**
     * Although declared nullable, the getter always returns a String. Assigning null passes null
     * to putString, which removes the key, so the next read returns the empty default.
     */
    var accessToken : String?
        get() = prefs.getString("accessToken", "").toString()
        set(value) = prefs.edit().putString("accessToken", value).apply()
    var refreshToken : String?
        get() = prefs.getString("refreshToken", "").toString()
        set(value) = prefs.edit().putString("refreshToken", value).apply()
    var dthExpiracao : Date?
        get()  {
            // Reading with a null default lets a missing key come back as null instead of reaching
            // the parse step.
            val dthExpiracao = prefs.getString("dthExpiracao",null)
            if(dthExpiracao!=null){
                val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                // The pattern must match the one in the setter, because parse throws
                // ParseException on text that does not fit it. Seconds are the finest unit kept,
                // so milliseconds are dropped on the round trip. Both sides use the default time
                // zone, so the same instant comes back only while that zone is unchanged.
                return sdf.parse(dthExpiracao)
            }
            return null
        }
        set(value) = prefs.edit().putString("dthExpiracao", value?.let { SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(it) }).apply()

}
