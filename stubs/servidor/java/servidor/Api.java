// Stand-in for the removal-service API (every method of RedMovelRest and CrashReporterInterfaceRest, under
// AmbienteEnum.url) and the app console (AppConsoleRest, under AmbienteEnum.urlDownload). Each request needs a
// Bearer access token the sign-in stand-in issued; answers have the JSON shapes of the app's type/ classes, dates as
// epoch milliseconds, errors as [{"message": ...}].
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import servidor.Estado.Chamada;
import servidor.Servidores.Falha;
import servidor.Servidores.Pedido;
import servidor.Servidores.Resposta;

/**
 * Checks each request's Bearer token through Soe.usuario and answers 401 when no user comes back.
 * It then tries method and path pairs in a fixed order and hands the first match to a handler that
 * reads or changes the shared Estado data and answers through Servidores. Bad input and unmatched
 * paths end in a Falha that carries an HTTP status and a message.
 */
final class Api {
    static final String PACOTE = "/detran/red_movel_agente/red-movel-agente.apk";
    /** Assumed tow truck speed for the route's time, in km/h. */
    private static final double VELOCIDADE = 30;

    private Api() {
    }

    static Resposta atende(Pedido p) {
        String auth = p.cabecalho("Authorization");
        JsonObject usuario = Soe.usuario(auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null);
        if (usuario == null) return Servidores.erro(401, "Sessão expirada. Faça login novamente.");
        if (p.rota("POST", "crashreporter")) return relatorioErro(p);
        if (p.contexto.equals("apps")) {
            if (p.rota("GET", "api/v1/versao/red_movel_agente")) return Servidores.json(200, versao());
            if (p.rota("GET", "download")) return pacote(p.q("params"));
            throw new Falha(404, "Recurso não encontrado.");
        }
        if (p.rota("POST", "red-movel/dispositivo")) return incluiDispositivo(corpo(p), usuario, p);
        if (p.rota("GET", "red-movel/dispositivo/notificacao")) return listaNotificacoes(p);
        if (p.rota("GET", "red-movel/dispositivo/aviso")) return enviaAviso(p);
        if (p.rota("POST", "red-movel/chamada")) return incluiChamada(corpo(p), usuario);
        if (p.rota("PUT", "red-movel/adicionaDocumento")) return adicionaDocumento(corpo(p));
        if (p.rota("GET", "red-movel/chamada/motivos-cancelamento")) return Servidores.json(200, Estado.lista("motivosCancelamento"));
        if (p.rota("GET", "red-movel/chamada/download-mapa")) return trajeto(p.q("origem"), p.q("destino"));
        if (p.rota("GET", "red-movel/chamada/agente/*")) return listaChamadas(p.arg(0));
        if (p.rota("GET", "red-movel/chamada/*")) return Servidores.json(200, chamada(p.arg(0)).item);
        if (p.rota("DELETE", "red-movel/chamada/*")) return cancela(chamada(p.arg(0)), p.corpo);
        if (p.rota("GET", "red-movel/chamada/*/situacao")) return Servidores.json(200, new JsonPrimitive(chamada(p.arg(0)).situacao));
        if (p.rota("GET", "red-movel/chamada/*/atendimento")) return talvez(chamada(p.arg(0)).item.get("atendimentoVO"));
        if (p.rota("GET", "red-movel/chamada/*/evento/ultimo")) return talvez(chamada(p.arg(0)).ultimoEvento());
        if (p.rota("GET", "red-movel/veiculo")) return veiculo(p.q("placaChassi"));
        if (p.rota("GET", "red-movel/infracao/tem")) return infracoesTem(p.q("placa"));
        if (p.rota("GET", "red-movel/infracao/*/existe")) return Servidores.json(200, new JsonPrimitive(Estado.aits.contains(p.arg(0).trim().toUpperCase())));
        if (p.rota("GET", "red-movel/pessoa/*/foto-cnh")) return fotoCnh(p.arg(0));
        throw new Falha(404, "Recurso não encontrado.");
    }

