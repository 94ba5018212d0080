/*
 * Maps book_travel_assistance_header_view onto ten typed fields. The RelativeLayout root is
 * exposed as booking, and nine children are found by id: two FrameLayouts and seven TextViews.
 * inflate creates the tree and hands it to bind. bind takes the root first, then looks up each
 * child in a fixed order. It returns a binding only if all nine children are present, and
 * otherwise throws naming the first one that is missing.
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

public final class BookTravelAssistanceHeaderViewBinding implements ViewBinding {
  /**
   * The same RelativeLayout instance as booking, so getRoot and booking return one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id. bind fills it by casting the root, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout booking;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final FrameLayout circle2;

  @NonNull
  public final TextView header;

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

  /**
   * Arguments arrive in the order bind finds them. They are stored without checks, since bind is
   * the only caller and reaches this constructor only after every lookup returned non-null.
   */
  private BookTravelAssistanceHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booking, @NonNull FrameLayout circle, @NonNull FrameLayout circle2,
      @NonNull TextView header, @NonNull TextView stationArrival,
      @NonNull TextView stationDeparture, @NonNull TextView supportTools,
      @NonNull TextView timeArrival, @NonNull TextView timeDeparture,
      @NonNull TextView titleSupportTools) {
    this.rootView = rootView;
    this.booking = booking;
    this.circle = circle;
    this.circle2 = circle2;
    this.header = header;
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
  public static BookTravelAssistanceHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params. The caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookTravelAssistanceHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent affects only layout params. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_travel_assistance_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookTravelAssistanceHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the nine lookups, from circle to title_supportTools. A break leaves
    // the resource of the first absent view in id.
    missingId: {
      // The root cast happens before any lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, before any missing view can be reported.
      RelativeLayout booking = (RelativeLayout) rootView;

      id = R.id.circle;
      FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // Looked up only after circle is found. If both frames are missing, circle is the one
      // reported.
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

      // This resource uses snake_case while the field uses camelCase: station_arrival is stored as
      // stationArrival. Renaming the id in the layout requires changing this lookup too.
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

      // This is the last check. Passing it means all nine children exist, so the constructor
      // receives no nulls.
      id = R.id.title_supportTools;
      TextView titleSupportTools = ViewBindings.findChildViewById(rootView, id);
      if (titleSupportTools == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts yield the same object as
      // booking.
      return new BookTravelAssistanceHeaderViewBinding((RelativeLayout) rootView, booking, circle,
          circle2, header, stationArrival, stationDeparture, supportTools, timeArrival,
          timeDeparture, titleSupportTools);
    }
    // Reached only through a break. The resource name identifies which of the nine views the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
