package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

import java.util.List;

public class TareasResponse extends BaseResponse {

    private long fecha;
    private List<TareaLista> tareaLista;

    public long getFecha() {
        return fecha;
    }

    public void setFecha(long fecha) {
        this.fecha = fecha;
    }

    public List<TareaLista> getTareaLista() {
        return tareaLista;
    }

    public void setTareaLista(List<TareaLista> tareaLista) {
        this.tareaLista = tareaLista;
    }

    public static class TareaLista {

        private Tarea tarea;
        private List<ItemPunto> punto;
        private List<ActividadDto> actividadDto;

        public Tarea getTarea() {
            return tarea;
        }

        public void setTarea(Tarea tarea) {
            this.tarea = tarea;
        }

        public List<ItemPunto> getPunto() {
            return punto;
        }

        public void setPunto(List<ItemPunto> punto) {
            this.punto = punto;
        }

        public List<ActividadDto> getActividadDto() {
            return actividadDto;
        }

        public void setActividadDto(List<ActividadDto> actividadDto) {
            this.actividadDto = actividadDto;
        }
    }

    public static class Tarea {

        private int idTarea;
        private String descripcion;
        private int visible;

        public int getIdTarea() {
            return idTarea;
        }

        public void setIdTarea(int idTarea) {
            this.idTarea = idTarea;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }
    }

    public static class ItemPunto {

        private Punto punto;
        private List<DetallePunto> listaDetallePunto;

        public Punto getPunto() {
            return punto;
        }

        public void setPunto(Punto punto) {
            this.punto = punto;
        }

        public List<DetallePunto> getListaDetallePunto() {
            return listaDetallePunto;
        }

        public void setListaDetallePunto(List<DetallePunto> listaDetallePunto) {
            this.listaDetallePunto = listaDetallePunto;
        }
    }

    public static class Punto {

        private int id;
        private String codigoPunto;
        private String descripcion;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getCodigoPunto() {
            return codigoPunto;
        }

        public void setCodigoPunto(String codigoPunto) {
            this.codigoPunto = codigoPunto;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public double getZ() {
            return z;
        }

        public void setZ(double z) {
            this.z = z;
        }

        public long getCreacion() {
            return creacion;
        }

        public void setCreacion(long creacion) {
            this.creacion = creacion;
        }

        public String getPais() {
            return pais;
        }

        public void setPais(String pais) {
            this.pais = pais;
        }

        public String getEstado() {
            return estado;
        }

        public void setEstado(String estado) {
            this.estado = estado;
        }

        public String getCiudad() {
            return ciudad;
        }

        public void setCiudad(String ciudad) {
            this.ciudad = ciudad;
        }

        public String getColonia() {
            return colonia;
        }

        public void setColonia(String colonia) {
            this.colonia = colonia;
        }

        public String getCalle() {
            return calle;
        }

        public void setCalle(String calle) {
            this.calle = calle;
        }

        public String getExterior() {
            return exterior;
        }

        public void setExterior(String exterior) {
            this.exterior = exterior;
        }

        public String getInterior() {
            return interior;
        }

        public void setInterior(String interior) {
            this.interior = interior;
        }

        public String getCodigoPostal() {
            return codigoPostal;
        }

        public void setCodigoPostal(String codigoPostal) {
            this.codigoPostal = codigoPostal;
        }
    }

    public static class DetallePunto {

        private String nombre;
        private String descripcion;
        private int orden;

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public int getOrden() {
            return orden;
        }

        public void setOrden(int orden) {
            this.orden = orden;
        }
    }

    public static class ActividadDto {

        private Actividad actividad;
        private List<Listapregunta> listapregunta;

        public Actividad getActividad() {
            return actividad;
        }

        public void setActividad(Actividad actividad) {
            this.actividad = actividad;
        }

        public List<Listapregunta> getListapregunta() {
            return listapregunta;
        }

        public void setListapregunta(List<Listapregunta> listapregunta) {
            this.listapregunta = listapregunta;
        }
    }

    public static class Actividad {

        private long id;
        private String nombre;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }
    }

    public static class Listapregunta {

        private Pregunta pregunta;
        private TipoPregunta tipoPregunta;
        private List<RespuestaDto> respuestaDto;

        public Pregunta getPregunta() {
            return pregunta;
        }

        public void setPregunta(Pregunta pregunta) {
            this.pregunta = pregunta;
        }

        public TipoPregunta getTipoPregunta() {
            return tipoPregunta;
        }

        public void setTipoPregunta(TipoPregunta tipoPregunta) {
            this.tipoPregunta = tipoPregunta;
        }

        public List<RespuestaDto> getRespuestaDto() {
            return respuestaDto;
        }

        public void setRespuestaDto(List<RespuestaDto> respuestaDto) {
            this.respuestaDto = respuestaDto;
        }
    }

    public static class Pregunta {

        private long id;
        private String pregunta;
        private int orden;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPregunta() {
            return pregunta;
        }

        public void setPregunta(String pregunta) {
            this.pregunta = pregunta;
        }

        public int getOrden() {
            return orden;
        }

        public void setOrden(int orden) {
            this.orden = orden;
        }
    }

    public static class TipoPregunta {

        private String tipo;

        public String getTipo() {
            return tipo;
        }

        public void setTipo(String tipo) {
            this.tipo = tipo;
        }
    }

    public static class RespuestaDto {

        private Respuesta respuesta;

        public Respuesta getRespuesta() {
            return respuesta;
        }

        public void setRespuesta(Respuesta respuesta) {
            this.respuesta = respuesta;
        }
    }

    public static class Respuesta {

        private long idRespuesta;
        private String texto;
        private int orden;
        private String valor;

        public long getIdRespuesta() {
            return idRespuesta;
        }

        public void setIdRespuesta(long idRespuesta) {
            this.idRespuesta = idRespuesta;
        }

        public String getTexto() {
            return texto;
        }

        public void setTexto(String texto) {
            this.texto = texto;
        }

        public int getOrden() {
            return orden;
        }

        public void setOrden(int orden) {
            this.orden = orden;
        }

        public String getValor() {
            return valor;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }
    }
}
