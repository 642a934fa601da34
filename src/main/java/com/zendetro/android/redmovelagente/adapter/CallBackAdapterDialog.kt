/*
 * A Retrofit callback that shows a progress dialog as soon as it is constructed and dismisses it
 * in either callback. A 400 response has its body parsed into a message, which is then matched
 * against known phrases and replaced by a user-facing text built from prefs. Any other failure
 * goes straight to BaseActivity's error dialogs, and a successful response only closes the
 * progress dialog unless a subclass overrides onResponse.
 */
package com.zendetro.android.redmovelagente.adapter

import android.app.Dialog
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.ProgressDialog
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.type.RetrofitErrorType
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CallBackAdapterDialog<T>(baseAct: BaseActivity) : Callback<T> {

    private val base: BaseActivity = baseAct
    /**
     * The dialog is built and shown during construction, so each instance should be created on the
     * UI thread right before its own call is enqueued.
     */
    private val pDialog: Dialog = ProgressDialog.progressDialog(base)

    init {
        pDialog.show()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        pDialog.dismiss()
        base.showErrorDialog(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        pDialog.dismiss()
        if (!response.isSuccessful) {
            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                // string() reads the body stream, which can be consumed only once, so this branch
                // works from the text alone.
                val err : String = response.errorBody()!!.string()
                val msgErro = retornaMensagemErro(err)
                // Order matters here because the first matching phrase wins. A message with both
                // "inválida" and "bloqueado" gets the remaining-attempts text, while "bloqueado"
                // alone reaches the later branch.
                if (msgErro.contains("inválida")){
                    if (msgErro.contains("bloqueado")){
                        // This takes everything after the marker. If the marker is absent,
                        // substringAfter returns the whole message.
                        val nroTentPwdPermitido = msgErro.substringAfter("*Senha inválida. ")
                        base.showErrorDialog(
                            """Usuário ${prefs.organizacao}/${prefs.matricula} informou senha inválida.
                            |${nroTentPwdPermitido}
                        """.trimMargin()
                        )
                    }else {
                        base.showErrorDialog("Usuário " + prefs.organizacao + "/" + prefs.matricula + " informou senha inválida.")
                    }
                }else if (msgErro.contains("Organização não permitida")){
                    base.showErrorDialog("Organização não permitida: "+prefs.organizacao+".")
                }else if (msgErro.contains("não cadastrado")){
                    base.showErrorDialog("Usuário "+prefs.organizacao+"/"+prefs.matricula+" não cadastrado.")
                }else if (msgErro.contains("expirou")){
                    base.showErrorDialog("Usuário "+prefs.organizacao+"/"+prefs.matricula+" com prazo expirado.")
                }else if (msgErro.contains("bloqueado")){
                    base.showErrorDialog("Usuário "+prefs.organizacao+"/"+prefs.matricula+" bloqueado.")
                }
                else if (msgErro.isNotBlank()) {
                    base.showErrorDialog(msgErro)
                } else {
                    base.showErrorDialog("Usuário " + prefs.organizacao + "/" + prefs.matricula + " não autorizado a executar esta ação.")
                }

            } else {
                // Codes other than 400 hand the unread error body to BaseActivity.
                base.showErrorDialog(response.errorBody()!!)
            }
        }
    }

    /**
     * Expects a JSON array of RetrofitErrorType and returns the first message. An empty body or an
     * empty array gives "" and so the generic not-authorised text; a body that is not such an array
     * is returned as it is, to be matched as text.
     */
    private fun retornaMensagemErro(mensagem: String): String {
        val errorType : Array<RetrofitErrorType>? = try { Gson().fromJson(
            mensagem,
            Array<RetrofitErrorType>::class.java
        ) } catch (e: JsonParseException) { return mensagem }
        if (!errorType.isNullOrEmpty()) {
            // Only the first entry is used. A null message becomes the text "null", which is not
            // blank and is therefore shown as is.
            return errorType[0].message.toString()
        }
        return ""
    }
}
