/*
 * Binds the arrivalTime and departureTime views of a time layout. inflate adds the layout's
 * content into the given parent and binds that parent, so getRoot returns the parent. bind alone
 * works on any existing view that already contains both children.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.time.AbsoluteTimeView;
import nl.ns.spaghetti.R;

public final class TrainDetailsTimeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AbsoluteTimeView arrivalTime;

  @NonNull
  public final AbsoluteTimeView departureTime;

  private TrainDetailsTimeViewBinding(@NonNull View rootView,
      @NonNull AbsoluteTimeView arrivalTime, @NonNull AbsoluteTimeView departureTime) {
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
  public static TrainDetailsTimeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // arrivalTime is checked first, so a layout that lacks both times reports only arrivalTime.
    missingId: {
      id = R.id.arrivalTime;
      AbsoluteTimeView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departureTime;
      AbsoluteTimeView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      return new TrainDetailsTimeViewBinding(rootView, arrivalTime, departureTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainDetailsTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the inflated content has nowhere else to go; the
    // caller's parent also becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.train_details_time_view, parent);
    return TrainDetailsTimeViewBinding.bind(parent);
  }
}
