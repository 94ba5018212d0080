/*
 * Holds typed references to the views of the pas_overview_phonemediator_view layout: its root
 * LinearLayout, a bookings list view and a tab layout. Both inflate overloads build the view tree
 * and then call bind; a caller that already has the root view can call bind directly. bind looks
 * up each required child once and throws if one is missing, so every public field is non-null once
 * the object exists.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import nl.ns.component.travelassistance.overview.TravelAssistanceBookingOverviewListView;
import nl.ns.spaghetti.R;

public final class PasOverviewPhonemediatorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root to LinearLayout and passes it
   * in under both names.
   */
  @NonNull
  public final LinearLayout bookingDetails;

  @NonNull
  public final TravelAssistanceBookingOverviewListView bookings;

  @NonNull
  public final TabLayout tabLayout;

  private PasOverviewPhonemediatorViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookingDetails, @NonNull TravelAssistanceBookingOverviewListView bookings,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.bookings = bookings;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasOverviewPhonemediatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasOverviewPhonemediatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params; addView
    // below attaches it. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.pas_overview_phonemediator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasOverviewPhonemediatorViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so leaving this block through a break reports the
    // view that was missing.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-ID error.
      LinearLayout bookingDetails = (LinearLayout) rootView;

      id = R.id.bookings;
      TravelAssistanceBookingOverviewListView bookings = ViewBindings.findChildViewById(rootView, id);
      if (bookings == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new PasOverviewPhonemediatorViewBinding((LinearLayout) rootView, bookingDetails,
          bookings, tabLayout);
    }
    // getResourceName returns a package:type/entry name, so if the bookings view is absent the
    // message ends with id/bookings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
