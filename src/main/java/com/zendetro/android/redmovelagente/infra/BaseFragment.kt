/*
 * Base fragment that stores its host activity in myContext on attach and offers situacaoChamada,
 * the same synchronous call-status query as BaseActivity's. It returns null on any failure or
 * unsuccessful response.
 */
package com.zendetro.android.redmovelagente.infra

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.utils.RetrofitUtils

open class BaseFragment : Fragment() {

    private var myContext: FragmentActivity? = null

    fun situacaoChamada(nroIntChamada: Long): Int? {
        var situacao: Int? = null
        try {
            val service = RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)
            val call = service?.consultaSituacaoChamada(nroIntChamada)
            val resp = call!!.execute()
            if (resp.isSuccessful)
                situacao = resp.body()!!
        } catch (e: Exception) {
            // em caso de falha a situação fica desconhecida (null)
        }
        return situacao
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        myContext = activity as FragmentActivity
    }

}
