/*
 * Binds the pas_overview_phonemediator_view layout to typed fields: a PasBookingOverviewListView,
 * a TabLayout and the root LinearLayout, which is exposed both through getRoot and as pasLayout.
 * inflate builds the tree without attaching it, adds it to the parent only when attachToParent is
 * true, and then delegates to bind. bind searches the tree for the list and the tab layout by ID
 * in that order. It throws a NullPointerException carrying the resource name of the first one it
 * cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.overview.PasBookingOverviewListView;

public final class PasOverviewPhonemediatorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasBookingOverviewListView bookings;

  @NonNull
  public final LinearLayout pasLayout;

  @NonNull
  public final TabLayout tabLayout;

  private PasOverviewPhonemediatorViewBinding(@NonNull LinearLayout rootView,
      @NonNull PasBookingOverviewListView bookings, @NonNull LinearLayout pasLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bookings = bookings;
    this.pasLayout = pasLayout;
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
    // The parent is passed so the root receives layout parameters from it, even though attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.pas_overview_phonemediator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasOverviewPhonemediatorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookings;
      PasBookingOverviewListView bookings = rootView.findViewById(id);
      if (bookings == null) {
        break missingId;
      }

      // The root view itself is the pasLayout
      LinearLayout pasLayout = (LinearLayout) rootView;

      // If bookings was found but tabLayout is not, id now holds the tab layout's ID, and that ID
      // is what the exception reports.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new PasOverviewPhonemediatorViewBinding((LinearLayout) rootView, bookings, pasLayout,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
