// Stand-in for the sign-in server (OpenID Connect authorization code flow with PKCE) that OpenIdConnectHelper uses
// under AmbienteEnum.urlSoeAuth: connect/authorize (login form checked against the users of dados.json, redirect
// with a one-time code), connect/token (authorization_code and refresh_token grants, RS256 id_token with key id "1")
// and connect/jwks (that public key).
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import servidor.Servidores.Pedido;
import servidor.Servidores.Resposta;

/**
 * All state lives in static maps, which are lost when the class is loaded again. Authorization
 * codes are removed when exchanged and expire after five minutes. Access tokens expire after
 * Central.expiraEm seconds, and usuario resolves them for other handlers. Refresh tokens never
 * expire, and the refresh grant returns the same one it was given. Inicia makes a new key each
 * time, so ID tokens signed before a restart no longer match connect/jwks. At login the
 * organization is matched without regard to case and trimmed, the registration number is trimmed,
 * and the password must match exactly. If several users match, the last one in dados.json wins.
 */
final class Soe {
    static final String CLIENTE = "red-movel-agente";
    static final String REDIRECT = "com.zendetro.android.redmovelagente://cb";
    private static final String[] OCULTOS = {"response_type", "scope", "client_id", "redirect_uri", "code_challenge", "code_challenge_method", "state", "prompt"};
    private static final SecureRandom ALEATORIO = new SecureRandom();

    private record Codigo(JsonObject usuario, String challenge, long expira) {
    }

    private record Acesso(JsonObject usuario, long expira) {
    }

    private static RSAKey chave;
    private static String emissor;
    private static final Map<String, Codigo> codigos = new HashMap<>();
    private static final Map<String, Acesso> acessos = new HashMap<>();
    private static final Map<String, JsonObject> refreshes = new HashMap<>();

    private Soe() {
    }

    static void inicia(String iss) throws Exception {
        emissor = iss;
        chave = new RSAKeyGenerator(2048).keyID("1").generate();
    }

    /** The user an access token was issued to, or null when unknown or expired. */
    static JsonObject usuario(String accessToken) {
        Acesso a = accessToken == null ? null : acessos.get(accessToken);
        return a == null || a.expira < System.currentTimeMillis() ? null : a.usuario;
    }

