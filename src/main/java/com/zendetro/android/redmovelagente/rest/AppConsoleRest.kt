/*
 * Retrofit contract with two GET calls: one sends the apps_ticket header and parses a VersaoType,
 * and the other fetches the APK as a raw ResponseBody.
 */
package com.zendetro.android.redmovelagente.rest

import com.zendetro.android.redmovelagente.type.VersaoType

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface AppConsoleRest {

    @GET("api/v1/versao/red_movel_agente")
    fun verificaVersao(@Header("apps_ticket") appTicket:String): Call<VersaoType>

    /**
     * The query string is fixed inside the annotation, so this call takes no arguments.
     */
    @GET("download?params=/detran/red_movel_agente/red-movel-agente.apk")
    fun downloadAplicativo (): Call<ResponseBody>
}
