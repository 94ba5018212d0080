/*
 * Wraps the taxi location screen layout in a binding that holds only its FrameLayout root. No
 * child views are looked up. Both inflate methods funnel into bind, which rejects null and casts
 * the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityZakelijkTaxiLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityZakelijkTaxiLocationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZakelijkTaxiLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZakelijkTaxiLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_zakelijk_taxi_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZakelijkTaxiLocationBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so without this check a null root would be stored and
    // break getRoot's non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FrameLayout, or the cast throws ClassCastException.
    return new ActivityZakelijkTaxiLocationBinding((FrameLayout) rootView);
  }
}