    private static JsonObject corpo(Pedido p) {
        try {
            return JsonParser.parseString(p.corpo).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Falha(400, "Conteúdo da requisição inválido.");
        }
    }

    private static Chamada chamada(String numero) {
        Chamada c;
        try {
            c = Estado.chamadas.get(Long.parseLong(numero));
        } catch (NumberFormatException e) {
            throw new Falha(400, "Número de chamada inválido: " + numero);
        }
        if (c == null) throw new Falha(404, "Chamada " + numero + " não encontrada.");
        return c;
    }

    /** 200 with the object, or 204 with no body when there is none yet. */
    private static Resposta talvez(JsonElement e) {
        return e == null || e.isJsonNull() ? new Resposta(204, null, null) : Servidores.json(200, e);
    }

    private static String texto(JsonObject o, String campo) {
        JsonElement e = o == null ? null : o.get(campo);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Resposta incluiDispositivo(JsonObject d, JsonObject usuario, Pedido p) {
        d.addProperty("matricula", usuario.get("matricula").getAsString());
        d.addProperty("organizacao", usuario.get("organizacao").getAsString());
        d.addProperty("dataRegistro", System.currentTimeMillis());
        Estado.dispositivos.put(String.valueOf(texto(d, "imei")), d);
        boolean carga = d.has("cargaInfracoes") && d.get("cargaInfracoes").getAsBoolean();
        JsonObject s = new JsonObject();
        s.addProperty("id", texto(usuario, "organizacao") + "/" + texto(usuario, "matricula"));
        s.addProperty("nome", texto(usuario, "nome"));
        String auth = p.cabecalho("Authorization");
        s.addProperty("ticket", auth.substring(7).trim());
        s.add("properties", Estado.dados.getAsJsonObject("propriedades").deepCopy());
        if (carga) s.add("listaTipoInfracoesRed", Estado.lista("tiposInfracao"));
        s.addProperty("cargaInfracoes", carga);
        s.add("listaMotivoRemocao", Estado.lista("motivosRemocao"));
        s.add("listaSiglasOat", Estado.lista("siglasOat"));
        return Servidores.json(200, s);
    }

    private static Resposta incluiChamada(JsonObject c, JsonObject usuario) {
        JsonObject endereco = c.has("endereco") && c.get("endereco").isJsonObject() ? c.getAsJsonObject("endereco") : null;
        if (endereco == null) throw new Falha(400, "Endereço da chamada não informado.");
        JsonArray remocoes = c.has("listaRemocao") && c.get("listaRemocao").isJsonArray() ? c.getAsJsonArray("listaRemocao") : null;
        if (remocoes == null || remocoes.isEmpty()) throw new Falha(400, "Informe ao menos um veículo para remoção.");
        long nro = Estado.proxChamada++;
        c.addProperty("nroIntChamadaGeral", nro);
        for (JsonElement e : remocoes) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("nroIntRemocao", Estado.proxRemocao++);
            r.remove("selecionado");
            if (r.has("listaInfracao") && r.get("listaInfracao").isJsonArray())
                for (JsonElement i : r.getAsJsonArray("listaInfracao")) {
                    String ait = texto(i.getAsJsonObject(), "nroAit");
                    if (ait != null) Estado.aits.add(ait.trim().toUpperCase());
                }
        }
        c.add("nroIntRemocao", remocoes.get(0).getAsJsonObject().get("nroIntRemocao"));
        c.addProperty("dataChamada", System.currentTimeMillis());
        c.addProperty("nomeAgente", texto(usuario, "nome"));
        c.remove("mensagem");
        c.remove("atendimentoVO");
        c.remove("dataSelecao");
        for (String f : new String[]{"fotoMovel1", "fotoMovel2"}) {
            if (c.has(f) && c.get(f).isJsonObject()) guardaFoto(c.getAsJsonObject(f), nro);
            c.remove(f);
        }
        String matricula = usuario.get("matricula").getAsString();
        String token = texto(c, "tokenFirebase") != null ? texto(c, "tokenFirebase") : Estado.tokenDoAgente(matricula);
        Estado.chamadas.put(nro, new Chamada(c, matricula, token));
        JsonObject resposta = c.deepCopy();
        String municipio = Estado.normaliza(texto(endereco, "nomeMunicipio"));
        for (JsonElement m : Estado.dados.getAsJsonArray("municipiosNaoAtendidos"))
            if (Estado.normaliza(m.getAsString()).equals(municipio)) {
                JsonObject msg = new JsonObject();
                msg.addProperty("codigoRetorno", 1);
                msg.addProperty("mensagem", "O município de " + m.getAsString() + " não é atendido pelo aplicativo. Ligue para a central para concluir a solicitação do guincho.");
                msg.addProperty("telefoneDeContato", Estado.dados.get("telefoneCentral").getAsString());
                resposta.add("mensagem", msg);
            }
        return Servidores.json(200, resposta);
    }

