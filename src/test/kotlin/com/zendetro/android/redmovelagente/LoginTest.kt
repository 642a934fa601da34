/*
 * Covers sign-in from start to end. entra performs the whole login; the first test then checks
 * what was kept in prefs and that Central registered the device's IMEI. The IMEI dialog must be
 * answered before the login button opens the authorization page. A wrong password and an unknown
 * callback code are both refused. An expired access token is renewed on the next REST call.
 * validateIdToken is reached by reflection and given Nimbus-built tokens, to check its three
 * refusals.
 */
package com.zendetro.android.redmovelagente

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.RSASSASigner
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import com.zendetro.android.redmovelagente.Agente.abre
import com.zendetro.android.redmovelagente.Agente.assertContem
import com.zendetro.android.redmovelagente.Agente.botao
import com.zendetro.android.redmovelagente.Agente.clica
import com.zendetro.android.redmovelagente.Agente.dialogo
import com.zendetro.android.redmovelagente.Agente.entra
import com.zendetro.android.redmovelagente.Agente.navega
import com.zendetro.android.redmovelagente.Agente.prepara
import com.zendetro.android.redmovelagente.Agente.proximaIntent
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.enums.AmbienteEnum
import com.zendetro.android.redmovelagente.infra.OpenIdConnectHelper
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servidor.Central
import java.lang.reflect.InvocationTargetException
import java.util.Date

/** Sign-in through the stand-in sign-in server, the IMEI asked first, token refresh. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun entraAteATelaPrincipalComASessaoGuardada() {
        entra()
        assertEquals("Carlos Alberto Souza", prefs.nome)
        assertEquals("123456", prefs.matricula)
        assertEquals("BM", prefs.organizacao)
        // Lower bounds and counts on the lists loaded at sign-in, plus the first preferred
        // infraction's code.
        assertTrue(prefs.listaInfracoes!!.size >= 8)
        assertEquals(65992L, prefs.listaInfracoesPreferencias!![0].codDenatran)
        assertTrue(prefs.listaSiglasOat!!.contains("BM"))
        assertEquals(4, prefs.listaMotivoRemocao!!.size)
        assertEquals(10000L, prefs.intervaloGPS)
        assertTrue(Central.dispositivos().any { it.get("imei").asString == "358240051111110" })
    }

    @Test
    fun imeiEPedidoAntesDeAbrirAPaginaDeLogin() {
        prepara()
        val login = abre(LoginActivity::class.java)
        val pedido = dialogo() as AlertDialog
        assertContem(Agente.mostra(pedido), "Primeiro acesso requer cadastro do IMEI")
        botao(pedido, DialogInterface.BUTTON_POSITIVE)
        // Accepting the first-access notice leaves the IMEI empty.
        assertEquals("", prefs.imeiUsuario)

        // Without an IMEI the button opens no page and instead shows a dialog for typing it.
        clica(login, R.id.btEntrar)
        assertNull(proximaIntent())
        val novo = dialogo() as AlertDialog
        novo.findViewById<EditText>(R.id.etNroImeiDialogImei)!!.setText("358240051111110")
        botao(novo, DialogInterface.BUTTON_POSITIVE)
        assertEquals("358240051111110", prefs.imeiUsuario)

        clica(login, R.id.btEntrar)
        val pagina = proximaIntent()!!.dataString!!
        // The page lies under the production sign-in host's authorize path and uses PKCE with
        // S256.
        assertTrue(pagina.startsWith(AmbienteEnum.PRODUCAO.urlSoeAuth + "/connect/authorize?"))
        assertContem(pagina, "code_challenge_method=S256")
    }

    @Test
    fun senhaErradaERecusadaNaPagina() {
        prepara()
        prefs.imeiUsuario = "358240051111110"
        clica(abre(LoginActivity::class.java), R.id.btEntrar)
        // navega returns null when the page refuses the credentials, and the refusal text contains
        // "inválida".
        assertNull(navega(proximaIntent()!!.dataString!!, "BM", "123456", "errada"))
        assertContem(Agente.paginaRecusada!!, "inválida")

        // A link back whose code the sign-in server refuses tells the agent and opens nothing.
        abre(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("com.zendetro.android.redmovelagente://cb?code=desconhecido")))
        // A callback link whose code is unknown fails the token exchange; the dialog mentions
        // id_token, and nothing is opened.
        Agente.ate { dialogo() != null }
        assertContem(Agente.mostra(dialogo()), "id_token")
        assertNull(proximaIntent())
    }

    @Test
    fun tokenExpiradoERenovadoAntesDoPedido() {
        entra()
        val antigo = prefs.accessToken
        // Marks the token as expired a minute ago, so the next call must refresh it before it is
        // sent.
        prefs.dthExpiracao = Date(System.currentTimeMillis() - 60_000)
        val resposta = RetrofitUtils.getRetrofitInstance()!!.create(RedMovelRest::class.java).listaMotivosCancelamentoRemocao().execute()
        assertTrue(resposta.isSuccessful)
        assertNotEquals(antigo, prefs.accessToken)
        assertTrue(prefs.dthExpiracao!!.after(Date()))
    }

    /** validateIdToken refuses a token signed by another key, from another issuer or for another audience. */
    @Test
    fun idTokenInvalidoERecusado() {
        prepara()
        // Reads the server's static signing key by reflection, so the issuer and audience cases
        // pass the signature check and fail only on what they change.
        val chaveDoServidor = Class.forName("servidor.Soe").getDeclaredField("chave").apply { isAccessible = true }.get(null) as RSAKey
        // Uses the same key id "1" as the header, so only the key material differs in the
        // signature case.
        val outraChave = RSAKeyGenerator(2048).keyID("1").generate()
        val iss = AmbienteEnum.PRODUCAO.urlSoeAuth
        assertEquals("invalid signature", recusa(outraChave, iss, AmbienteEnum.PRODUCAO.clientId))
        assertEquals("invalid issuer", recusa(chaveDoServidor, "https://outro/soe", AmbienteEnum.PRODUCAO.clientId))
        assertEquals("invalid audience", recusa(chaveDoServidor, iss, "outro-cliente"))
    }

    /**
     * Signs a token with the given key, issuer and audience and wraps it in a token response. It
     * then calls validateIdToken and returns null if the token is accepted; otherwise it returns
     * the message of the exception thrown inside, taken out of the reflection wrapper.
     */
    private fun recusa(chave: RSAKey, iss: String, aud: String): String? {
        val claims = JWTClaimsSet.Builder().issuer(iss).audience(aud).subject("BM/123456").claim("name", "X")
            .claim("soe:matricula", 123456L).claim("soe:organizacao", "BM").expirationTime(Date(System.currentTimeMillis() + 60_000)).build()
        val jwt = SignedJWT(JWSHeader.Builder(JWSAlgorithm.RS256).keyID("1").build(), claims).apply { sign(RSASSASigner(chave)) }
        val resposta = JSONObject().put("id_token", jwt.serialize()).put("access_token", "a").put("expires_in", 60).put("refresh_token", "r")
        val valida = OpenIdConnectHelper::class.java.getDeclaredMethod("validateIdToken", JSONObject::class.java).apply { isAccessible = true }
        return try {
            valida.invoke(OpenIdConnectHelper(), resposta); null
        } catch (e: InvocationTargetException) {
            e.targetException.message
        }
    }
}
