// Stands in for the Lix web API (not the real one): answers the app's calls on 127.0.0.1 with the data
// of dados.json, read at start. Run: java stubs/server/LixServer.java [port] [dados.json path]
package lixserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LixServer {

    private static final Pattern ROTA = Pattern.compile("/[^/]+/api/(.*)");
    private static final Set<String> REGISTROS = Set.of("rastreamento", "coletasequencial", "coletaaterro",
            "coletadadosveiculo", "tripulacao", "logacesso");

    private final HttpServer server;
    private final Map<String, Object> dados;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, List<Object>> recebidos = new HashMap<>();

    @SuppressWarnings("unchecked")
    private LixServer(int port, String dadosPath) throws IOException {
        dados = (Map<String, Object>) Json.parse(Files.readString(Path.of(dadosPath)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::tratar);
        server.start();
    }

    public static LixServer start(int port, String dadosPath) throws IOException {
        return new LixServer(port, dadosPath);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Object> recebidos(String tipo) {
        return new ArrayList<>(recebidos.getOrDefault(tipo, List.of()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, args.length > 1 ? args[1] : "stubs/server/dados.json");
        System.out.println("LixServer em http://127.0.0.1:" + port + "/");
    }

    private void tratar(HttpExchange ex) throws IOException {
        int status = 200;
        Object resposta;
        try {
            resposta = responder(ex);
        } catch (ErroApi e) {
            status = e.status;
            resposta = responseApi(status, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            resposta = responseApi(status, "Requisição inválida.");
        }
        byte[] bytes = Json.write(resposta).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object responder(HttpExchange ex) throws IOException {
        Matcher m = ROTA.matcher(ex.getRequestURI().getPath());
        String rota = m.matches() ? m.group(1) : "";
        boolean post = ex.getRequestMethod().equals("POST");
        String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (post && rota.equals("autenticacao")) return autenticar(map(Json.parse(corpo)));

        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7)))
            throw new ErroApi(401, "Não autorizado.");

        if (!post && rota.startsWith("motorista/")) {
            Map<String, Object> motorista = motorista(rota.substring("motorista/".length()));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("seguirRota", motorista.get("seguirRota"));
            r.put("precisao", motorista.get("precisao"));
            r.put("proximidade", motorista.get("proximidade"));
            return r;
        }
        if (!post && rota.startsWith("rotaplanejada/motorista/")) {
            Object setorId = motorista(rota.substring("rotaplanejada/motorista/".length())).get("setorId");
            for (Object setor : (List<?>) dados.get("setores"))
                if (setorId != null && setorId.equals(map(setor).get("id"))) return setor;
            throw new ErroApi(404, "Nenhuma rota planejada para o motorista.");
        }
        if (!post && rota.equals("tripulante")) return dados.get("tripulantes");

        String tipo = rota.endsWith("/") ? rota.substring(0, rota.length() - 1) : rota;
        if (post && REGISTROS.contains(tipo)) {
            Object registro = Json.parse(corpo);
            synchronized (this) {
                recebidos.computeIfAbsent(tipo, k -> new ArrayList<>()).add(registro);
            }
            System.out.println("recebido " + tipo + " " + Json.write(registro));
            return responseApi(200, "OK");
        }
        throw new ErroApi(404, "Não encontrado.");
    }

    private Object autenticar(Map<String, Object> autenticacao) {
        for (Object o : (List<?>) dados.get("usuarios")) {
            Map<String, Object> usuario = map(o);
            if (usuario.get("username").equals(autenticacao.get("username"))
                    && usuario.get("password").equals(autenticacao.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("motoristaId", usuario.get("motoristaId"));
                r.put("token", token);
                r.put("login", usuario.get("username"));
                return r;
            }
        }
        throw new ErroApi(401, "Usuário ou senha inválidos.");
    }

    private Map<String, Object> motorista(String id) {
        for (Object o : (List<?>) dados.get("motoristas"))
            if (String.valueOf(map(o).get("id")).equals(id)) return map(o);
        throw new ErroApi(404, "Motorista não encontrado.");
    }

    private static Map<String, Object> responseApi(int status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("statusCode", String.valueOf(status));
        r.put("message", message);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private static class ErroApi extends RuntimeException {
        final int status;

        ErroApi(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // Minimal JSON: objects to LinkedHashMap, arrays to ArrayList, integers to Long, other numbers to Double.
    static class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.ws();
            if (p.i != s.length()) throw new IllegalArgumentException("JSON inválido na posição " + p.i);
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c)
                throw new IllegalArgumentException("JSON inválido: esperado '" + c + "' na posição " + i);
            i++;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("JSON inválido: fim inesperado");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (i < s.length() && s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                    if (i < s.length() && s.charAt(i) == ',') i++;
                    else {
                        expect('}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (i < s.length() && s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    ws();
                    if (i < s.length() && s.charAt(i) == ',') i++;
                    else {
                        expect(']');
                        return l;
                    }
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int inicio = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(inicio, i);
            if (n.isEmpty()) throw new IllegalArgumentException("JSON inválido na posição " + inicio);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 'r': b.append('\r'); break;
                    case 't': b.append('\t'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: b.append(c);
                }
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                quote((String) v, b);
            } else {
                b.append(v);
            }
        }

        private static void quote(String s, StringBuilder b) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
