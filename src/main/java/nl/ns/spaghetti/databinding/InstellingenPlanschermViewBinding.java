/*
 * Binds the layout R.layout.instellingen_planscherm_view, a LinearLayout root with one
 * SwitchCompat, to typed fields. inflate builds the tree and passes it to bind. bind looks up
 * highlightFeaturesSwitch by id and returns a binding. If the switch is absent, it throws a
 * NullPointerException carrying the resource name of that id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenPlanschermViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. parent provides layout
    // parameters, and if attachToParent is true it must be non-null for addView below.
    View root = inflater.inflate(R.layout.instellingen_planscherm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenPlanschermViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.highlightFeaturesSwitch;
      SwitchCompat highlightFeaturesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (highlightFeaturesSwitch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new InstellingenPlanschermViewBinding((LinearLayout) rootView,
          highlightFeaturesSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
