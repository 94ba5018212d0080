/*
 * Binds the train_details_fragment layout to four custom views under a RelativeLayout root:
 * GoogleMapWrapperView, TrainDetailsActionsView, TrainDetailsView and TouchableWrapper. inflate
 * delegates to bind, which finds the four ids in order and throws NullPointerException naming the
 * first id with no matching descendant. The views are only located and typed here; none of their
 * own behaviour is touched.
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

import nl.ns.android.activity.trainradar.TrainDetailsView;
import nl.ns.android.activity.vertrektijden.TrainDetailsActionsView;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.spaghetti.R;

public final class TrainDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GoogleMapWrapperView mapWrapper;

  @NonNull
  public final TrainDetailsActionsView ritInfoActions;

  @NonNull
  public final TrainDetailsView ritInformatie;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  /**
   * Private, so instances come only from bind, after all four lookups have returned non-null.
   */
  private TrainDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull GoogleMapWrapperView mapWrapper, @NonNull TrainDetailsActionsView ritInfoActions,
      @NonNull TrainDetailsView ritInformatie, @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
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

  /**
   * Leaves the view without a parent; callers attach getRoot() themselves.
   */
  @NonNull
  public static TrainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as this layout's root. A parent, if given, only
    // informs the root's layout params and is joined below when attachToParent is set; that step
    // requires the parent to be non-null.
    View root = inflater.inflate(R.layout.train_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetailsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks decides which id a message reports: with mapWrapper and touchableWrapper
    // both missing, the mapWrapper name is reported.
    missingId: {
      id = R.id.mapWrapper;
      GoogleMapWrapperView mapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapper == null) {
        break missingId;
      }

      id = R.id.ritInfoActions;
      TrainDetailsActionsView ritInfoActions = ViewBindings.findChildViewById(rootView, id);
      if (ritInfoActions == null) {
        break missingId;
      }

      id = R.id.ritInformatie;
      TrainDetailsView ritInformatie = ViewBindings.findChildViewById(rootView, id);
      if (ritInformatie == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even when all four
      // children were found.
      return new TrainDetailsFragmentBinding((RelativeLayout) rootView, mapWrapper, ritInfoActions,
          ritInformatie, touchableWrapper);
    }
    // getResourceName maps the int id back to its package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