    private static void guardaFoto(JsonObject f, long chamada) {
        String conteudo = texto(f, "conteudoBase64");
        try {
            if (conteudo == null || Base64.getDecoder().decode(conteudo).length == 0) throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            throw new Falha(400, "Documento sem conteúdo válido.");
        }
        JsonObject g = f.deepCopy();
        g.addProperty("chamada", chamada);
        Estado.fotos.add(g);
    }

    private static Resposta adicionaDocumento(JsonObject f) {
        JsonElement n = f.get("nroChamadaGeral");
        Chamada c = n == null || n.isJsonNull() ? null : Estado.chamadaDe(n.getAsLong());
        if (c == null) throw new Falha(400, "Chamada não encontrada para o documento " + texto(f, "nome") + ".");
        guardaFoto(f, c.item.get("nroIntChamadaGeral").getAsLong());
        return new Resposta(200, null, null);
    }

    private static Resposta cancela(Chamada c, String corpo) {
        long motivo;
        try {
            motivo = JsonParser.parseString(corpo).getAsLong();
        } catch (RuntimeException e) {
            throw new Falha(400, "Motivo de cancelamento não informado.");
        }
        if (Estado.porId("motivosCancelamento", "nroIntMotivoCancelamentoRemocao", motivo) == null)
            throw new Falha(400, "Motivo de cancelamento inválido: " + motivo + ".");
        if (c.situacao == 3) throw new Falha(400, "Chamada já cancelada.");
        JsonObject ultimo = c.ultimoEvento();
        if (ultimo != null && ultimo.get("codigo").getAsInt() >= 4)
            throw new Falha(400, "Veículo já foi removido do local. Cancelamento não permitido nesta etapa.");
        c.situacao(3);
        c.motivoCancelamento = motivo;
        for (JsonElement r : c.item.getAsJsonArray("listaRemocao")) r.getAsJsonObject().addProperty("dthCancelamento", System.currentTimeMillis());
        return new Resposta(200, null, null);
    }

    private static Resposta listaChamadas(String matricula) {
        JsonArray a = new JsonArray();
        List<Chamada> lista = new ArrayList<>(Estado.chamadas.values());
        Collections.reverse(lista);
        for (Chamada c : lista) {
            if (!c.matricula.equals(matricula)) continue;
            JsonObject i = new JsonObject();
            i.add("codigo", c.item.get("nroIntChamadaGeral"));
            JsonObject veiculo = c.item.getAsJsonArray("listaRemocao").get(0).getAsJsonObject().getAsJsonObject("veiculo");
            i.addProperty("placa", texto(veiculo, "placa"));
            JsonObject e = c.item.getAsJsonObject("endereco");
            String numero = texto(e, "numero");
            i.addProperty("logradouro", texto(e, "logradouro") + (numero == null || numero.isEmpty() ? "" : ", " + numero));
            i.addProperty("situacao", Estado.SITUACOES[c.situacao]);
            a.add(i);
        }
        return Servidores.json(200, a);
    }

