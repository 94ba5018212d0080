/*
 * Wraps the activity_train_detection_more_information layout, exposing its root RelativeLayout
 * plus a fragment container, a MainTabNavigator and a toolbar as typed fields. Inflating hands the
 * root to bind, which resolves the three children in that order. It constructs the binding only
 * when each is found, and otherwise throws with the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityTrainDetectionMoreInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.fragment_container, so the field name differs from the layout id; renaming
   * either side must keep that mapping.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTrainDetectionMoreInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MainTabNavigator mainTabNavigator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainTabNavigator = mainTabNavigator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainDetectionMoreInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainDetectionMoreInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the layout root is returned for bind; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_train_detection_more_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainDetectionMoreInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only once the fragment container exists; if it were missing, id would remain
      // R.id.fragment_container for the error message.
      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a view that is not a RelativeLayout.
      return new ActivityTrainDetectionMoreInformationBinding((RelativeLayout) rootView,
          fragmentContainer, mainTabNavigator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
