/*
 * Binds a time row made of a departure TreinTijdView, an arrival TreinTijdView and an arrow image
 * between them. inflate adds the layout's views into the given parent and binds that parent, while
 * bind accepts any tree that holds the three IDs. The lookups run in the order arrivalTime, arrow,
 * departureTime, and the first missing one is reported in a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.times.TreinTijdView;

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

  @NonNull
  public static ViewReismogelijkheidTimeViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched for, so that after a break the message names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.arrivalTime;
      TreinTijdView arrivalTime = (TreinTijdView) rootView.findViewById(id);
      if (arrivalTime == null) {
        break missingId;
      }

      // The arrow is a plain AppCompatImageView; the cast throws ClassCastException if the view
      // with this ID has another type.
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TreinTijdView departureTime = (TreinTijdView) rootView.findViewById(id);
      if (departureTime == null) {
        break missingId;
      }

      return new ViewReismogelijkheidTimeViewBinding(rootView, arrivalTime, arrow, departureTime);
    }
    // getResourceName maps the failing integer ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewReismogelijkheidTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent and parent is returned, so bind finds them as parent's
    // descendants.
    inflater.inflate(R.layout.view_reismogelijkheid_time_view, parent);
    return bind(parent);
  }
}