    private static Resposta listaNotificacoes(Pedido p) {
        String token = p.q("tokenDispositivo");
        List<String> topicos = p.query.getOrDefault("listaTopicos", List.of());
        JsonArray a = new JsonArray();
        for (int i = Estado.notificacoes.size() - 1; i >= 0; i--) {
            JsonObject n = Estado.notificacoes.get(i);
            String t = texto(n, "tokenDispositivo"), topico = texto(n, "topico");
            if ((t != null && t.equals(token)) || (topico != null && topicos.contains(topico))) a.add(n);
        }
        return Servidores.json(200, a);
    }

    private static Resposta enviaAviso(Pedido p) {
        String token = p.q("token");
        if (token == null || token.isBlank()) throw new Falha(400, "Token do dispositivo não informado.");
        int tipo;
        try {
            tipo = Integer.parseInt(p.q("codTipoNotificacao"));
        } catch (RuntimeException e) {
            tipo = 0;
        }
        if (tipo < 1 || tipo >= Estado.NOTIFICACOES.length) throw new Falha(400, "Tipo de notificação inválido.");
        Estado.notifica(token, 0, tipo, p.q("assunto"), p.q("mensagem"));
        return Servidores.json(200, new JsonPrimitive(true));
    }

    private static Resposta veiculo(String placaChassi) {
        String chave = placaChassi == null ? "" : placaChassi.toUpperCase().replaceAll("[^A-Z0-9]", "");
        if (chave.isEmpty()) throw new Falha(400, "Informe a placa ou o chassi do veículo.");
        for (JsonElement e : Estado.dados.getAsJsonArray("veiculos")) {
            JsonObject v = e.getAsJsonObject();
            if (chave.equals(texto(v, "placa")) || chave.equals(texto(v, "chassi"))) return Servidores.json(200, v);
        }
        throw new Falha(404, "Veículo não encontrado: " + placaChassi + ".");
    }

    private static Resposta infracoesTem(String placa) {
        String chave = placa == null ? "" : placa.toUpperCase().replaceAll("[^A-Z0-9]", "");
        JsonElement lista = Estado.dados.getAsJsonObject("infracoesTEM").get(chave);
        return Servidores.json(200, lista == null ? new JsonArray() : lista);
    }

    private static Resposta relatorioErro(Pedido p) {
        JsonObject r = corpo(p);
        r.addProperty("idSOE", p.cabecalho("idSOE"));
        r.addProperty("ticketSOE", p.cabecalho("ticketSOE"));
        Estado.relatoriosErro.add(r);
        return new Resposta(200, null, null);
    }

    private static JsonObject versao() {
        JsonObject v = Estado.dados.getAsJsonObject("versao").deepCopy();
        if (Central.versaoPublicada != null) v.addProperty("numeroVersao", Central.versaoPublicada);
        v.addProperty("url", Servidores.base + "apps/download?params=" + PACOTE);
        return v;
    }

