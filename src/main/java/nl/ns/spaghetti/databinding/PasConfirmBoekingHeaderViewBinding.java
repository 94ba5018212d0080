/*
 * Binds the pas_confirm_boeking_header_view layout to typed fields for its text views and frames.
 * inflate builds the view unattached, adds it to the parent only when asked, and hands it to bind.
 * bind resolves each child by id in a fixed order. At the first child that is missing, it stops
 * and throws with that id's resource name. The RelativeLayout root is exposed twice, through
 * getRoot and through the pasLayout field.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class PasConfirmBoekingHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final FrameLayout circle2;

  @NonNull
  public final TextView header;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so pasLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout pasLayout;

  @NonNull
  public final TextView stationArrival;

  @NonNull
  public final TextView stationDeparture;

  @NonNull
  public final TextView supportTools;

  @NonNull
  public final TextView timeArrival;

  @NonNull
  public final TextView timeDeparture;

  @NonNull
  public final TextView titleSupportTools;

  private PasConfirmBoekingHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout circle, @NonNull FrameLayout circle2, @NonNull TextView header,
      @NonNull RelativeLayout pasLayout, @NonNull TextView stationArrival,
      @NonNull TextView stationDeparture, @NonNull TextView supportTools,
      @NonNull TextView timeArrival, @NonNull TextView timeDeparture,
      @NonNull TextView titleSupportTools) {
    this.rootView = rootView;
    this.circle = circle;
    this.circle2 = circle2;
    this.header = header;
    this.pasLayout = pasLayout;
    this.stationArrival = stationArrival;
    this.stationDeparture = stationDeparture;
    this.supportTools = supportTools;
    this.timeArrival = timeArrival;
    this.timeDeparture = timeDeparture;
    this.titleSupportTools = titleSupportTools;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasConfirmBoekingHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasConfirmBoekingHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params. The attaching
    // is left to addView, so the inflated root view is what gets bound.
    View root = inflater.inflate(R.layout.pas_confirm_boeking_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasConfirmBoekingHeaderViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups run strictly in sequence, so once one fails, the views after it are never searched.
    missingId: {
      id = R.id.circle;
      FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      FrameLayout circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // pasLayout needs no lookup or null check because it is the root view, cast directly. If the
      // root is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout pasLayout = (RelativeLayout) rootView;

      id = R.id.station_arrival;
      TextView stationArrival = ViewBindings.findChildViewById(rootView, id);
      if (stationArrival == null) {
        break missingId;
      }

      id = R.id.station_departure;
      TextView stationDeparture = ViewBindings.findChildViewById(rootView, id);
      if (stationDeparture == null) {
        break missingId;
      }

      id = R.id.supportTools;
      TextView supportTools = ViewBindings.findChildViewById(rootView, id);
      if (supportTools == null) {
        break missingId;
      }

      id = R.id.time_arrival;
      TextView timeArrival = ViewBindings.findChildViewById(rootView, id);
      if (timeArrival == null) {
        break missingId;
      }

      id = R.id.time_departure;
      TextView timeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (timeDeparture == null) {
        break missingId;
      }

      id = R.id.title_supportTools;
      TextView titleSupportTools = ViewBindings.findChildViewById(rootView, id);
      if (titleSupportTools == null) {
        break missingId;
      }

      return new PasConfirmBoekingHeaderViewBinding((RelativeLayout) rootView, circle, circle2,
          header, pasLayout, stationArrival, stationDeparture, supportTools, timeArrival,
          timeDeparture, titleSupportTools);
    }
    // For example, if circle and circle2 are found but header is not, id is R.id.header.
    // getResourceName then returns its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
