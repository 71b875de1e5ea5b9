/*
 * Resolves data-binding objects for this app's layouts. A static SparseIntArray turns each
 * R.layout id into a small internal id from 1 to 19. getDataBinder switches on that id, then
 * checks the root view's tag string to pick the concrete binding class, and throws when the tag is
 * missing or does not match. Two holder classes answer the reverse questions: which layout a tag
 * names, and which property name a numeric BR id stands for. collectDependencies chains in the
 * mapper from the data-binding library's baseAdapters package.
 */
package mx.com.quarano.enterprise.gwater;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.com.quarano.enterprise.gwater.databinding.ActivityNotificationBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.ActivityRankingBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.ActivityTomarLecturaAgsBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.ConsumoLayoutBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.ConsumoLayoutBindingLandImpl;
import mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentAdvertenciaCapturaBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentConsumoBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentEvidenciaAltoConsBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentEvidenciaBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentExisteCapturaBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.ExpandSincronziacionDialogBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabActualizacionBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabLecturaAgsBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabRegistroBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabUbicacionBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.ItemNotificationBindingImpl;
import mx.com.quarano.enterprise.gwater.databinding.WorkingRecyclerBindingImpl;

/**
 * Maps the app's layout resources to their generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper{
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean that a layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATION = 1;

  private static final int LAYOUT_ACTIVITYRANKING = 2;

  private static final int LAYOUT_ACTIVITYTOMARLECTURAAGS = 3;

  private static final int LAYOUT_CONSUMOLAYOUT = 4;

  private static final int LAYOUT_CUSTOMCAMERABUTTON = 5;

  private static final int LAYOUT_CUSTOMDROPDOWN = 6;

  private static final int LAYOUT_CUSTOMINPUTTEXT = 7;

  private static final int LAYOUT_DIALOGFRAGMENTADVERTENCIACAPTURA = 8;

  private static final int LAYOUT_DIALOGFRAGMENTCONSUMO = 9;

  private static final int LAYOUT_DIALOGFRAGMENTEVIDENCIA = 10;

  private static final int LAYOUT_DIALOGFRAGMENTEVIDENCIAALTOCONS = 11;

  private static final int LAYOUT_DIALOGFRAGMENTEXISTECAPTURA = 12;

  private static final int LAYOUT_EXPANDSINCRONZIACIONDIALOG = 13;

  private static final int LAYOUT_FRAGMENTTABACTUALIZACION = 14;

  private static final int LAYOUT_FRAGMENTTABLECTURAAGS = 15;

  private static final int LAYOUT_FRAGMENTTABREGISTRO = 16;

  private static final int LAYOUT_FRAGMENTTABUBICACION = 17;

  private static final int LAYOUT_ITEMNOTIFICATION = 18;

  private static final int LAYOUT_WORKINGRECYCLER = 19;

  /**
   * Capacity 19 matches the nineteen put calls below, one per internal id, so the array does not
   * need to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are resource ids and values are the internal constants; the switch in getDataBinder
    // depends on each internal id appearing once here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tomar_lectura_ags, LAYOUT_ACTIVITYTOMARLECTURAAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consumo_layout, LAYOUT_CONSUMOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_camera_button, LAYOUT_CUSTOMCAMERABUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dropdown, LAYOUT_CUSTOMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_input_text, LAYOUT_CUSTOMINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_advertencia_captura, LAYOUT_DIALOGFRAGMENTADVERTENCIACAPTURA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_consumo, LAYOUT_DIALOGFRAGMENTCONSUMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_evidencia, LAYOUT_DIALOGFRAGMENTEVIDENCIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_evidencia_alto_cons, LAYOUT_DIALOGFRAGMENTEVIDENCIAALTOCONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_existe_captura, LAYOUT_DIALOGFRAGMENTEXISTECAPTURA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expand_sincronziacion_dialog, LAYOUT_EXPANDSINCRONZIACIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_actualizacion, LAYOUT_FRAGMENTTABACTUALIZACION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_lectura_ags, LAYOUT_FRAGMENTTABLECTURAAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_registro, LAYOUT_FRAGMENTTABREGISTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_ubicacion, LAYOUT_FRAGMENTTABUBICACION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.working_recycler, LAYOUT_WORKINGRECYCLER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0, which skips the whole block and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view records which layout folder and file the view came from, and it
      // selects the binding class below.
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag cannot be told apart from other variants, so
      // the method fails instead of guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own exact tag strings; a view from a different layout that is
      // passed with this layout's id reaches the IllegalArgumentException with the tag it carried.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOMARLECTURAAGS: {
          if ("layout/activity_tomar_lectura_ags_0".equals(tag)) {
            return new ActivityTomarLecturaAgsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tomar_lectura_ags is invalid. Received: " + tag);
        }
        // This is the only layout with two variants. A view inflated from the landscape folder
        // carries the tag layout-land/consumo_layout_0 and gets ConsumoLayoutBindingLandImpl,
        // while the default folder's tag gets ConsumoLayoutBindingImpl.
        case  LAYOUT_CONSUMOLAYOUT: {
          if ("layout/consumo_layout_0".equals(tag)) {
            return new ConsumoLayoutBindingImpl(component, view);
          }
          if ("layout-land/consumo_layout_0".equals(tag)) {
            return new ConsumoLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for consumo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCAMERABUTTON: {
          if ("layout/custom_camera_button_0".equals(tag)) {
            return new CustomCameraButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_camera_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDROPDOWN: {
          if ("layout/custom_dropdown_0".equals(tag)) {
            return new CustomDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMINPUTTEXT: {
          if ("layout/custom_input_text_0".equals(tag)) {
            return new CustomInputTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTADVERTENCIACAPTURA: {
          if ("layout/dialog_fragment_advertencia_captura_0".equals(tag)) {
            return new DialogFragmentAdvertenciaCapturaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_advertencia_captura is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCONSUMO: {
          if ("layout/dialog_fragment_consumo_0".equals(tag)) {
            return new DialogFragmentConsumoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_consumo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTEVIDENCIA: {
          if ("layout/dialog_fragment_evidencia_0".equals(tag)) {
            return new DialogFragmentEvidenciaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_evidencia is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTEVIDENCIAALTOCONS: {
          if ("layout/dialog_fragment_evidencia_alto_cons_0".equals(tag)) {
            return new DialogFragmentEvidenciaAltoConsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_evidencia_alto_cons is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTEXISTECAPTURA: {
          if ("layout/dialog_fragment_existe_captura_0".equals(tag)) {
            return new DialogFragmentExisteCapturaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_existe_captura is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDSINCRONZIACIONDIALOG: {
          if ("layout/expand_sincronziacion_dialog_0".equals(tag)) {
            return new ExpandSincronziacionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expand_sincronziacion_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABACTUALIZACION: {
          if ("layout/fragment_tab_actualizacion_0".equals(tag)) {
            return new FragmentTabActualizacionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_actualizacion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLECTURAAGS: {
          if ("layout/fragment_tab_lectura_ags_0".equals(tag)) {
            return new FragmentTabLecturaAgsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_lectura_ags is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABREGISTRO: {
          if ("layout/fragment_tab_registro_0".equals(tag)) {
            return new FragmentTabRegistroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_registro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABUBICACION: {
          if ("layout/fragment_tab_ubicacion_0".equals(tag)) {
            return new FragmentTabUbicacionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_ubicacion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKINGRECYCLER: {
          if ("layout/working_recycler_0".equals(tag)) {
            return new WorkingRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for working_recycler is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the given layout id.
    return null;
  }

  /**
   * For a group of root views only the first view's tag is read, and it is checked just for null.
   * After that check the method returns null for every layout, so no binding object is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the array is indexed, which avoids an index error
    // on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The table is keyed by the full tag string. Both layout/consumo_layout_0 and
    // layout-land/consumo_layout_0 resolve to the same R.layout.consumo_layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 20, so unknown ids come back as null
    // rather than an empty string.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, so its capacity is set to 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder is initialised by the JVM on first access, so the table is only filled the
   * first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 21 covers ids 0 to 20, one put call each.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 is the _all entry, which stands for every bindable property at once; the others map
      // ids 1 to 20 to property names.
      sKeys.put(0, "_all");
      sKeys.put(1, "dialogConsumo");
      sKeys.put(2, "emptyMessage");
      sKeys.put(3, "emptyResource");
      sKeys.put(4, "emptyTitle");
      sKeys.put(5, "errorMessage");
      sKeys.put(6, "errorResource");
      sKeys.put(7, "errorTitle");
      sKeys.put(8, "evidenciaAltoConsDialog");
      sKeys.put(9, "eviendiaDialog");
      sKeys.put(10, "item_notification");
      sKeys.put(11, "lecturaAgs");
      sKeys.put(12, "notificacion");
      sKeys.put(13, "presenter");
      sKeys.put(14, "presenterRanking");
      sKeys.put(15, "presenterSicnronizacion");
      sKeys.put(16, "state");
      sKeys.put(17, "tabActualizacionAgs");
      sKeys.put(18, "tabLecturaAgs");
      sKeys.put(19, "tabRegistro");
      sKeys.put(20, "tabUbicacionAgs");
    }
  }

  /**
   * Like the BR holder, this map is filled on the first call to getLayoutId, not when the outer
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * It holds 20 tags, one more than the 19 layouts, because consumo_layout has both a default
     * and a landscape tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_tomar_lectura_ags_0", R.layout.activity_tomar_lectura_ags);
      sKeys.put("layout/consumo_layout_0", R.layout.consumo_layout);
      sKeys.put("layout-land/consumo_layout_0", R.layout.consumo_layout);
      sKeys.put("layout/custom_camera_button_0", R.layout.custom_camera_button);
      sKeys.put("layout/custom_dropdown_0", R.layout.custom_dropdown);
      sKeys.put("layout/custom_input_text_0", R.layout.custom_input_text);
      sKeys.put("layout/dialog_fragment_advertencia_captura_0", R.layout.dialog_fragment_advertencia_captura);
      sKeys.put("layout/dialog_fragment_consumo_0", R.layout.dialog_fragment_consumo);
      sKeys.put("layout/dialog_fragment_evidencia_0", R.layout.dialog_fragment_evidencia);
      sKeys.put("layout/dialog_fragment_evidencia_alto_cons_0", R.layout.dialog_fragment_evidencia_alto_cons);
      sKeys.put("layout/dialog_fragment_existe_captura_0", R.layout.dialog_fragment_existe_captura);
      sKeys.put("layout/expand_sincronziacion_dialog_0", R.layout.expand_sincronziacion_dialog);
      sKeys.put("layout/fragment_tab_actualizacion_0", R.layout.fragment_tab_actualizacion);
      sKeys.put("layout/fragment_tab_lectura_ags_0", R.layout.fragment_tab_lectura_ags);
      sKeys.put("layout/fragment_tab_registro_0", R.layout.fragment_tab_registro);
      sKeys.put("layout/fragment_tab_ubicacion_0", R.layout.fragment_tab_ubicacion);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/working_recycler_0", R.layout.working_recycler);
    }
  }
}
