/*
 * Concrete subclass of FragmentTabLecturaAgsBinding that only locates views. Its static table maps
 * 28 view ids to array slots 1–28, mapBindings fills a 29-slot array with the root at slot 0, and
 * the private constructor hands each slot to the base class fields. The layout has no included
 * layouts, observed fields or binding expressions. As a result, invalidateAll sets the single bit
 * 0x2 and executeBindings simply clears it.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.quarano.enterprise.gwater.R;

public class FragmentTabLecturaAgsBindingImpl extends FragmentTabLecturaAgsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include table, because this layout has no included layouts.
        sIncludes = null;
        // Every view except the root is found by id, and the slot numbers fix where each one
        // lands. For example, R.id.lectura goes to slot 26, which the constructor casts to
        // EditText and passes as lectura.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.lbl_ruta_valor, 2);
        sViewsWithIds.put(R.id.lbl_digitos_valor, 3);
        sViewsWithIds.put(R.id.lbl_folio_valor, 4);
        sViewsWithIds.put(R.id.lbl_cuenta_valor, 5);
        sViewsWithIds.put(R.id.lbl_marca_med_valor, 6);
        sViewsWithIds.put(R.id.lbl_serie_med_valor, 7);
        sViewsWithIds.put(R.id.lbl_estado_valor, 8);
        sViewsWithIds.put(R.id.lbl_nombre_cliente_valor, 9);
        sViewsWithIds.put(R.id.lbl_condicion_vivienda_valor, 10);
        sViewsWithIds.put(R.id.lbl_direccion_valor, 11);
        sViewsWithIds.put(R.id.lbl_colonia_valor, 12);
        sViewsWithIds.put(R.id.lbl_edificacion_valor, 13);
        sViewsWithIds.put(R.id.lbl_sit_comercial_valor, 14);
        sViewsWithIds.put(R.id.lbl_color_precinto_valor, 15);
        sViewsWithIds.put(R.id.edit_uso_servicio_valor, 16);
        sViewsWithIds.put(R.id.lbl_giro_valor, 17);
        sViewsWithIds.put(R.id.lbl_serie_precinto_valor, 18);
        sViewsWithIds.put(R.id.lbl_ubicacion_medidor_valor, 19);
        sViewsWithIds.put(R.id.lbl_texto_alerta_valor, 20);
        sViewsWithIds.put(R.id.lbl_consumo_actual_valor, 21);
        sViewsWithIds.put(R.id.lbl_anomalia_valor, 22);
        sViewsWithIds.put(R.id.nota_valor, 23);
        sViewsWithIds.put(R.id.txt_observacion, 24);
        sViewsWithIds.put(R.id.image_ok, 25);
        sViewsWithIds.put(R.id.lectura, 26);
        sViewsWithIds.put(R.id.layout_ocr, 27);
        sViewsWithIds.put(R.id.img_show_map, 28);
    }

    public FragmentTabLecturaAgsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root at 0 plus the 28 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTabLecturaAgsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slots follow the base constructor's
        // parameter order, so slot 16 comes first as editUsoServicioValor and slot 0, the root,
        // becomes fomulario.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // Only the root was located by tag, so only its tag is reset.
        this.fomulario.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the lone flag, with no variable behind it, and it keeps the binding
                // pending until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no children to consult, so pending state is just a non-zero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 selects the fragment variable, and any other id returns false.
        if (18 == variableId) {
            setTabLecturaAgs((mx.com.quarano.enterprise.gwater.fragments.TabLecturaAgsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabLecturaAgs(@Nullable mx.com.quarano.enterprise.gwater.fragments.TabLecturaAgsFragment TabLecturaAgs) {
        // Only stores the reference: nothing reads it here, so no dirty bit is set and no rebind
        // is requested.
        this.mTabLecturaAgs = TabLecturaAgs;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass, and
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
