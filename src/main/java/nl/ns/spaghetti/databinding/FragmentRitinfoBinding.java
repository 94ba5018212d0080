/*
 * Binds the ritinfo layout to five typed child views under a RelativeLayout root: a plain View, a
 * GoogleMapWrapperView, a RitInfoActions, a RitInformatieView and a TouchableWrapper. Callers get
 * an instance from inflate, which builds R.layout.fragment_ritinfo and passes its root to bind, or
 * from bind on an existing tree. bind finds each child by id in declaration order. It throws a
 * NullPointerException naming the first id it cannot resolve, so every public field of a returned
 * binding is non-null.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.trainradar.RitInformatieView;
import nl.ns.android.activity.vertrektijden.RitInfoActions;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.spaghetti.R;

public final class FragmentRitinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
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
    // Inflates with no parent and no attaching, so the root carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRitinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root rather than parent, and bind needs
    // that root. Attaching, if requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ritinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRitinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.mapWrapper;
      GoogleMapWrapperView mapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapper == null) {
        break missingId;
      }

      id = R.id.ritInfoActions;
      RitInfoActions ritInfoActions = ViewBindings.findChildViewById(rootView, id);
      if (ritInfoActions == null) {
        break missingId;
      }

      id = R.id.ritInformatie;
      RitInformatieView ritInformatie = ViewBindings.findChildViewById(rootView, id);
      if (ritInformatie == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // Reached once all five lookups succeed. A root that is not a RelativeLayout fails this cast
      // with ClassCastException.
      return new FragmentRitinfoBinding((RelativeLayout) rootView, dummyView, mapWrapper,
          ritInfoActions, ritInformatie, touchableWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
