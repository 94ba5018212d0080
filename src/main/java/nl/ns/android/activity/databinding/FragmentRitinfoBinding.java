/*
 * Binds the fragment_ritinfo layout, a RelativeLayout root holding a map wrapper, a touch wrapper,
 * two ride-information views and a plain View, to typed fields. Both inflate overloads inflate
 * without attaching and then pass the root to bind. bind resolves the five children one after
 * another and builds the binding only if every one of them exists. Otherwise it throws
 * NullPointerException carrying the resource name of the first absent id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.RitInformatieView;
import nl.ns.android.activity.vertrektijden.RitInfoActions;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;

public final class FragmentRitinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final GoogleMapWrapperView mapWrapper;

  @NonNull
  public final RitInfoActions ritInfoActions;

  @NonNull
  public final RitInformatieView ritInformatie;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  private FragmentRitinfoBinding(@NonNull RelativeLayout rootView, @NonNull View dummyView,
      @NonNull GoogleMapWrapperView mapWrapper, @NonNull RitInfoActions ritInfoActions,
      @NonNull RitInformatieView ritInformatie, @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.mapWrapper = mapWrapper;
    this.ritInfoActions = ritInfoActions;
    this.ritInformatie = ritInformatie;
    this.touchableWrapper = touchableWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRitinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRitinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the inflater returns the layout root itself, which is what
    // bind expects; the parent, if given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_ritinfo, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so a null parent combined with attachToParent true
      // fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRitinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dummyView;
      // Because this lookup is typed as plain View, a view of any class with this id passes; only
      // its absence fails.
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.mapWrapper;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      GoogleMapWrapperView mapWrapper = rootView.findViewById(id);
      if (mapWrapper == null) {
        break missingId;
      }

      id = R.id.ritInfoActions;
      RitInfoActions ritInfoActions = rootView.findViewById(id);
      if (ritInfoActions == null) {
        break missingId;
      }

      id = R.id.ritInformatie;
      RitInformatieView ritInformatie = rootView.findViewById(id);
      if (ritInformatie == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      // This is the last check: a layout missing only touchableWrapper still throws, after the
      // four earlier lookups have succeeded.
      TouchableWrapper touchableWrapper = rootView.findViewById(id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all
      // children were found.
      return new FragmentRitinfoBinding((RelativeLayout) rootView, dummyView, mapWrapper,
          ritInfoActions, ritInformatie, touchableWrapper);
    }
    // Converts the id of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
