// Stand-in for the removal service's database: the state the API and the dispatch centre share in memory (devices,
// calls with their removals and events, photos, notifications, AIT numbers, crash reports) and the reference data
// read from dados.json. Guarded by the class lock.
package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

final class Estado {
    static final String[] SITUACOES = {"", "Não Atendida", "Atendida", "Cancelada"};
    static final String[] EVENTOS = {"", "Aceite da chamada", "Partida para o local da chamada", "Início da remoção", "Saída do local", "Entrega no depósito"};
    static final String[] NOTIFICACOES = {"", "ACEITE_CHAMADA", "DESLOCAMENTO_MOTORISTA", "CANCELAMENTO_ACEITE", "SELECAO_MANUAL"};

    static JsonObject dados;
    static final Map<Long, Chamada> chamadas = new LinkedHashMap<>();
    static final Map<String, JsonObject> dispositivos = new LinkedHashMap<>();
    static final List<JsonObject> fotos = new ArrayList<>();
    static final List<JsonObject> notificacoes = new ArrayList<>();
    static final List<JsonObject> relatoriosErro = new ArrayList<>();
    static final Set<String> aits = new HashSet<>();
    private static final List<Central.Push> pendentes = new ArrayList<>();
    static Path arquivo;
    static long proxChamada, proxRemocao, proxNotificacao;

    private Estado() {
    }

    /** A call as stored: the ItemChamadaType JSON plus what the service keeps beside it. */
    static final class Chamada {
        final JsonObject item;
        final String matricula;
        final String token;
        final List<JsonObject> eventos = new ArrayList<>();
        int situacao;
        Long motivoCancelamento;

        Chamada(JsonObject item, String matricula, String token) {
            this.item = item;
            this.matricula = matricula;
            this.token = token;
            situacao(1);
        }

        void situacao(int s) {
            situacao = s;
            item.addProperty("situacao", SITUACOES[s]);
        }

        JsonObject ultimoEvento() {
            return eventos.isEmpty() ? null : eventos.get(eventos.size() - 1);
        }

        void evento(int codigo) {
            JsonObject e = new JsonObject();
            e.addProperty("codigo", codigo);
            e.addProperty("descricao", EVENTOS[codigo]);
            e.addProperty("dataEvento", System.currentTimeMillis());
            eventos.add(e);
        }
    }

    /** Reads the data file and empties the state. */
    static synchronized void carrega(Path p) throws java.io.IOException {
        if (p != null) arquivo = p;
        dados = JsonParser.parseString(Files.readString(arquivo, StandardCharsets.UTF_8)).getAsJsonObject();
        chamadas.clear();
        dispositivos.clear();
        fotos.clear();
        notificacoes.clear();
        relatoriosErro.clear();
        aits.clear();
        pendentes.clear();
        proxChamada = 1001;
        proxRemocao = 5001;
        proxNotificacao = 1;
        dados.getAsJsonArray("aitsExistentes").forEach(e -> aits.add(e.getAsString()));
        for (Map.Entry<String, JsonElement> e : dados.getAsJsonObject("infracoesTEM").entrySet())
            e.getValue().getAsJsonArray().forEach(i -> aits.add(i.getAsJsonObject().get("nroAit").getAsString()));
    }

    static JsonArray lista(String nome) {
        return dados.getAsJsonArray(nome).deepCopy();
    }

    /** Looks a call up by its number or by the number of one of its removals. */
    static Chamada chamadaDe(long numero) {
        if (chamadas.containsKey(numero)) return chamadas.get(numero);
        for (Chamada c : chamadas.values())
            for (JsonElement r : c.item.getAsJsonArray("listaRemocao"))
                if (r.getAsJsonObject().get("nroIntRemocao").getAsLong() == numero) return c;
        return null;
    }

    static JsonObject porId(String lista, String campo, long id) {
        for (JsonElement e : dados.getAsJsonArray(lista))
            if (e.getAsJsonObject().get(campo).getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** The device token of the agent's last registered device, or null. */
    static String tokenDoAgente(String matricula) {
        String token = null;
        for (JsonObject d : dispositivos.values())
            if (matricula.equals(d.get("matricula").getAsString()) && d.has("tokenFirebase")) token = d.get("tokenFirebase").getAsString();
        return token;
    }

    /** Stores a notification (NotificacaoMovelType shape) and queues its push for the listener. */
    static JsonObject notifica(String token, long chamada, int tipo, String titulo, String texto) {
        JsonObject n = new JsonObject();
        long id = proxNotificacao++;
        n.addProperty("nroIntNotificacaoMovel", id);
        n.addProperty("tokenDispositivo", token);
        n.addProperty("tipoNotificacao", NOTIFICACOES[tipo]);
        n.addProperty("dataNotificacao", System.currentTimeMillis());
        n.addProperty("nroIntChamadaGeral", chamada);
        n.addProperty("codigoMensagemFirebase", "msg-" + id);
        notificacoes.add(n);
        // The push carries the date as a plain Gson writes a Calendar, the form the app's plain Gson reads back.
        JsonObject push = n.deepCopy();
        Calendar data = Calendar.getInstance();
        data.setTimeInMillis(n.get("dataNotificacao").getAsLong());
        push.add("dataNotificacao", new Gson().toJsonTree(data));
        pendentes.add(new Central.Push(token, titulo, texto, push));
        return n;
    }

    /** Hands queued pushes to Central.ouvinte, outside the lock. */
    static void despacha() {
        List<Central.Push> lista;
        synchronized (Estado.class) {
            lista = new ArrayList<>(pendentes);
            pendentes.clear();
        }
        Consumer<Central.Push> o = Central.ouvinte;
        if (o != null) lista.forEach(o);
    }

    /** Lower case, no accents, trimmed: for comparing names. */
    static String normaliza(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }
}