    static Resposta atende(Pedido p) {
        String acao = p.partes.isEmpty() ? "" : p.partes.get(0);
        try {
            switch (acao) {
                case "authorize":
                    return autoriza(p);
                case "token":
                    if (!p.metodo.equals("POST")) return erroToken(405, "invalid_request", "POST required");
                    return token(Servidores.decodifica(p.corpo));
                case "jwks":
                    return texto(200, "application/json", new JWKSet(chave.toPublicJWK()).toString());
                default:
                    return texto(404, "text/plain; charset=utf-8", "Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return erroToken(500, "server_error", e.toString());
        }
    }

    private static Resposta autoriza(Pedido p) {
        Map<String, List<String>> m = p.metodo.equals("POST") ? Servidores.decodifica(p.corpo) : p.query;
        Map<String, String> params = new HashMap<>();
        m.forEach((k, v) -> params.put(k, v.get(0)));
        String invalido = !"code".equals(params.get("response_type")) ? "response_type"
                : !CLIENTE.equals(params.get("client_id")) ? "client_id"
                : !REDIRECT.equals(params.get("redirect_uri")) ? "redirect_uri"
                : params.get("code_challenge") == null || params.get("code_challenge").isEmpty() ? "code_challenge"
                : !"S256".equals(params.get("code_challenge_method")) ? "code_challenge_method" : null;
        if (invalido != null) return texto(400, "text/html; charset=utf-8", "<html><body><p>Pedido de autorização inválido: " + invalido + "</p></body></html>");
        if (!p.metodo.equals("POST")) return formulario(params, null);
        JsonObject usuario = null;
        for (JsonElement e : Estado.dados.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("organizacao").getAsString().equalsIgnoreCase(params.getOrDefault("organizacao", "").trim())
                    && u.get("matricula").getAsString().equals(params.getOrDefault("matricula", "").trim())
                    && u.get("senha").getAsString().equals(params.getOrDefault("senha", ""))) usuario = u;
        }
        if (usuario == null) return formulario(params, "Organização, matrícula ou senha inválida.");
        String code = aleatorio();
        codigos.put(code, new Codigo(usuario, params.get("code_challenge"), System.currentTimeMillis() + 300_000));
        String state = params.get("state");
        Resposta r = new Resposta(302, null, null);
        r.cabecalhos.put("Location", REDIRECT + "?code=" + code + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
        return r;
    }

    private static Resposta formulario(Map<String, String> params, String erro) {
        StringBuilder s = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Entrar</title></head><body>"
                + "<h1>Autenticação</h1>");
        if (erro != null) s.append("<p class=\"erro\">").append(erro).append("</p>");
        s.append("<form method=\"post\" action=\"authorize\">");
        for (String k : OCULTOS)
            if (params.get(k) != null) s.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(html(params.get(k))).append("\">");
        s.append("<label>Organização <input name=\"organizacao\" value=\"").append(html(params.getOrDefault("organizacao", ""))).append("\"></label><br>")
                .append("<label>Matrícula <input name=\"matricula\" inputmode=\"numeric\" value=\"").append(html(params.getOrDefault("matricula", ""))).append("\"></label><br>")
                .append("<label>Senha <input name=\"senha\" type=\"password\"></label><br>")
                .append("<button type=\"submit\">Entrar</button></form></body></html>");
        return texto(200, "text/html; charset=utf-8", s.toString());
    }

    private static Resposta token(Map<String, List<String>> form) throws Exception {
        Map<String, String> f = new HashMap<>();
        form.forEach((k, v) -> f.put(k, v.get(0)));
        if (!CLIENTE.equals(f.get("client_id"))) return erroToken(400, "invalid_client", "unknown client_id");
        String tipo = String.valueOf(f.get("grant_type"));
        if (tipo.equals("authorization_code")) {
            Codigo c = f.get("code") == null ? null : codigos.remove(f.get("code"));
            if (c == null || c.expira < System.currentTimeMillis()) return erroToken(400, "invalid_grant", "unknown, used or expired code");
            if (!REDIRECT.equals(f.get("redirect_uri"))) return erroToken(400, "invalid_grant", "redirect_uri does not match");
            String verifier = f.get("code_verifier");
            if (verifier == null || verifier.isEmpty()) return erroToken(400, "invalid_request", "code_verifier missing");
            String calculado = Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
            if (!calculado.equals(c.challenge)) return erroToken(400, "invalid_grant", "PKCE verification failed");
            String refresh = aleatorio();
            refreshes.put(refresh, c.usuario);
            return emite(c.usuario, refresh);
        }
        if (tipo.equals("refresh_token")) {
            JsonObject u = f.get("refresh_token") == null ? null : refreshes.get(f.get("refresh_token"));
            if (u == null) return erroToken(400, "invalid_grant", "unknown refresh_token");
            return emite(u, f.get("refresh_token"));
        }
        return erroToken(400, "unsupported_grant_type", tipo);
    }

    private static Resposta emite(JsonObject u, String refresh) throws Exception {
        int expiraEm = Central.expiraEm;
        long agora = System.currentTimeMillis();
        String access = aleatorio();
        acessos.put(access, new Acesso(u, agora + expiraEm * 1000L));
        JWTClaimsSet claims = new JWTClaimsSet.Builder()
                .issuer(emissor)
                .audience(CLIENTE)
                .subject(u.get("organizacao").getAsString() + "/" + u.get("matricula").getAsString())
                .claim("name", u.get("nome").getAsString())
                .claim("soe:matricula", u.get("matricula").getAsLong())
                .claim("soe:organizacao", u.get("organizacao").getAsString())
                .issueTime(new Date(agora))
                .expirationTime(new Date(agora + expiraEm * 1000L))
                .build();
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.RS256).keyID("1").type(JOSEObjectType.JWT).build(), claims);
        jwt.sign(new RSASSASigner(chave));
        JsonObject o = new JsonObject();
        o.addProperty("id_token", jwt.serialize());
        o.addProperty("access_token", access);
        o.addProperty("expires_in", expiraEm);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "Bearer");
        return Servidores.json(200, o);
    }

    private static Resposta erroToken(int codigo, String erro, String descricao) {
        JsonObject o = new JsonObject();
        o.addProperty("error", erro);
        o.addProperty("error_description", descricao);
        return Servidores.json(codigo, o);
    }

    private static Resposta texto(int codigo, String tipo, String corpo) {
        return new Resposta(codigo, tipo, corpo.getBytes(StandardCharsets.UTF_8));
    }

    private static String aleatorio() {
        byte[] b = new byte[24];
        ALEATORIO.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