    /** The published package: a small placeholder archive made here. */
    private static Resposta pacote(String params) {
        if (!PACOTE.equals(params)) throw new Falha(404, "Pacote não encontrado: " + params);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("LEIA-ME.txt"));
            z.write(("Pacote substituto da versão " + versao().get("nomeVersao").getAsString() + ".\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Resposta r = new Resposta(200, "application/vnd.android.package-archive", b.toByteArray());
        r.cabecalhos.put("Content-Disposition", "attachment; filename=\"red-movel-agente.apk\"");
        return r;
    }

    /** A tow-truck driver's licence photo: the image file that the driver's entry in the data names; 404 for another id. */
    private static Resposta fotoCnh(String id) {
        for (JsonElement e : Estado.dados.getAsJsonArray("guinchos")) {
            JsonObject g = e.getAsJsonObject();
            if (!id.equals(texto(g, "rgMotorista"))) continue;
            JsonObject o = new JsonObject();
            try {
                o.addProperty("foto", Base64.getEncoder().encodeToString(Files.readAllBytes(Estado.arquivo.resolveSibling(texto(g, "fotoMotorista")))));
            } catch (java.io.IOException x) {
                throw new IllegalStateException(x);
            }
            return Servidores.json(200, o);
        }
        throw new Falha(404, "Pessoa " + id + " não encontrada.");
    }

    private static double[] ponto(String s) {
        try {
            String[] p = s.split(",");
            double[] r = {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
            if (p.length == 2 && Math.abs(r[0]) <= 90 && Math.abs(r[1]) <= 180) return r;
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new Falha(400, "Coordenada inválida: " + s + " (use \"latitude,longitude\").");
    }

    /** Straight-line distance in metres. */
    static double distancia(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The route answer (routes/legs/steps with distance, duration and encoded polyline) as MapaType.conteudo. */
    private static Resposta trajeto(String origem, String destino) {
        double[] a = ponto(origem), b = ponto(destino);
        int trechos = 4;
        JsonArray passos = new JsonArray();
        for (int i = 0; i < trechos; i++) {
            double[] p = interpola(a, b, (double) i / trechos), q = interpola(a, b, (double) (i + 1) / trechos);
            JsonObject passo = medida(distancia(p, q));
            passo.add("start_location", local(p));
            passo.add("end_location", local(q));
            JsonObject linha = new JsonObject();
            linha.addProperty("points", codifica(p, q));
            passo.add("polyline", linha);
            passos.add(passo);
        }
        JsonObject perna = medida(distancia(a, b));
        perna.add("start_location", local(a));
        perna.add("end_location", local(b));
        perna.add("steps", passos);
        JsonArray pernas = new JsonArray();
        pernas.add(perna);
        JsonObject rota = new JsonObject();
        rota.add("legs", pernas);
        JsonObject linhaGeral = new JsonObject();
        List<double[]> todos = new ArrayList<>();
        for (int i = 0; i <= trechos; i++) todos.add(interpola(a, b, (double) i / trechos));
        linhaGeral.addProperty("points", codifica(todos.toArray(new double[0][])));
        rota.add("overview_polyline", linhaGeral);
        JsonArray rotas = new JsonArray();
        rotas.add(rota);
        JsonObject conteudo = new JsonObject();
        conteudo.add("routes", rotas);
        conteudo.addProperty("status", "OK");
        JsonObject mapa = new JsonObject();
        mapa.addProperty("conteudo", Servidores.GSON.toJson(conteudo));
        return Servidores.json(200, mapa);
    }

    private static double[] interpola(double[] a, double[] b, double t) {
        return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    private static JsonObject local(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** {"distance": {text, value}, "duration": {text, value}} for a distance in metres. */
    private static JsonObject medida(double metros) {
        long m = Math.round(metros), segundos = Math.round(metros / (VELOCIDADE / 3.6));
        JsonObject dist = new JsonObject();
        dist.addProperty("text", m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0));
        dist.addProperty("value", m);
        long min = Math.max(1, Math.round(segundos / 60.0)), h = min / 60;
        String t = (min % 60) + ((min % 60) == 1 ? " min" : " mins");
        if (h > 0) t = h + (h == 1 ? " hour " : " hours ") + t;
        JsonObject dur = new JsonObject();
        dur.addProperty("text", t);
        dur.addProperty("value", segundos);
        JsonObject o = new JsonObject();
        o.add("distance", dist);
        o.add("duration", dur);
        return o;
    }

    /** Encoded polyline: deltas of coordinates scaled by 1E5, zig-zag signed, in 5-bit chunks plus 63. */
    static String codifica(double[]... pontos) {
        StringBuilder s = new StringBuilder();
        long lat = 0, lng = 0;
        for (double[] p : pontos) {
            long la = Math.round(p[0] * 1e5), ln = Math.round(p[1] * 1e5);
            valor(s, la - lat);
            valor(s, ln - lng);
            lat = la;
            lng = ln;
        }
        return s.toString();
    }

    private static void valor(StringBuilder s, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            s.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        s.append((char) (v + 63));
    }
}
