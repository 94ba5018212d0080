/*
 * Binds the three stop views of the botje_taxi_trip layout, whose root must be a RelativeLayout.
 * The one-argument inflate creates a detached view, and the three-argument form can also add it to
 * a parent. BusinessTaxiTripListItemBinding calls bind directly on an embedded copy of this
 * layout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.customviews.StopView;

public final class BotjeTaxiTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StopView aankomstStopView;

  @NonNull
  public final StopDividerView stopDividerView;

  @NonNull
  public final StopView vertrekStopView;

  private BotjeTaxiTripBinding(@NonNull RelativeLayout rootView,
      @NonNull StopView aankomstStopView, @NonNull StopDividerView stopDividerView,
      @NonNull StopView vertrekStopView) {
    this.rootView = rootView;
    this.aankomstStopView = aankomstStopView;
    this.stopDividerView = stopDividerView;
    this.vertrekStopView = vertrekStopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotjeTaxiTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no parent and no layout params taken
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotjeTaxiTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the returned View is the
    // layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.botje_taxi_trip, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotjeTaxiTripBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path below reports the first view that was
    // not found.
    missingId: {
      id = R.id.aankomstStopView;
      StopView aankomstStopView = rootView.findViewById(id);
      if (aankomstStopView == null) {
        break missingId;
      }

      id = R.id.stopDividerView;
      StopDividerView stopDividerView = rootView.findViewById(id);
      if (stopDividerView == null) {
        break missingId;
      }

      id = R.id.vertrekStopView;
      StopView vertrekStopView = rootView.findViewById(id);
      if (vertrekStopView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new BotjeTaxiTripBinding((RelativeLayout) rootView, aankomstStopView, stopDividerView,
          vertrekStopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
