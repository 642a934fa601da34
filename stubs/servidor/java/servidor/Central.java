// Stand-in for the dispatch centre and the tow trucks behind the removal service: what they do to a call (accept it,
// report events, drop the acceptance, ask for a manual selection), called in-process by a run; plus the run's
// settings and read access to the stand-in servers' state. The pushes the service would send go to `ouvinte`.
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Central {
    /** A push the service sends to a device: title, text and the NotificacaoMovelType JSON. */
    public record Push(String token, String titulo, String texto, JsonObject notificacao) {
    }

    /** Receives every push (from the centre's actions and from enviaAvisoToken); null drops them. */
    public static volatile Consumer<Push> ouvinte;
    /** Lifetime in seconds of the access and id tokens issued from now on. */
    public static volatile int expiraEm = 3600;
    /** The published version code the app console answers; null means the one in dados.json. */
    public static volatile Integer versaoPublicada;

    private Central() {
    }

    /** A tow truck of dados.json accepts a call that is not answered yet. */
    public static JsonObject aceitaChamada(long nroChamada, long idGuincho) {
        JsonObject at;
        synchronized (Estado.class) {
            Estado.Chamada c = chamadaAberta(nroChamada);
            if (c.situacao != 1) throw new IllegalStateException("Chamada " + nroChamada + " já atendida.");
            JsonObject g = Estado.porId("guinchos", "id", idGuincho);
            if (g == null) throw new IllegalArgumentException("Guincho desconhecido: " + idGuincho);
            at = new JsonObject();
            at.addProperty("nroIntChamadaGeral", nroChamada);
            at.addProperty("temGerente", false);
            at.add("crdAcionado", g.get("empresa"));
            at.add("placaGuincho", g.get("placa"));
            at.add("nroLatitudeGuincho", g.get("latitude"));
            at.add("nroLongitudeGuincho", g.get("longitude"));
            at.addProperty("dataAceite", System.currentTimeMillis());
            at.add("txtRg", g.get("rgMotorista"));
            at.add("nomeMotorista", g.get("motorista"));
            c.item.add("atendimentoVO", at);
            c.item.addProperty("dataSelecao", System.currentTimeMillis());
            c.situacao(2);
            c.evento(1);
            Estado.notifica(c.token, nroChamada, 1, "Aceite de Chamada",
                    "Chamada " + nroChamada + " aceita pelo guincho " + g.get("placa").getAsString() + ".");
            at = at.deepCopy();
        }
        Estado.despacha();
        return at;
    }

    /**
     * The accepted call's tow truck reports an event (EventoMovelEnum code 2..5). PARTIDA_CHAMADA moves the truck
     * halfway to the call and notifies DESLOCAMENTO_MOTORISTA; INICIO_REMOCAO puts it at the call.
     */
    public static void registraEvento(long nroChamada, int codigo) {
        synchronized (Estado.class) {
            Estado.Chamada c = chamadaAberta(nroChamada);
            if (c.situacao != 2) throw new IllegalStateException("Chamada " + nroChamada + " sem guincho.");
            if (codigo < 2 || codigo > 5) throw new IllegalArgumentException("Evento inválido: " + codigo);
            c.evento(codigo);
            JsonObject at = c.item.getAsJsonObject("atendimentoVO"), e = c.item.getAsJsonObject("endereco");
            if ((codigo == 2 || codigo == 3) && e.has("latitude") && e.has("longitude")) {
                double t = codigo == 2 ? 0.5 : 1;
                for (String[] k : new String[][]{{"nroLatitudeGuincho", "latitude"}, {"nroLongitudeGuincho", "longitude"}}) {
                    double de = at.get(k[0]).getAsDouble();
                    at.addProperty(k[0], de + (e.get(k[1]).getAsDouble() - de) * t);
                }
            }
            if (codigo == 2) Estado.notifica(c.token, nroChamada, 2, "Deslocamento do Motorista",
                    "O guincho " + at.get("placaGuincho").getAsString() + " partiu para a chamada " + nroChamada + ".");
        }
        Estado.despacha();
    }

    /** The tow truck drops the call: it is not answered again and CANCELAMENTO_ACEITE is notified. */
    public static void cancelaAceite(long nroChamada) {
        synchronized (Estado.class) {
            Estado.Chamada c = chamadaAberta(nroChamada);
            if (c.situacao != 2) throw new IllegalStateException("Chamada " + nroChamada + " sem guincho.");
            c.item.remove("atendimentoVO");
            c.item.remove("dataSelecao");
            c.eventos.clear();
            c.situacao(1);
            Estado.notifica(c.token, nroChamada, 3, "Cancelamento do Aceite", "O guincho desistiu da chamada " + nroChamada + ".");
        }
        Estado.despacha();
    }

    /** No tow truck can take the call through the app: SELECAO_MANUAL is notified (the call stays not answered). */
    public static void selecaoManual(long nroChamada) {
        synchronized (Estado.class) {
            Estado.Chamada c = chamadaAberta(nroChamada);
            Estado.notifica(c.token, nroChamada, 4, "Seleção Manual", "Chamada " + nroChamada + " requer seleção manual do depósito.");
        }
        Estado.despacha();
    }

    private static Estado.Chamada chamadaAberta(long nroChamada) {
        Estado.Chamada c = Estado.chamadas.get(nroChamada);
        if (c == null) throw new IllegalArgumentException("Chamada desconhecida: " + nroChamada);
        if (c.situacao == 3) throw new IllegalStateException("Chamada " + nroChamada + " cancelada.");
        return c;
    }

    /** The call as the API answers it (ItemChamadaType JSON), or null. */
    public static JsonObject chamada(long nroChamada) {
        synchronized (Estado.class) {
            Estado.Chamada c = Estado.chamadas.get(nroChamada);
            return c == null ? null : c.item.deepCopy();
        }
    }

    /** The last call received, or null. */
    public static JsonObject ultimaChamada() {
        synchronized (Estado.class) {
            Estado.Chamada u = null;
            for (Estado.Chamada c : Estado.chamadas.values()) u = c;
            return u == null ? null : u.item.deepCopy();
        }
    }

    /** Photos received (FotoMovelType JSON plus "chamada", the call number they were filed under). */
    public static List<JsonObject> fotos() {
        return copia(Estado.fotos);
    }

    /** Notifications stored (NotificacaoMovelType JSON), oldest first. */
    public static List<JsonObject> notificacoes() {
        return copia(Estado.notificacoes);
    }

    /** Crash reports received (CrashReporterMobileType JSON plus the idSOE and ticketSOE headers). */
    public static List<JsonObject> relatoriosErro() {
        return copia(Estado.relatoriosErro);
    }

    /** Devices registered (DispositivoMobileType JSON plus the agent's matricula and organizacao). */
    public static List<JsonObject> dispositivos() {
        synchronized (Estado.class) {
            return copia(new ArrayList<>(Estado.dispositivos.values()));
        }
    }

    /** Empties the state and reads dados.json again (issued tokens stay valid). */
    public static void limpa() {
        try {
            Estado.carrega(null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> copia(List<JsonObject> l) {
        synchronized (Estado.class) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonElement e : l) r.add(e.getAsJsonObject().deepCopy());
            return r;
        }
    }
}
