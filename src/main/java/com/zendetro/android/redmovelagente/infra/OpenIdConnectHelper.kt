/*
 * Runs an authorization-code login with a PKCE challenge against the production identity server
 * and turns token replies into UserSoeAuth objects. getAuthorizationRequest builds the browser URL
 * and stores a fresh verifier in the shared companion field. authorizationCode must then get the
 * returned code so that the same verifier reaches the token endpoint. authorizationCode and
 * refreshToken both post a form synchronously and hand the JSON reply to validateIdToken, which
 * checks the ID token's signature, issuer and audience before reading user claims.
 */
package com.zendetro.android.redmovelagente.infra

import android.util.Base64

import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.crypto.RSASSAVerifier
import com.nimbusds.jose.jwk.JWKSet
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jwt.SignedJWT
import com.zendetro.android.redmovelagente.enums.AmbienteEnum
import com.zendetro.android.redmovelagente.type.UserSoeAuth

import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import java.text.ParseException

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject

class OpenIdConnectHelper {

    companion object {
        private const val REDIRECT_URI = "com.zendetro.android.redmovelagente://cb"
        /**
         * Shared by all instances and overwritten on every getAuthorizationRequest call, so only
         * the verifier from the most recent authorization URL matches a returned code. It is null
         * until that first call.
         */
        private var CODE_VERIFIER: String? = null
        /**
         * Serves both as the base of every endpoint and as the exact issuer value the ID token
         * must carry.
         */
        private val SOE_AUTH_ISS = AmbienteEnum.PRODUCAO.urlSoeAuth
        private val AUTHORIZE_ENDPOINT = "$SOE_AUTH_ISS/connect/authorize"
        private val TOKEN_ENDPOINT = "$SOE_AUTH_ISS/connect/token"
        private val END_SESSION_ENDPOINT = "$SOE_AUTH_ISS/connect/endsession"
        private val JWKS_URI = "$SOE_AUTH_ISS/connect/jwks"
        private val CLIENT_ID = AmbienteEnum.PRODUCAO.clientId
    }

    fun authorizationCode(code: String): UserSoeAuth {
        val client = OkHttpClient()

        // code_verifier proves that this client created the challenge sent in the authorization
        // URL.
        val formBody = FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("client_id", CLIENT_ID)
                .add("code", code)
                .add("redirect_uri", REDIRECT_URI)
                .add("code_verifier", CODE_VERIFIER)
                .build()

        val request = Request.Builder()
                .url(TOKEN_ENDPOINT)
                .post(formBody)
                .build()

        return try {
            // execute blocks the calling thread until the server answers. IO and JSON errors are
            // rethrown as RuntimeException.
            val response = client.newCall(request).execute()
            val responseString = response.body()!!.string()
            validateIdToken(JSONObject(responseString))
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    fun refreshToken(refreshToken: String): UserSoeAuth {
        val client = OkHttpClient()
        // No verifier is sent here. The reply must still contain id_token, access_token,
        // expires_in and refresh_token, because validateIdToken reads all four.
        val formBody = FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", CLIENT_ID)
                .add("refresh_token", refreshToken)
                .add("redirect_uri", REDIRECT_URI)
                .build()

        val request = Request.Builder()
                .url(TOKEN_ENDPOINT)
                .post(formBody)
                .build()

        return try {
            val response = client.newCall(request).execute()
            val responseString = response.body()!!.string()
            validateIdToken(JSONObject(responseString))
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    private fun validateIdToken(json: JSONObject): UserSoeAuth {
        return try {
            // If any of these four fields is missing, JSONException is raised before the key set
            // is fetched.
            val idToken = json.getString("id_token")
            val nAccessToken = json.getString("access_token")
            val nExpiresIn = json.getInt("expires_in")
            val nRefreshToken = json.getString("refresh_token")
            val subject: String
            val name: String
            val matricula: Long
            val organizacao: String
            // Downloads the key set on every validation and takes the key with id 1. A missing key
            // or a non-RSA key fails at the cast.
            val jwkSet = JWKSet.load(URL(JWKS_URI))
            val jwk = jwkSet.getKeyByKeyId("1") as RSAKey
            val publicKey = jwk.toPublicKey()
            val signedJWT = SignedJWT.parse(idToken)
            val jwsVerifier = RSASSAVerifier(publicKey as RSAPublicKey)

            // Teste verify signature
            if (signedJWT.verify(jwsVerifier)) {
                val jwtClaimsSet = signedJWT.jwtClaimsSet

                // Teste issuer
                if (!jwtClaimsSet.issuer.equals(SOE_AUTH_ISS)) throw RuntimeException("invalid issuer") else {
                    // Teste audience
                    if (!jwtClaimsSet.audience.contains(CLIENT_ID)) throw RuntimeException("invalid audience") else {
                        subject = jwtClaimsSet.subject
                        name = jwtClaimsSet.getStringClaim("name")
                        matricula = jwtClaimsSet.getLongClaim("soe:matricula")
                        organizacao = jwtClaimsSet.getStringClaim("soe:organizacao")
                    }
                }
            } else throw RuntimeException("invalid signature")
            // Token fields come from the JSON reply, and user fields come from the verified
            // claims.
            UserSoeAuth(subject, name, nAccessToken, nExpiresIn, nRefreshToken, matricula, organizacao)
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        } catch (e: JOSEException) {
            throw RuntimeException(e)
        }
    }

    fun getAuthorizationRequest(sso: Boolean): String {
        return try {
            // Only redirect_uri is URL-encoded. prompt=none asks the server for silent sign-in
            // using an existing session, while prompt=login forces the login screen.
            StringBuffer()
                    .append(AUTHORIZE_ENDPOINT)
                    .append("?response_type=code")
                    .append("&scope=openid")
                    .append("&client_id=$CLIENT_ID")
                    .append("&redirect_uri=")
                    .append(URLEncoder.encode(REDIRECT_URI, "UTF-8"))
                    .append("&code_challenge=" + geraCodeChallenge())
                    .append("&code_challenge_method=S256")
                    .append("&prompt=")
                    .append(if (sso) "none" else "login").toString()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun getEndSessionEndpoint() : String{
        // The logout URL sends the user back to the same REDIRECT_URI used for login.
        return "${END_SESSION_ENDPOINT}?id_token_hint=123&post_logout_redirect_uri=${REDIRECT_URI}"
    }

    private fun geraCodeChallenge() : String?{
        return try {
            // 32 random bytes encode to a 43-character base64url verifier with no padding or line
            // breaks. The same flags turn the 32-byte SHA-256 digest into a 43-character
            // challenge, matching code_challenge_method=S256.
            val verifierBytes = ByteArray(32)
            SecureRandom().nextBytes(verifierBytes)
            val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            val verifier = Base64.encodeToString(verifierBytes, flags)
            // Stored before hashing so that authorizationCode can later send the plain verifier,
            // while only its hash goes out in the URL.
            CODE_VERIFIER = verifier
            val md: MessageDigest = MessageDigest.getInstance("SHA-256")
            // Hashes the ASCII bytes of the encoded verifier string, not the raw random bytes.
            Base64.encodeToString(md.digest(verifier.toByteArray(Charsets.US_ASCII)), flags)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
