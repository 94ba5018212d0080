/*
 * Binds the item_maintenance_detail_timespan layout, whose ConstraintLayout root holds two
 * TextViews, description and title. All creation goes through bind, either after inflating or for
 * an existing view. bind checks the children in a fixed order and builds the binding only when
 * both exist, so callers can use both fields without null checks.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ItemMaintenanceDetailTimespanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ItemMaintenanceDetailTimespanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceDetailTimespanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceDetailTimespanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned root is the inflated layout itself, which is what bind
    // needs; attaching to parent happens afterwards and only if requested.
    View root = inflater.inflate(R.layout.item_maintenance_detail_timespan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceDetailTimespanBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // If description was found but title was not, id now holds the title ID and the error names
      // title.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast means bind accepts only views whose root is that type; any other
      // root throws a ClassCastException.
      return new ItemMaintenanceDetailTimespanBinding((ConstraintLayout) rootView, description,
          title);
    }
    // getResourceName needs the view's Resources to turn the numeric ID into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
