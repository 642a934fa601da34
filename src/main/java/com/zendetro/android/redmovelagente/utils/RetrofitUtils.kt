/*
 * Lazily builds and caches three Retrofit clients: the main API, the download host and the
 * Firebase instance-ID service. All three go through one builder. Each getter reads the app-wide
 * ctx on its first call, builds the client, caches it in its private field, and returns that same
 * instance afterwards. The builder makes an OkHttp client limited to TLS 1.2 with fixed cipher
 * suites and 60-second timeouts, and adds an interceptor that attaches a bearer token. That token
 * comes from Prefs and is refreshed when it has expired. JSON goes through Gson with Calendar
 * adapters, and callbacks are delivered on the main thread.
 */
package com.zendetro.android.redmovelagente.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.zendetro.android.redmovelagente.ctx
import com.zendetro.android.redmovelagente.infoApp
import com.zendetro.android.redmovelagente.infra.CalendarTypeSerializer
import com.zendetro.android.redmovelagente.infra.OpenIdConnectHelper
import com.zendetro.android.redmovelagente.infra.Prefs
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.TlsVersion
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    /**
     * Stays null until the first getRetrofitInstance call. The base URL is fixed at that moment,
     * so a later change in infoApp.getAmbiente() does not reach the cached client.
     */
    private var retrofit: Retrofit? = null
    private var retrofitApps: Retrofit? = null
    private var retrofitFirebase: Retrofit? = null

    /**
     * The return type is nullable, but the value is never null once build has returned.
     */
    fun getRetrofitInstance(): Retrofit? {
        if (retrofit == null) {
            // ctx and infoApp must be set before the first call, or the !! throws.
            retrofit = build(ctx!!.applicationContext, infoApp.getAmbiente().url)
        }

        return retrofit
    }

    /**
     * Same caching rule as the main client, with the environment's download URL as the base.
     */
    fun getRetrofitInstanceDownload(): Retrofit? {
        if (retrofitApps == null) {
            retrofitApps = build(ctx!!.applicationContext, infoApp.getAmbiente().urlDownload)
        }

        return retrofitApps
    }

    /**
     * Uses a fixed base URL instead of the environment's, but still goes through build, so these
     * requests also carry the bearer interceptor.
     */
    fun getRetrofitInstanceFirebase(): Retrofit? {
        if (retrofitFirebase == null) {
            retrofitFirebase = build(ctx!!.applicationContext, "https://iid.googleapis.com/")
        }

        return retrofitFirebase
    }


    private fun build(ctx: Context, url : String): Retrofit {
        // Only TLS 1.2 and the three listed AES-128-GCM suites are allowed. Because this is the
        // only spec passed to the client, a server that offers none of them fails the handshake
        // and plain HTTP is refused.
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256).build()

        // A local class, so it captures build's ctx parameter, which is the application context
        // passed in by the getters.
        class TokenInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                requestBuilder.addHeader("Authorization", "Bearer " + getToken())
                return chain.proceed(requestBuilder.build())
            }

            // Refreshes the token only when an expiry is stored and the current time is past it.
            // For example, with an expiry of 10:00, a request at 10:05 triggers a refresh, while
            // one at 09:59 sends the stored token as it is.
            fun getToken(): String {
                // A new Prefs object is made on every request, so each call reads the currently
                // stored tokens and expiry.
                val pref = Prefs(ctx)

                if (pref.dthExpiracao != null && Calendar.getInstance().time.after(pref.dthExpiracao)) {
                    val openIdConnectHelper = OpenIdConnectHelper()
                    try {
                        val auth = openIdConnectHelper.refreshToken(pref.refreshToken!!)
                        pref.accessToken = auth.accessToken
                        pref.refreshToken = auth.refreshToken
                        pref.dthExpiracao = auth.dthExpiracao
                    } catch (ex : Exception) {
                        pref.accessToken = null
                        pref.refreshToken = null
                    }
                }

                return pref.accessToken!!
            }
        }

        val httpClient = OkHttpClient.Builder().run {
            readTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
            // A singleton list puts the TLS spec above in force for every connection.
            connectionSpecs(Collections.singletonList(spec))
            addInterceptor(TokenInterceptor())
            build()
        }

        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Calendar::class.java, CalendarTypeSerializer())
        // registerTypeAdapter matches the exact type only, so fields declared as GregorianCalendar
        // need their own registration to use the same serializer.
        gsonBuilder.registerTypeAdapter(GregorianCalendar::class.java, CalendarTypeSerializer())
        return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .client(httpClient)
                // Callbacks on the main thread, where the callers touch their views.
                .callbackExecutor(ContextCompat.getMainExecutor(ctx))
                .build()
    }
}
