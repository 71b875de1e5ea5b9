/*
 * Holds the getTareas reply as a read-only tree in which each TareaLista pairs a Tarea with its
 * points and its activities. A point (ItemPunto) wraps a Punto and its DetallePunto entries. An
 * activity (ActividadDto) wraps an Actividad and its questions, where each Listapregunta joins a
 * Pregunta, its TipoPregunta and RespuestaDto wrappers around Respuesta values. Every type has
 * getters only, so values come from deserialization, and getters return the held lists rather than
 * copies.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

import java.util.List;

public class TareasResponse extends BaseResponse {

    private long fecha;
    /**
     * Nothing in these classes creates the lists, so a list the payload never set is null, not
     * empty; check for null before iterating.
     */
    private List<TareaLista> tareaLista;

    public long getFecha() {
        return fecha;
    }

    public List<TareaLista> getTareaLista() {
        return tareaLista;
    }

    /**
     * One task with its points and its activities; the two lists are independent, and nothing here
     * links a point to an activity.
     */
    public static class TareaLista {

        private Tarea tarea;
        private List<ItemPunto> punto;
        private List<ActividadDto> actividadDto;

        public Tarea getTarea() {
            return tarea;
        }

        public List<ItemPunto> getPunto() {
            return punto;
        }

        public List<ActividadDto> getActividadDto() {
            return actividadDto;
        }
    }

    public static class Tarea {

        private int idTarea;
        private String descripcion;
        /**
         * visible is kept as the raw int; nothing in this class decides what a value means.
         */
        private int visible;

        public int getIdTarea() {
            return idTarea;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getVisible() {
            return visible;
        }
    }

    /**
     * ItemPunto adds a level over Punto, so the point's details sit beside it rather than inside
     * it.
     */
    public static class ItemPunto {

        private Punto punto;
        private List<DetallePunto> listaDetallePunto;

        public Punto getPunto() {
            return punto;
        }

        public List<DetallePunto> getListaDetallePunto() {
            return listaDetallePunto;
        }
    }

    public static class Punto {

        private int id;
        private String codigoPunto;
        private String descripcion;
        /**
         * x, y and z are doubles kept as received; no unit or range is checked here.
         */
        private double x;
        private double y;
        private double z;
        private long creacion;
        private String pais;
        private String estado;
        private String ciudad;
        private String colonia;
        private String calle;
        private String exterior;
        private String interior;
        private String codigoPostal;

        public int getId() {
            return id;
        }

        public String getCodigoPunto() {
            return codigoPunto;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getZ() {
            return z;
        }

        public long getCreacion() {
            return creacion;
        }

        public String getPais() {
            return pais;
        }

        public String getEstado() {
            return estado;
        }

        public String getCiudad() {
            return ciudad;
        }

        public String getColonia() {
            return colonia;
        }

        public String getCalle() {
            return calle;
        }

        public String getExterior() {
            return exterior;
        }

        public String getInterior() {
            return interior;
        }

        public String getCodigoPostal() {
            return codigoPostal;
        }
    }

    public static class DetallePunto {

        private String nombre;
        private String descripcion;
        /**
         * orden is carried, not applied: listaDetallePunto keeps the payload's order, so a caller
         * that wants this order must sort by it.
         */
        private int orden;

        public String getNombre() {
            return nombre;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getOrden() {
            return orden;
        }
    }

    public static class ActividadDto {

        private Actividad actividad;
        private List<Listapregunta> listapregunta;

        public Actividad getActividad() {
            return actividad;
        }

        public List<Listapregunta> getListapregunta() {
            return listapregunta;
        }
    }

    public static class Actividad {

        private long id;
        private String nombre;

        public long getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }
    }

    /**
     * Joins a question with its type and its answer options. Each option sits inside a
     * RespuestaDto wrapper, so reaching an option's text takes getRespuestaDto, then getRespuesta,
     * then getTexto.
     */
    public static class Listapregunta {

        private Pregunta pregunta;
        private TipoPregunta tipoPregunta;
        private List<RespuestaDto> respuestaDto;

        public Pregunta getPregunta() {
            return pregunta;
        }

        public TipoPregunta getTipoPregunta() {
            return tipoPregunta;
        }

        public List<RespuestaDto> getRespuestaDto() {
            return respuestaDto;
        }
    }

    public static class Pregunta {

        private long id;
        private String pregunta;
        /**
         * As with DetallePunto, orden is only carried; the question list is not sorted by it here.
         */
        private int orden;

        public long getId() {
            return id;
        }

        public String getPregunta() {
            return pregunta;
        }

        public int getOrden() {
            return orden;
        }
    }

    /**
     * tipo is a free string; no fixed set of values is enforced here.
     */
    public static class TipoPregunta {

        private String tipo;

        public String getTipo() {
            return tipo;
        }
    }

    public static class RespuestaDto {

        private Respuesta respuesta;

        public Respuesta getRespuesta() {
            return respuesta;
        }
    }

    public static class Respuesta {

        private long idRespuesta;
        private String texto;
        /**
         * orden is again only carried; valor is a String beside texto and is kept as received.
         */
        private int orden;
        private String valor;

        public long getIdRespuesta() {
            return idRespuesta;
        }

        public String getTexto() {
            return texto;
        }

        public int getOrden() {
            return orden;
        }

        public String getValor() {
            return valor;
        }
    }
}
