/*
 * Binds the departure time, arrow and arrival time views of a travel-option time row. inflate
 * merges the layout into a parent and then binds that parent. bind finds the three children in
 * order, builds the binding only when all are present, and otherwise reports the id it stopped at.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.spaghetti.R;

public final class ViewReismogelijkheidTimeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TreinTijdView arrivalTime;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TreinTijdView departureTime;

  private ViewReismogelijkheidTimeViewBinding(@NonNull View rootView,
      @NonNull TreinTijdView arrivalTime, @NonNull AppCompatImageView arrow,
      @NonNull TreinTijdView departureTime) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.arrow = arrow;
    this.departureTime = departureTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookup order is arrivalTime, arrow, departureTime, which differs from the constructor's
   * parameter order. Only the first missing view is reported.
   */
  @NonNull
  public static ViewReismogelijkheidTimeViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.arrivalTime;
      TreinTijdView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TreinTijdView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      return new ViewReismogelijkheidTimeViewBinding(rootView, arrivalTime, arrow,
          departureTime);
    }
    // For example, if only departureTime is missing, id equals R.id.departureTime, and the
    // exception names that resource after both earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewReismogelijkheidTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the row's children to parent and returns parent, which is why parent rather than the
    // inflated layout is passed to bind.
    inflater.inflate(R.layout.view_reismogelijkheid_time_view, parent);
    return ViewReismogelijkheidTimeViewBinding.bind(parent);
  }
}
