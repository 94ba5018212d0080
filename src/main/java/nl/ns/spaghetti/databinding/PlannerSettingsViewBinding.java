/*
 * Binds the planner_settings_view layout, whose root is a LinearLayout, to a single MaterialSwitch
 * field. inflate creates the tree and hands its root to bind, which requires the switch and throws
 * if it cannot find it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import nl.ns.spaghetti.R;

public final class PlannerSettingsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only required child. bind fails if the layout has no view with this ID.
   */
  @NonNull
  public final MaterialSwitch highlightFeaturesSwitch;

  private PlannerSettingsViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSwitch highlightFeaturesSwitch) {
    this.rootView = rootView;
    this.highlightFeaturesSwitch = highlightFeaturesSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannerSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach means the root's layout params are not taken from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannerSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.planner_settings_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannerSettingsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.highlightFeaturesSwitch;
      MaterialSwitch highlightFeaturesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (highlightFeaturesSwitch == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the switch is found, so a root of another type
      // throws ClassCastException here.
      return new PlannerSettingsViewBinding((LinearLayout) rootView, highlightFeaturesSwitch);
    }
    // Only one ID can be missing here, so the message always ends with id/highlightFeaturesSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
