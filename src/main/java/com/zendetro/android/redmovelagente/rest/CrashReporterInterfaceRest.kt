/*
 * Retrofit contract with one POST that sends a CrashReporterMobileType as the request body, with
 * idSOE and ticketSOE as headers; Call<Void> discards any response body, so only the status
 * matters.
 */
package com.zendetro.android.redmovelagente.rest

import com.zendetro.android.redmovelagente.type.CrashReporterMobileType

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

public interface CrashReporterInterfaceRest {

    @POST("crashreporter")
    public fun  enviaLog(@Header("idSOE") idSOE: String, @Header("ticketSOE") ticketSOE:String, @Body value: CrashReporterMobileType) : Call<Void>
}
