/*
 * Stand-in for the company's backend at BuildConfig.API_URL and for the SMS gateway behind
 * APIClient.getRetrofitSMS, for the tests and the start example only (test class path).
 * A JDK HttpServer on 127.0.0.1 over the seeded data of backend/datos.json: it answers every path
 * of the app's Retrofit interfaces from that data and from what the app sent, and keeps in memory
 * what the app sends (captures, photos, positions, tokens, session states, SMS outbox...).
 */
package mx.com.quarano.enterprise.gwater.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlania.modelo.entidad.Actividad;
import com.norlania.modelo.entidad.Pregunta;
import com.norlania.modelo.entidad.Punto;
import com.norlania.modelo.entidad.PuntoDetalle;
import com.norlania.modelo.entidad.Respuesta;
import com.norlania.modelo.entidad.Tarea;
import com.norlania.modelo.entidad.TareaActividadRel;
import com.norlania.modelo.entidad.TareaPuntoRel;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import mx.com.quarano.enterprise.gwater.model.Ranking;
import mx.com.quarano.enterprise.gwater.repositories.ContratoResponse;
import mx.com.quarano.enterprise.gwater.ws.entity.PuntoEntity;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.NotificationRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestEjecucion;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestFinRuta;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestLogin;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestMovilGps;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestRanking;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestSessionStatus;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.SincronizacionRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.VeoliaContratosRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ContratoListResponse;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseEjecucion;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseGuardaImagen;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseLogin;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseMovilGps;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseRanking;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.TareasResponse;

public class Backend {

    private static final Gson GSON = new Gson();

    /** The sync tables, the field holding each one's id and the entity the app receives. */
    static final String[] TABLAS = {"actividades", "tareas", "preguntas", "respuestas", "puntos", "detalles", "tareaActividad", "tareaPunto"};
    private static final String[] IDS = {"id", "idTarea", "id", "idRespuesta", "id", "idpunto_detalle", "id", "id"};
    private static final Class<?>[] CLASES = {Actividad.class, Tarea.class, Pregunta.class, Respuesta.class, Punto.class,
            PuntoDetalle.class, TareaActividadRel.class, TareaPuntoRel.class};
    /** Removing a row of the first table removes the rows of the second whose field names it. */
    private static final String[][] CASCADA = {{"puntos", "detalles", "fkpunto"}, {"puntos", "tareaPunto", "fkPunto"},
            {"preguntas", "respuestas", "fkPregunta"}, {"actividades", "preguntas", "fkActividad"},
            {"actividades", "tareaActividad", "fkActividad"}, {"tareas", "tareaPunto", "fkTarea"}, {"tareas", "tareaActividad", "fkTarea"}};

    /** A company's plan: its rows per table and when a row was last changed here (millis). */
    private static class Plan {
        final Map<String, LinkedHashMap<Long, JsonObject>> tablas = new HashMap<>();
        final Map<String, Long> cambios = new HashMap<>();
        JsonObject puntoBase = new JsonObject(), detallesBase = new JsonObject();

        Plan() {
            for (String t : TABLAS) tablas.put(t, new LinkedHashMap<>());
        }

        LinkedHashMap<Long, JsonObject> tabla(String t) {
            return tablas.get(t);
        }

        void pon(String t, JsonObject o) {
            tabla(t).put(o.get(IDS[indice(t)]).getAsLong(), o);
        }

