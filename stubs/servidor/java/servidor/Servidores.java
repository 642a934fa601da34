// Stand-in for the app's remote hosts: starts, on this machine, one HTTPS server at the address setting
// `redmovel.servidor` that serves the sign-in server (Soe, under <base>soe/connect/), the removal-service API
// (Api, under <base>api/) and the app console (Api, under <base>apps/). TLS comes from the PKCS12 keystore
// stubs/servidor/localhost.p12, which runs also use as their trust store.
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each request to the three contexts passes through atende. Atende builds a Pedido and runs the
 * handler while holding the Estado class lock, so handlers run one at a time. A Falha becomes an
 * error with its own status, and any other exception becomes a 500, both shaped by erro. Atende
 * then writes the Resposta, closes the exchange and calls Estado.despacha. Inicia loads Estado and
 * gives Soe its key before the server starts, so no request arrives before either is ready.
 */
public final class Servidores {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The address setting, always ending in "/", e.g. https://localhost:8443/. */
    static String base;
    private static HttpsServer servidor;
    private static final String ATIVO = "redmovel.servidor.ativo";

    private Servidores() {
    }

    /**
     * Starts the servers once; later calls do nothing. Robolectric loads these classes again for each graphics mode,
     * so the servers another class loader left on the port (kept JVM-wide under ATIVO) are stopped first.
     */
    public static synchronized void inicia() {
        Object ativo = System.getProperties().get(ATIVO);
        if (servidor != null && servidor == ativo) return;
        if (ativo instanceof HttpsServer) ((HttpsServer) ativo).stop(0);
        try {
            base = System.getProperty("redmovel.servidor", "https://localhost:8443/");
            if (!base.endsWith("/")) base += "/";
            URI uri = URI.create(base);
            Estado.carrega(Path.of(System.getProperty("redmovel.dados", "stubs/servidor/dados.json")));
            Soe.inicia(base + "soe");
            char[] senha = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Path.of(System.getProperty("redmovel.keystore", "stubs/servidor/localhost.p12")))) {
                ks.load(in, senha);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, senha);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 443 : uri.getPort()), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            String raiz = uri.getPath().isEmpty() ? "/" : uri.getPath();
            s.createContext(raiz + "soe/connect/", ex -> atende(ex, "soe", Soe::atende));
            s.createContext(raiz + "api/", ex -> atende(ex, "api", Api::atende));
            s.createContext(raiz + "apps/", ex -> atende(ex, "apps", Api::atende));
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "servidor");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            servidor = s;
            System.getProperties().put(ATIVO, s);
        } catch (Exception e) {
            throw new IllegalStateException("Stand-in servers did not start at " + base, e);
        }
    }

    /** Stops the servers (their dispatcher thread would otherwise keep the JVM alive). */
    public static synchronized void para() {
        if (servidor != null) servidor.stop(0);
        System.getProperties().remove(ATIVO, servidor);
        servidor = null;
    }

    public static void main(String[] args) throws InterruptedException {
        inicia();
        System.out.println("Stand-in servers at " + base + ": sign-in " + base + "soe/connect/, API " + base + "api/, app console " + base + "apps/");
        new CountDownLatch(1).await();
    }

    private static void atende(HttpExchange ex, String contexto, Function<Pedido, Resposta> tratador) {
        Resposta r;
        try {
            Pedido p = new Pedido(ex, contexto);
            synchronized (Estado.class) {
                r = tratador.apply(p);
            }
        } catch (Falha f) {
            r = erro(f.codigo, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            r = erro(500, "Erro interno do servidor: " + e);
        }
        try {
            r.cabecalhos.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            if (r.tipo != null) ex.getResponseHeaders().add("Content-Type", r.tipo);
            boolean semCorpo = r.corpo == null || r.corpo.length == 0;
            ex.sendResponseHeaders(r.codigo, semCorpo ? -1 : r.corpo.length);
            if (!semCorpo) ex.getResponseBody().write(r.corpo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
            Estado.despacha();
        }
    }

    /** Decodes a query string or form body; repeated names keep every value. */
    static Map<String, List<String>> decodifica(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String par : s.split("&")) {
            if (par.isEmpty()) continue;
            int i = par.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? par : par.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static Resposta json(int codigo, Object corpo) {
        String s = corpo instanceof JsonElement ? GSON.toJson((JsonElement) corpo) : GSON.toJson(corpo);
        return new Resposta(codigo, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** An error as the app reads it: a JSON array of {"message": ...}. */
    static Resposta erro(int codigo, String mensagem) {
        JsonObject o = new JsonObject();
        o.addProperty("message", mensagem);
        JsonArray a = new JsonArray();
        a.add(o);
        return json(codigo, a);
    }

    /** One request: method, path segments after the context, query, body. */
    static final class Pedido {
        final HttpExchange ex;
        final String contexto;
        final String metodo;
        final List<String> partes = new ArrayList<>();
        final Map<String, List<String>> query;
        final String corpo;
        final List<String> args = new ArrayList<>();

        Pedido(HttpExchange ex, String contexto) throws java.io.IOException {
            this.ex = ex;
            this.contexto = contexto;
            metodo = ex.getRequestMethod();
            String caminho = ex.getRequestURI().getRawPath().substring(ex.getHttpContext().getPath().length());
            for (String s : caminho.split("/")) if (!s.isEmpty()) partes.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            query = decodifica(ex.getRequestURI().getRawQuery());
            corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String q(String nome) {
            List<String> v = query.get(nome);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** True when method and path match the pattern ("*" matches one segment, kept in args). */
        boolean rota(String m, String padrao) {
            args.clear();
            List<String> p = Arrays.asList(padrao.split("/"));
            if (!m.equals(metodo) || p.size() != partes.size()) return false;
            for (int i = 0; i < p.size(); i++) {
                if (p.get(i).equals("*")) args.add(partes.get(i));
                else if (!p.get(i).equals(partes.get(i))) return false;
            }
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String cabecalho(String nome) {
            return ex.getRequestHeaders().getFirst(nome);
        }
    }

    static final class Resposta {
        final int codigo;
        final String tipo;
        final byte[] corpo;
        final Map<String, String> cabecalhos = new HashMap<>();

        Resposta(int codigo, String tipo, byte[] corpo) {
            this.codigo = codigo;
            this.tipo = tipo;
            this.corpo = corpo;
        }
    }

    /** Thrown by a handler to answer an error with its message. */
    static final class Falha extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int codigo;

        Falha(int codigo, String mensagem) {
            super(mensagem);
            this.codigo = codigo;
        }
    }
}
