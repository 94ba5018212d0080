/*
 * View binding for the btm_stop_activity layout: inflate builds the layout and passes its root to
 * bind, which looks up the one required child, departure_times, and wraps both in a holder. If
 * that child is not found, bind throws a NullPointerException that names its resource.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.stop.BtmStopDetailsView;
import nl.ns.feature.departures.stop.R;

public final class BtmStopActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BtmStopDetailsView departureTimes;

  private BtmStopActivityBinding(@NonNull FrameLayout rootView,
      @NonNull BtmStopDetailsView departureTimes) {
    this.rootView = rootView;
    this.departureTimes = departureTimes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmStopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmStopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and attached by hand afterwards; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.btm_stop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmStopActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the resource that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.departure_times;
      BtmStopDetailsView departureTimes = ViewBindings.findChildViewById(rootView, id);
      if (departureTimes == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind only accepts a root of that type.
      return new BtmStopActivityBinding((FrameLayout) rootView, departureTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
