/*
 * Binds the item_feature_flag layout: a ConstraintLayout root with a title, a description and a
 * SwitchCompat, found once in bind and held as final fields. The inflate overloads inflate the
 * layout and delegate to bind, which throws if any of the three is missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ItemFeatureFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featureFlagDescription;

  @NonNull
  public final SwitchCompat featureFlagSwitch;

  @NonNull
  public final TextView featureFlagTitle;

  private ItemFeatureFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featureFlagDescription, @NonNull SwitchCompat featureFlagSwitch,
      @NonNull TextView featureFlagTitle) {
    this.rootView = rootView;
    this.featureFlagDescription = featureFlagDescription;
    this.featureFlagSwitch = featureFlagSwitch;
    this.featureFlagTitle = featureFlagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_feature_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureFlagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss: with featureFlagSwitch absent, id is left at
    // R.id.featureFlagSwitch and featureFlagTitle is never searched for.
    missingId: {
      id = R.id.featureFlagDescription;
      TextView featureFlagDescription = rootView.findViewById(id);
      if (featureFlagDescription == null) {
        break missingId;
      }

      id = R.id.featureFlagSwitch;
      SwitchCompat featureFlagSwitch = rootView.findViewById(id);
      if (featureFlagSwitch == null) {
        break missingId;
      }

      id = R.id.featureFlagTitle;
      TextView featureFlagTitle = rootView.findViewById(id);
      if (featureFlagTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemFeatureFlagBinding((ConstraintLayout) rootView, featureFlagDescription,
          featureFlagSwitch, featureFlagTitle);
    }
    // The numeric id is resolved to its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
