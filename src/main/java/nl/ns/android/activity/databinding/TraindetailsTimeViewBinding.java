/*
 * Binds a layout whose two train time views are inflated straight into a caller-supplied parent,
 * which then serves as the binding's root. inflate attaches the views first and then calls bind on
 * the parent. bind looks for the arrival time view first and the departure time view second. The
 * first one it cannot find is reported by resource name in a thrown NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.times.TreinTijdView;

public final class TraindetailsTimeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TreinTijdView arrivalTime;

  @NonNull
  public final TreinTijdView departureTime;

  private TraindetailsTimeViewBinding(@NonNull View rootView, @NonNull TreinTijdView arrivalTime,
      @NonNull TreinTijdView departureTime) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.departureTime = departureTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TraindetailsTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.traindetails_time_view, parent);
    // Binding parent makes getRoot return the caller's container, in which both time views are now
    // children.
    return bind(parent);
  }

  @NonNull
  public static TraindetailsTimeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast to TreinTijdView throws ClassCastException if a view with this ID exists but is
      // of another type.
      TreinTijdView arrivalTime = (TreinTijdView) rootView.findViewById(R.id.arrivalTime);
      if (arrivalTime == null) {
        id = R.id.arrivalTime;
        break missingId;
      }

      TreinTijdView departureTime = (TreinTijdView) rootView.findViewById(R.id.departureTime);
      if (departureTime == null) {
        // Reached only when arrivalTime was found, so the message can name at most one missing
        // view.
        id = R.id.departureTime;
        break missingId;
      }

      return new TraindetailsTimeViewBinding(rootView, arrivalTime, departureTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
