/*
 * Binds a layout whose root is a LinearLayout holding one required SwitchCompat. Both inflate
 * overloads end in bind, which throws naming the switch's id if it is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class InstellingenPlanschermViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat highlightFeaturesSwitch;

  private InstellingenPlanschermViewBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat highlightFeaturesSwitch) {
    this.rootView = rootView;
    this.highlightFeaturesSwitch = highlightFeaturesSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstellingenPlanschermViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenPlanschermViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, so the returned view is
    // the layout's own root and is what bind receives.
    View root = inflater.inflate(R.layout.instellingen_planscherm_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenPlanschermViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.highlightFeaturesSwitch;
      SwitchCompat highlightFeaturesSwitch = (SwitchCompat) rootView.findViewById(id);
      if (highlightFeaturesSwitch == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new InstellingenPlanschermViewBinding((LinearLayout) rootView, highlightFeaturesSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
