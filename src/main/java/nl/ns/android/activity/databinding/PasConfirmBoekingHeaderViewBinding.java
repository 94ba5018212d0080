/*
 * Binds the pas_confirm_boeking_header_view layout to typed final fields. These are two
 * FrameLayouts named circle and circle2, plus text views for the header, the departure and arrival
 * stations and times, and the support tools title and text. bind looks up nine children by id in a
 * fixed order and takes pasLayout from the root itself. It builds the binding only after all nine
 * are found; otherwise it throws a NullPointerException with the resource name of the first
 * missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasConfirmBoekingHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final FrameLayout circle2;

  @NonNull
  public final TextViewExtended header;

  /**
   * Not a child: bind sets it to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout pasLayout;

  @NonNull
  public final TextViewExtended stationArrival;

  @NonNull
  public final TextViewExtended stationDeparture;

  @NonNull
  public final TextViewExtended supportTools;

  @NonNull
  public final TextViewExtended timeArrival;

  @NonNull
  public final TextViewExtended timeDeparture;

  @NonNull
  public final TextViewExtended titleSupportTools;

  private PasConfirmBoekingHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout circle, @NonNull FrameLayout circle2, @NonNull TextViewExtended header,
      @NonNull RelativeLayout pasLayout, @NonNull TextViewExtended stationArrival,
      @NonNull TextViewExtended stationDeparture, @NonNull TextViewExtended supportTools,
      @NonNull TextViewExtended timeArrival, @NonNull TextViewExtended timeDeparture,
      @NonNull TextViewExtended titleSupportTools) {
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

  /**
   * Passes a null parent and false, so the inflated root is unattached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static PasConfirmBoekingHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasConfirmBoekingHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater never adds the view itself. The parent, when
    // given, still supplies layout parameters, and the addView below attaches the root once when
    // requested.
    View root = inflater.inflate(R.layout.pas_confirm_boeking_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasConfirmBoekingHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so the error path after the block knows which one
    // failed. For example, if supportTools is absent but every earlier view exists, the exception
    // names supportTools and the later time and title views are never searched.
    missingId: {
      id = R.id.circle;
      FrameLayout circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      FrameLayout circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewExtended header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root of another type fails with
      // ClassCastException even if a later child is missing.
      RelativeLayout pasLayout = (RelativeLayout) rootView;

      id = R.id.station_arrival;
      TextViewExtended stationArrival = rootView.findViewById(id);
      if (stationArrival == null) {
        break missingId;
      }

      id = R.id.station_departure;
      TextViewExtended stationDeparture = rootView.findViewById(id);
      if (stationDeparture == null) {
        break missingId;
      }

      id = R.id.supportTools;
      TextViewExtended supportTools = rootView.findViewById(id);
      if (supportTools == null) {
        break missingId;
      }

      id = R.id.time_arrival;
      TextViewExtended timeArrival = rootView.findViewById(id);
      if (timeArrival == null) {
        break missingId;
      }

      id = R.id.time_departure;
      TextViewExtended timeDeparture = rootView.findViewById(id);
      if (timeDeparture == null) {
        break missingId;
      }

      id = R.id.title_supportTools;
      TextViewExtended titleSupportTools = rootView.findViewById(id);
      if (titleSupportTools == null) {
        break missingId;
      }

      return new PasConfirmBoekingHeaderViewBinding((RelativeLayout) rootView, circle, circle2,
          header, pasLayout, stationArrival, stationDeparture, supportTools, timeArrival,
          timeDeparture, titleSupportTools);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
