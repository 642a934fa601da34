/*
 * A Retrofit callback that only reports errors. A non-2xx response or a transport failure becomes
 * an error dialog on the given BaseActivity, while a successful response does nothing here unless
 * a subclass overrides onResponse.
 */
package com.zendetro.android.redmovelagente.adapter

import com.zendetro.android.redmovelagente.ApplicationExtension
import com.zendetro.android.redmovelagente.infra.BaseActivity
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CallBackAdapter<T>(baseAct: BaseActivity) : Callback<T> {
    private val base: BaseActivity = baseAct
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // A 401 message names the organisation and matricula from prefs, and prefs must be
                // set or the !! throws.
                base.showErrorDialog("Usuário " + ApplicationExtension.prefs!!.organizacao + "/" + ApplicationExtension.prefs!!.matricula + " não autorizado para executar esta ação.")
            } else {
                // Any other error code passes the unread error body to BaseActivity.
                base.showErrorDialog(response.errorBody()!!)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        base.showErrorDialog(t)
    }
}
