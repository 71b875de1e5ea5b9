/*
 * Plain mutable data holder with no logic or validation. TransformFormFields reads its id,
 * descripcion, hint, tipo_id and requerido to build a FormField. The other fields are only stored
 * and returned.
 */
package mx.com.quarano.enterprise.gwater.model;

public class Accion {
    /**
     * Copied into FormField as the question id.
     */
    private long id;
    /**
     * Becomes the FormField title.
     */
    private String descripcion;
    private int orden;
    /**
     * Held as a bare long id, with no object reference kept.
     */
    private long actividad_id;
    /**
     * A String that is copied unchanged into FormField's question type.
     */
    private String tipo_id;
    /**
     * Stored as an int. TransformFormFields treats 0 as not required and leaves every other value
     * to FormField's default.
     */
    private int requerido;
    /**
     * Becomes the FormField placeholder.
     */
    private String hint;
    private String agrupacion;
    /**
     * The default, maximum and minimum values are all kept as Strings. None of them is parsed or
     * compared here, so a reader that needs numbers must convert them itself.
     */
    private String default_value;
    private String max_value;
    private String min_value;
    private String default_value_1;
    private String default_value_2;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getActividad_id() {
        return actividad_id;
    }

    public void setActividad_id(long actividad_id) {
        this.actividad_id = actividad_id;
    }

    public String getTipo_id() {
        return tipo_id;
    }

    public void setTipo_id(String tipo_id) {
        this.tipo_id = tipo_id;
    }

    public int getRequerido() {
        return requerido;
    }

    public void setRequerido(int requerido) {
        this.requerido = requerido;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getAgrupacion() {
        return agrupacion;
    }

    public void setAgrupacion(String agrupacion) {
        this.agrupacion = agrupacion;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getMax_value() {
        return max_value;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public String getMin_value() {
        return min_value;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public String getDefault_value_1() {
        return default_value_1;
    }

    public void setDefault_value_1(String default_value_1) {
        this.default_value_1 = default_value_1;
    }

    public String getDefault_value_2() {
        return default_value_2;
    }

    public void setDefault_value_2(String default_value_2) {
        this.default_value_2 = default_value_2;
    }
}
