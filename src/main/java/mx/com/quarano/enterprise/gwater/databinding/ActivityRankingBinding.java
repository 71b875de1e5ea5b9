/*
 * Binds the activity_ranking layout, exposing its card, bar chart, profile image and three labels
 * as final fields and holding one bindable RankingActivity variable. All the static inflate and
 * bind methods pass R.layout.activity_ranking to ViewDataBinding.inflateInternal or bind. When no
 * component is given, they use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * provides setPresenterRanking, and getPresenterRanking returns whatever that setter stored.
 */
package mx.com.quarano.enterprise.gwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.activities.RankingActivity;

public abstract class ActivityRankingBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardDataUsuario;

  @NonNull
  public final BarChart chartRanking;

  @NonNull
  public final ImageView imagePerfil;

  @NonNull
  public final TextView lblUsuarioNombre;

  @NonNull
  public final TextView lblUsuarioNumCapturas;

  @NonNull
  public final TextView lblUsuarioNumPuntos;

  @Bindable
  protected RankingActivity mPresenterRanking;

  /**
   * The subclass supplies the six views already cast from its bindings array, in this parameter
   * order. The order must line up with the subclass's slot table, or views end up in the wrong
   * fields.
   */
  protected ActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardDataUsuario, BarChart chartRanking, ImageView imagePerfil,
      TextView lblUsuarioNombre, TextView lblUsuarioNumCapturas, TextView lblUsuarioNumPuntos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDataUsuario = cardDataUsuario;
    this.chartRanking = chartRanking;
    this.imagePerfil = imagePerfil;
    this.lblUsuarioNombre = lblUsuarioNombre;
    this.lblUsuarioNumCapturas = lblUsuarioNumCapturas;
    this.lblUsuarioNumPuntos = lblUsuarioNumPuntos;
  }

  /**
   * Left abstract so the subclass decides how storing the variable affects its dirty state.
   */
  public abstract void setPresenterRanking(@Nullable RankingActivity PresenterRanking);

  @Nullable
  public RankingActivity getPresenterRanking() {
    return mPresenterRanking;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, and attaches the inflated view to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned view is detached until
    // the caller adds it somewhere.
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, null, false, component);
  }

  public static ActivityRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind returns for this view and the activity_ranking layout.
    return (ActivityRankingBinding)bind(component, view, R.layout.activity_ranking);
  }
}