        List<JsonObject> filtra(String t, String campo, long valor) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : tabla(t).values()) if (o.has(campo) && o.get(campo).getAsLong() == valor) r.add(o);
            return r;
        }
    }

    /** A photo received through the multipart upload. */
    public static class Archivo {
        public final long captura;
        public final String nombre;
        public final Map<String, String> campos;
        public final byte[] datos;

        Archivo(long captura, String nombre, Map<String, String> campos, byte[] datos) {
            this.captura = captura;
            this.nombre = nombre;
            this.campos = campos;
            this.datos = datos;
        }
    }

    private final JsonObject datos;
    private final Map<Integer, Plan> planes = new HashMap<>();
    private HttpServer server;
    private int puerto;
    private long siguienteCaptura = 5001;

    private final Map<String, String> errores = new HashMap<>();
    private final Map<String, List<String>> mensajes = new LinkedHashMap<>();
    private final Map<Long, RequestEjecucion> capturas = new LinkedHashMap<>();
    private final List<Archivo> archivos = new ArrayList<>();
    private final Map<Long, String> tokens = new LinkedHashMap<>();
    private final List<RequestSessionStatus> estadosSesion = new ArrayList<>();
    private final List<NotificationRequest> notificaciones = new ArrayList<>();
    private final List<RequestMovilGps.MobilGps> posiciones = new ArrayList<>();
    private final List<RequestFinRuta> finesDeRuta = new ArrayList<>();
    private final List<PuntoEntity> coordenadas = new ArrayList<>();
    private final List<RequestLogin> accesos = new ArrayList<>();

    private Backend() {
        datos = new JsonParser().parse(new InputStreamReader(Backend.class.getResourceAsStream("/backend/datos.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject archivoPlanes = datos.getAsJsonObject("planes");
        for (JsonElement c : datos.getAsJsonArray("companias")) {
            int id = c.getAsJsonObject().get("id").getAsInt();
            Plan plan = new Plan();
            carga(plan, archivoPlanes.getAsJsonObject("*"));
            if (archivoPlanes.has(String.valueOf(id))) carga(plan, archivoPlanes.getAsJsonObject(String.valueOf(id)));
            planes.put(id, plan);
        }
    }

    /** Loads the seeded data, binds 127.0.0.1 on a free port and points APIClient's settings at it. */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.reanudar();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + puerto + "/";
    }

    /** Stops answering (the app sees the server down); the data is kept. */
    public synchronized void detener() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Answers again, on the same port once it had one. */
    public synchronized void reanudar() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        server.createContext("/", this::atiende);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        // the server's dispatcher thread takes the daemon flag of the thread that starts it
        Thread arranque = new Thread(server::start);
        arranque.setDaemon(true);
        arranque.start();
        try {
            arranque.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        puerto = server.getAddress().getPort();
        System.setProperty("gwater.api.url", url());
        System.setProperty("gwater.sms.url", url());
    }

    // ---- what the app sent, and changes to the data, for the tests ----

    /** Until cleared (descripcion null), the path answers error 1 with this description. */
    public synchronized void forzarError(String ruta, String descripcion) {
        if (descripcion == null) errores.remove(ruta); else errores.put(ruta, descripcion);
    }

    public synchronized List<String> mensajes(String numero) {
        return new ArrayList<>(mensajes.getOrDefault(numero, new ArrayList<>()));
    }

    public synchronized Map<Long, RequestEjecucion> capturas() {
        return new LinkedHashMap<>(capturas);
    }

    public synchronized List<Archivo> archivos() {
        return new ArrayList<>(archivos);
    }

    public synchronized Map<Long, String> tokens() {
        return new LinkedHashMap<>(tokens);
    }

    public synchronized List<RequestSessionStatus> estadosSesion() {
        return new ArrayList<>(estadosSesion);
    }

    public synchronized List<NotificationRequest> notificaciones() {
        return new ArrayList<>(notificaciones);
    }

    public synchronized List<RequestMovilGps.MobilGps> posiciones() {
        return new ArrayList<>(posiciones);
    }

    public synchronized List<RequestFinRuta> finesDeRuta() {
        return new ArrayList<>(finesDeRuta);
    }

    public synchronized List<PuntoEntity> coordenadas() {
        return new ArrayList<>(coordenadas);
    }

    public synchronized List<RequestLogin> accesos() {
        return new ArrayList<>(accesos);
    }

    /** The stored user (live: password, numeroTelefonico, autenticacionSMS... may be changed). */
    public synchronized JsonObject usuario(String user) {
        for (JsonElement u : datos.getAsJsonArray("usuarios"))
            if (u.getAsJsonObject().get("user").getAsString().equals(user)) return u.getAsJsonObject();
        return null;
    }

    public synchronized JsonObject contrato(int contrato) {
        for (JsonElement c : datos.getAsJsonArray("contratos"))
            if (c.getAsJsonObject().get("contrato").getAsInt() == contrato) return c.getAsJsonObject();
        return null;
    }

    /** Sets (or adds) a company permission sent at login. */
    public synchronized void permiso(int idCompania, String propiedad, String valor) {
        JsonArray permisos = compania(idCompania).getAsJsonArray("permisos");
        for (JsonElement p : permisos)
            if (p.getAsJsonObject().get("propiedad").getAsString().equals(propiedad)) {
                p.getAsJsonObject().addProperty("valor", valor);
                return;
            }
        JsonObject p = new JsonObject();
        p.addProperty("id", permisos.size() + 1);
        p.addProperty("propiedad", propiedad);
        p.addProperty("valor", valor);
        p.addProperty("tipo", "int");
        permisos.add(p);
    }

    /** A row of a company's plan (live), e.g. dato(7, "puntos", 7001). */
    public synchronized JsonObject dato(int idCompania, String tabla, long id) {
        return planes.get(idCompania).tabla(tabla).get(id);
    }

    /** Changes a field of a row; the next incremental sync sends the row as modified. */
    public synchronized void modifica(int idCompania, String tabla, long id, String campo, Object valor) {
        Plan p = planes.get(idCompania);
        p.tabla(tabla).get(id).add(campo, GSON.toJsonTree(valor));
        p.cambios.put(tabla + ":" + id, System.currentTimeMillis());
    }

    public synchronized void modificaDetalle(int idCompania, long idPunto, String nombre, String valor) {
        for (JsonObject d : planes.get(idCompania).filtra("detalles", "fkpunto", idPunto))
            if (d.get("nombre").getAsString().equals(nombre))
                modifica(idCompania, "detalles", d.get("idpunto_detalle").getAsLong(), "descripcion", valor);
    }

    /** Removes a row and the rows that hang from it (a point's details and route links...). */
    public synchronized void elimina(int idCompania, String tabla, long id) {
        elimina(planes.get(idCompania), tabla, id);
    }

    /** Adds a row given as JSON with the entity's field names. */
    public synchronized void agrega(int idCompania, String tabla, String json) {
        planes.get(idCompania).pon(tabla, new JsonParser().parse(json).getAsJsonObject());
    }

    /** Adds a point as the data file writes it (with "detalles") to a route. */
    public synchronized void agregaPunto(int idCompania, long idTarea, String json) {
        Plan p = planes.get(idCompania);
        JsonObject punto = new JsonParser().parse(json).getAsJsonObject();
        cargaPunto(p, punto);
        relaciona(p, "tareaPunto", idTarea, "fkPunto", punto.get("id").getAsLong(), 100000);
    }

    // ---- the seeded data ----

    private static int indice(String tabla) {
        for (int i = 0; i < TABLAS.length; i++) if (TABLAS[i].equals(tabla)) return i;
        throw new IllegalArgumentException(tabla);
    }

    private static JsonArray arreglo(JsonObject o, String campo) {
        return o.has(campo) ? o.getAsJsonArray(campo) : new JsonArray();
    }

    private void carga(Plan p, JsonObject archivo) {
        if (archivo.has("puntoBase")) p.puntoBase = archivo.getAsJsonObject("puntoBase");
        if (archivo.has("detallesBase")) p.detallesBase = archivo.getAsJsonObject("detallesBase");
        for (JsonElement e : arreglo(archivo, "puntos")) cargaPunto(p, e.getAsJsonObject());
        for (JsonElement e : arreglo(archivo, "actividades")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonArray preguntas = (JsonArray) a.remove("preguntas");
            p.pon("actividades", a);
            for (JsonElement ep : preguntas) {
                JsonObject q = ep.getAsJsonObject().deepCopy();
                JsonArray opciones = (JsonArray) q.remove("opciones");
                long idPregunta = q.get("id").getAsLong();
                q.add("fkActividad", a.get("id"));
                p.pon("preguntas", q);
                int n = 0;
                for (JsonElement eo : opciones) {
                    JsonObject o = eo.isJsonPrimitive() ? new JsonObject() : eo.getAsJsonObject().deepCopy();
                    if (eo.isJsonPrimitive()) {
                        o.add("texto", eo);
                        o.add("valor", eo);
                    }
                    o.addProperty("idRespuesta", idPregunta * 100 + ++n);
                    o.addProperty("fkPregunta", idPregunta);
                    o.addProperty("orden", n);
                    p.pon("respuestas", o);
                }
            }
        }
        for (JsonElement e : arreglo(archivo, "tareas")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonArray actividades = (JsonArray) t.remove("actividades"), puntos = (JsonArray) t.remove("puntos");
            p.pon("tareas", t);
            long idTarea = t.get("idTarea").getAsLong();
            for (JsonElement a : actividades) relaciona(p, "tareaActividad", idTarea, "fkActividad", a.getAsLong(), 10000);
            for (JsonElement pt : puntos) relaciona(p, "tareaPunto", idTarea, "fkPunto", pt.getAsLong(), 100000);
        }
    }

    private void cargaPunto(Plan p, JsonObject archivo) {
        JsonObject punto = p.puntoBase.deepCopy(), detalles = p.detallesBase.deepCopy();
        for (Map.Entry<String, JsonElement> e : archivo.entrySet()) if (!e.getKey().equals("detalles")) punto.add(e.getKey(), e.getValue());
        if (archivo.has("detalles"))
            for (Map.Entry<String, JsonElement> e : archivo.getAsJsonObject("detalles").entrySet()) detalles.add(e.getKey(), e.getValue());
        p.pon("puntos", punto);
        long id = punto.get("id").getAsLong();
        int n = 0;
        for (Map.Entry<String, JsonElement> e : detalles.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("idpunto_detalle", id * 100 + ++n);
            d.addProperty("fkpunto", id);
            d.addProperty("nombre", e.getKey());
            d.add("descripcion", e.getValue());
            d.addProperty("visible", 1);
            d.addProperty("orden", n);
            p.pon("detalles", d);
        }
    }

    private void relaciona(Plan p, String tabla, long idTarea, String campo, long id, long factor) {
        JsonObject r = new JsonObject();
        r.addProperty("id", idTarea * factor + id);
        r.addProperty("fkTarea", idTarea);
        r.addProperty(campo, id);
        p.pon(tabla, r);
    }

    private void elimina(Plan p, String tabla, long id) {
        p.tabla(tabla).remove(id);
        for (String[] c : CASCADA)
            if (c[0].equals(tabla))
                for (JsonObject hijo : p.filtra(c[1], c[2], id)) elimina(p, c[1], hijo.get(IDS[indice(c[1])]).getAsLong());
    }

    private JsonObject compania(int id) {
        for (JsonElement c : datos.getAsJsonArray("companias"))
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        return null;
    }

    private JsonObject usuarioPorId(long id) {
        for (JsonElement u : datos.getAsJsonArray("usuarios"))
            if (u.getAsJsonObject().get("id").getAsLong() == id) return u.getAsJsonObject();
        return null;
    }

    // ---- HTTP ----

    private void atiende(HttpExchange x) throws IOException {
        byte[] cuerpo = x.getRequestBody().readAllBytes();
        String ruta = x.getRequestURI().getPath().substring(1);
        String tipo = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String texto = new String(cuerpo, StandardCharsets.UTF_8);
        int codigo = 200;
        byte[] salida;
        String tipoSalida = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                Object r = responde(ruta, texto, cuerpo, tipo);
                if (r == null) {
                    codigo = 404;
                    r = base(1, "Ruta desconocida: " + ruta);
                } else if (ruta.equals("sendSMS") && r instanceof BaseResponse) {
                    codigo = 500;
                }
                if (r instanceof byte[]) tipoSalida = "application/octet-stream";
                salida = r instanceof byte[] ? (byte[]) r : GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            codigo = 500;
            salida = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", tipoSalida);
        x.sendResponseHeaders(codigo, salida.length == 0 ? -1 : salida.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(salida);
        }
    }

    private Object responde(String ruta, String texto, byte[] cuerpo, String tipo) throws IOException {
        String error = errores.get(ruta);
        if (ruta.equals("sincCompress")) return sincCompress(GSON.fromJson(texto, SincronizacionRequest.class), error);
        if (error != null) return base(1, error);
        switch (ruta) {
            case "login":
                return login(texto);
            case "updateSessionStatus":
                RequestSessionStatus estado = GSON.fromJson(texto, RequestSessionStatus.class);
                if (usuarioPorId(estado.getIdUsuario()) == null) return base(1, "Usuario inexistente");
                estadosSesion.add(estado);
                return base(0, "Estatus de sesión actualizado");
            case "savePhoneNumber":
                JsonObject telefono = GSON.fromJson(texto, JsonObject.class);
                JsonObject u = usuarioPorId(telefono.get("idUsuario").getAsLong());
                if (u == null) return base(1, "Usuario inexistente");
                u.addProperty("numeroTelefonico", texto(telefono, "phoneNumber"));
                return base(0, "Número registrado");
            case "refresh":
                JsonObject token = GSON.fromJson(texto, JsonObject.class);
                if (usuarioPorId(token.get("idUsuario").getAsLong()) == null) return base(1, "Usuario inexistente");
                tokens.put(token.get("idUsuario").getAsLong(), texto(token, "token"));
                return base(0, "Token actualizado");
            case "notificationRefresh":
                NotificationRequest notificacion = GSON.fromJson(texto, NotificationRequest.class);
                if (usuarioPorId(notificacion.getIdUsuario()) == null) return base(1, "Usuario inexistente");
                notificaciones.add(notificacion);
                return base(0, "Notificación actualizada");
            case "updatePunto":
                return updatePunto(GSON.fromJson(texto, PuntoEntity.class), GSON.fromJson(texto, JsonObject.class));
            case "getTareas":
                return tareas(GSON.fromJson(texto, JsonObject.class));
            case "getDirecciones":
                JsonObject direcciones = new JsonObject();
                JsonArray contratos = new JsonArray();
                List<Long> ids = GSON.fromJson(texto, VeoliaContratosRequest.class).getListPuntos();
                for (JsonElement c : datos.getAsJsonArray("contratos"))
                    if (ids != null && ids.contains(c.getAsJsonObject().get("id").getAsLong())) contratos.add(c);
                direcciones.add("contratos", contratos);
                return respuesta(ContratoListResponse.class, 0, contratos.size() + " contratos", direcciones);
            case "getContrato":
                return contrato(GSON.fromJson(texto, Integer.class));
            case "guardaEjecucion":
                return guardaEjecucion(GSON.fromJson(texto, RequestEjecucion.class));
            case "guardaImagen":
                return guardaImagen(cuerpo, tipo);
            case "guardaMovilGps":
                RequestMovilGps gps = GSON.fromJson(texto, RequestMovilGps.class);
                if (gps.getListMobilGps() == null || gps.getListMobilGps().isEmpty())
                    return respuesta(ResponseMovilGps.class, 1, "Sin posiciones", new JsonObject());
                posiciones.addAll(gps.getListMobilGps());
                return respuesta(ResponseMovilGps.class, 0, gps.getListMobilGps().size() + " posiciones guardadas", new JsonObject());
            case "setFinRuta":
                return finRuta(GSON.fromJson(texto, RequestFinRuta.class));
            case "getRanking":
                return ranking(GSON.fromJson(texto, RequestRanking.class));
            case "sendSMS":
                Map<String, String> campos = new HashMap<>();
                for (String par : texto.split("&"))
                    if (par.contains("=")) campos.put(URLDecoder.decode(par.substring(0, par.indexOf('=')), "UTF-8"),
                            URLDecoder.decode(par.substring(par.indexOf('=') + 1), "UTF-8"));
                String numero = campos.get("numero");
                if (numero == null || numero.isEmpty() || campos.get("mensaje") == null) return base(1, "Número o mensaje vacío");
                mensajes.computeIfAbsent(numero, k -> new ArrayList<>()).add(campos.get("mensaje"));
                JsonObject enviado = new JsonObject();
                enviado.addProperty("estatus", "ENVIADO");
                enviado.addProperty("destino", "+" + campos.getOrDefault("codigoPais", "") + numero);
                enviado.addProperty("mensajes", mensajes.get(numero).size());
                return enviado;
            default:
                return null;
        }
    }

    private static BaseResponse base(int error, String descripcion) {
        return respuesta(BaseResponse.class, error, descripcion, new JsonObject());
    }

    /** The answer of the given type read from campos plus error and errorDescripcion. */
    private static <T> T respuesta(Class<T> tipo, int error, String descripcion, JsonObject campos) {
        campos.addProperty("error", error);
        campos.addProperty("errorDescripcion", descripcion);
        return GSON.fromJson(campos, tipo);
    }

    /** A text field of a JSON object the app sent; null when absent or null. */
    private static String texto(JsonObject o, String campo) {
        JsonElement e = o.get(campo);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private ResponseLogin login(String texto) {
        accesos.add(GSON.fromJson(texto, RequestLogin.class));
        JsonElement enviado = GSON.fromJson(texto, JsonObject.class).get("usuario");
        JsonObject usuario = enviado instanceof JsonObject ? enviado.getAsJsonObject() : null;
        JsonObject u = usuario == null ? null : usuario(texto(usuario, "usuario"));
        if (u == null || !u.get("password").getAsString().equals(texto(usuario, "password")))
            return respuesta(ResponseLogin.class, 1, "Usuario o contraseña incorrectos", new JsonObject());
        JsonObject compania = compania(u.get("idCompania").getAsInt());
        JsonObject r = new JsonObject();
        JsonArray modulos = new JsonArray();
        r.add("usuarioCia", u);
        r.add("compania", compania);
        r.add("companiaPermisos", compania.get("permisos"));
        for (JsonElement modulo : u.getAsJsonArray("permisos")) {
            JsonObject permiso = new JsonObject();
            permiso.addProperty("modulo", modulo.getAsString());
            modulos.add(permiso);
        }
        r.add("usuarioPermiso", modulos);
        String token = texto(usuario, "token_cloud");
        if (token != null && !token.isEmpty()) tokens.put(u.get("id").getAsLong(), token);
        return respuesta(ResponseLogin.class, 0, "Bienvenido", r);
    }

    /** Gzip'd Java serialisation of what changed since the request's date against the ids it holds. */
    private byte[] sincCompress(SincronizacionRequest request, String error) throws IOException {
        SincronizacionResponse s = new SincronizacionResponse();
        s.setFecha(System.currentTimeMillis());
        JsonObject u = usuarioPorId(request.getFkusuario());
        if (error != null || u == null) {
            s.setError(1);
            s.setErrorDescripcion(error != null ? error : "Usuario inexistente");
        } else {
            Plan p = planes.get(u.get("idCompania").getAsInt());
            long desde = 0;
            try {
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formato.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                desde = formato.parse(request.getFecha()).getTime();
            } catch (Exception sinFecha) {
                // first sync: nothing counts as modified by date
            }
            List<List<Long>> locales = List.of(request.getActividadesId(), request.getTareasId(), request.getPreguntasId(),
                    request.getRespuestasId(), request.getPuntosId(), request.getPuntosDetallesId(), request.getTareaActividadId(), request.getTareaPuntoId());
            for (int t = 0; t < TABLAS.length; t++) {
                Set<Long> local = new HashSet<>(locales.get(t));
                List<Object> nuevos = new ArrayList<>(), modificados = new ArrayList<>();
                List<Long> eliminados = new ArrayList<>();
                for (Map.Entry<Long, JsonObject> e : p.tabla(TABLAS[t]).entrySet()) {
                    Object entidad = GSON.fromJson(e.getValue(), CLASES[t]);
                    if (!local.contains(e.getKey())) nuevos.add(entidad);
                    else if (p.cambios.getOrDefault(TABLAS[t] + ":" + e.getKey(), 0L) > desde) modificados.add(entidad);
                }
                for (Long id : local) if (!p.tabla(TABLAS[t]).containsKey(id)) eliminados.add(id);
                pon(s, t, nuevos, modificados, eliminados);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream o = new ObjectOutputStream(new GZIPOutputStream(bytes))) {
            o.writeObject(s);
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pon(SincronizacionResponse s, int t, List n, List m, List<Long> e) {
        switch (TABLAS[t]) {
            case "actividades": s.setNuevosActividades(n); s.setModificadosActividades(m); s.setEliminaActividadesId(e); break;
            case "tareas": s.setNuevosTareas(n); s.setModificadosTareas(m); s.setEliminaTareasId(e); break;
            case "preguntas": s.setNuevosPreguntas(n); s.setModificadosPreguntas(m); s.setEliminaPreguntasId(e); break;
            case "respuestas": s.setNuevosRespuestas(n); s.setModificadosRespuestas(m); s.setEliminaRespuestasId(e); break;
            case "puntos": s.setNuevosPuntos(n); s.setModificadosPuntos(m); s.setEliminaPuntosId(e); break;
            case "detalles": s.setNuevosPuntosDetalles(n); s.setModificadosPuntosDetalles(m); s.setEliminaPuntosDetallesId(e); break;
            case "tareaActividad": s.setNuevosTareaActividad(n); s.setModificadosTareaActividad(m); s.setEliminaTareaActividadId(e); break;
            default: s.setNuevosTareaPunto(n); s.setModificadosTareaPunto(m); s.setEliminaTareaPuntoId(e);
        }
    }

    /** The routes of the user's company, each with its points (and details) and activities (questions, options). */
    private TareasResponse tareas(JsonObject request) {
        JsonObject usuario = request.get("usuario") instanceof JsonObject ? request.getAsJsonObject("usuario") : null;
        JsonObject u = usuario == null ? null : usuarioPorId(usuario.get("id").getAsLong());
        if (u == null) return respuesta(TareasResponse.class, 1, "Usuario inexistente", new JsonObject());
        Plan p = planes.get(u.get("idCompania").getAsInt());
        JsonObject r = new JsonObject();
        JsonArray tareaLista = new JsonArray();
        r.addProperty("fecha", System.currentTimeMillis());
        r.add("tareaLista", tareaLista);
        for (JsonObject t : p.tabla("tareas").values()) {
            JsonObject lista = new JsonObject();
            JsonArray puntos = new JsonArray(), actividades = new JsonArray();
            lista.add("tarea", t);
            lista.add("punto", puntos);
            lista.add("actividadDto", actividades);
            long idTarea = t.get("idTarea").getAsLong();
            for (JsonObject rel : p.filtra("tareaPunto", "fkTarea", idTarea)) {
                JsonObject item = new JsonObject();
                JsonArray detalles = new JsonArray();
                item.add("punto", p.tabla("puntos").get(rel.get("fkPunto").getAsLong()));
                item.add("listaDetallePunto", detalles);
                for (JsonObject d : p.filtra("detalles", "fkpunto", rel.get("fkPunto").getAsLong())) detalles.add(d);
                puntos.add(item);
            }
            for (JsonObject rel : p.filtra("tareaActividad", "fkTarea", idTarea)) {
                long idActividad = rel.get("fkActividad").getAsLong();
                JsonObject dto = new JsonObject();
                JsonArray preguntas = new JsonArray();
                dto.add("actividad", p.tabla("actividades").get(idActividad));
                dto.add("listapregunta", preguntas);
                for (JsonObject q : p.filtra("preguntas", "fkActividad", idActividad)) {
                    JsonObject lp = new JsonObject(), tipo = new JsonObject();
                    JsonArray respuestas = new JsonArray();
                    tipo.addProperty("tipo", q.get("tipoPregunta").getAsString());
                    lp.add("pregunta", q);
                    lp.add("tipoPregunta", tipo);
                    lp.add("respuestaDto", respuestas);
                    for (JsonObject o : p.filtra("respuestas", "fkPregunta", q.get("id").getAsLong())) {
                        JsonObject rd = new JsonObject();
                        rd.add("respuesta", o);
                        respuestas.add(rd);
                    }
                    preguntas.add(lp);
                }
                actividades.add(dto);
            }
            tareaLista.add(lista);
        }
        return respuesta(TareasResponse.class, 0, null, r);
    }

    private ContratoResponse contrato(Integer numero) {
        ContratoResponse r = new ContratoResponse();
        JsonObject c = numero == null ? null : contrato(numero.intValue());
        if (c == null) return respuesta(ContratoResponse.class, 1, "Contrato inexistente", new JsonObject());
        r.setId(c.get("id").getAsInt());
        r.setIdDireccion(c.get("idDireccion").getAsInt());
        r.setContrato(numero);
        r.setCalleNum(c.get("calleNum").getAsString());
        r.setBarrio(c.get("barrio").getAsString());
        r.setDireccion(r.getCalleNum() + ", " + r.getBarrio());
        r.setCp(c.get("cp").getAsString());
        r.setCiudad(c.get("ciudad").getAsString());
        r.setEstado(c.get("estado").getAsString());
        r.setPais(c.get("pais").getAsString());
        r.setLatitud(c.get("latitud").getAsString());
        r.setLongitud(c.get("longitud").getAsString());
        r.setObservacion(c.get("observacion").getAsString());
        if (c.has("userUpdated")) r.setUser_updated_coordenates(c.get("userUpdated").getAsString());
        r.setExisteContrato(true);
        return r;
    }

    private BaseResponse updatePunto(PuntoEntity punto, JsonObject enviado) {
        for (JsonElement e : datos.getAsJsonArray("contratos")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsLong() == punto.getId()) {
                coordenadas.add(punto);
                c.addProperty("latitud", String.valueOf(punto.getLatitud()));
                c.addProperty("longitud", String.valueOf(punto.getLongitud()));
                c.addProperty("userUpdated", String.valueOf(enviado.get("fkCompania").getAsInt()));
                c.addProperty("fechaUpdate", System.currentTimeMillis());
                return base(0, "Coordenadas actualizadas");
            }
        }
        return base(1, "Punto sin contrato: " + punto.getId());
    }

    private ResponseEjecucion guardaEjecucion(RequestEjecucion request) {
        if (request.getEjecucionList() == null || request.getEjecucionList().isEmpty())
            return respuesta(ResponseEjecucion.class, 1, "Captura vacía", new JsonObject());
        if (usuarioPorId(request.getEjecucionList().get(0).getFkUsuarioCia()) == null)
            return respuesta(ResponseEjecucion.class, 1, "Usuario inexistente", new JsonObject());
        JsonObject r = new JsonObject();
        r.addProperty("captura", siguienteCaptura++);
        capturas.put(r.get("captura").getAsLong(), request);
        return respuesta(ResponseEjecucion.class, 0, "Captura " + r.get("captura").getAsLong() + " guardada", r);
    }

    private ResponseGuardaImagen guardaImagen(byte[] cuerpo, String tipo) {
        String limite = "--" + tipo.substring(tipo.indexOf("boundary=") + 9).replace("\"", "");
        String todo = new String(cuerpo, StandardCharsets.ISO_8859_1);
        Map<String, String> campos = new LinkedHashMap<>();
        String nombre = null;
        byte[] archivo = null;
        Pattern disposicion = Pattern.compile("[; ]name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String parte : todo.split(Pattern.quote(limite))) {
            int i = parte.indexOf("\r\n\r\n");
            Matcher m = disposicion.matcher(i < 0 ? "" : parte.substring(0, i));
            if (!m.find()) continue;
            String contenido = parte.substring(i + 4, parte.length() - 2);
            if (m.group(3) != null) {
                nombre = m.group(3);
                archivo = contenido.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                campos.put(m.group(1), new String(contenido.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        long captura;
        try {
            captura = Long.parseLong(campos.get("name"));
        } catch (NumberFormatException e) {
            captura = -1;
        }
        if (archivo == null || !capturas.containsKey(captura))
            return respuesta(ResponseGuardaImagen.class, 1, archivo == null ? "Sin archivo" : "Captura inexistente: " + campos.get("name"), new JsonObject());
        archivos.add(new Archivo(captura, nombre, campos, archivo));
        return respuesta(ResponseGuardaImagen.class, 0, "Imagen " + nombre + " guardada", new JsonObject());
    }

    private BaseResponse finRuta(RequestFinRuta request) {
        int n = 0;
        if (request.getListaFinRuta() != null)
            for (RequestFinRuta.FinRutaDto dto : request.getListaFinRuta()) {
                Long captura = null;
                try {
                    captura = Long.valueOf(dto.getCaptura());
                } catch (NumberFormatException e) {
                    // reported below
                }
                if (captura == null || !capturas.containsKey(captura)) return base(1, "Captura no registrada: " + dto.getCaptura());
                n++;
            }
        finesDeRuta.add(request);
        return base(0, "Fin de ruta registrado: " + n + " capturas, "
                + (request.getFkPunto() == null ? 0 : request.getFkPunto().size()) + " puntos sin captura");
    }

    /** Captures received per user of the company, over the points of its visible routes (or of idTarea). */
    private ResponseRanking ranking(RequestRanking request) {
        Plan p = planes.get(request.getIdCompania());
        if (p == null) return respuesta(ResponseRanking.class, 1, "Compañía inexistente", new JsonObject());
        String valor = request.getValorDetalle();
        Set<Long> puntos = new HashSet<>();
        for (JsonObject t : p.tabla("tareas").values()) {
            long idTarea = t.get("idTarea").getAsLong();
            if (request.getIdTarea() > 0 ? idTarea != request.getIdTarea() : t.get("visible").getAsInt() != 1) continue;
            for (JsonObject rel : p.filtra("tareaPunto", "fkTarea", idTarea)) {
                long punto = rel.get("fkPunto").getAsLong();
                boolean conValor = valor == null || valor.isEmpty();
                for (JsonObject d : p.filtra("detalles", "fkpunto", punto)) conValor |= d.get("descripcion").getAsString().equals(valor);
                if (conValor) puntos.add(punto);
            }
        }
        JsonObject lista = new JsonObject();
        lista.add("ranking", new JsonArray());
        ResponseRanking r = respuesta(ResponseRanking.class, 0, null, lista);
        for (JsonElement e : datos.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("idCompania").getAsInt() != request.getIdCompania()) continue;
            int n = 0;
            for (RequestEjecucion c : capturas.values()) {
                RequestEjecucion.Ejecucion ej = c.getEjecucionList().get(0);
                if (ej.getFkUsuarioCia() == u.get("id").getAsInt() && puntos.contains((long) ej.getFkPunto())) n++;
            }
            Ranking k = new Ranking();
            k.setIdUsuario(u.get("id").getAsInt());
            k.setUser(u.get("user").getAsString());
            k.setNombre(u.get("nombre").getAsString());
            k.setIdCompania(request.getIdCompania());
            k.setPuntosAsignados(puntos.size());
            k.setConteoCapturas(n);
            k.setFecha(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            k.setValorDetalle(valor);
            r.getRanking().add(k);
        }
        r.getRanking().sort((a, b) -> b.getConteoCapturas() - a.getConteoCapturas());
        return r;
    }
}
