/*
 * Binds the views of the view_mytrips layout to typed public fields, so callers can reach the add
 * button, app bar, tab layout and the trip, ticket and assistance views without repeated lookups.
 * The layout is inflated straight into a parent that the caller supplies. inflate adds the
 * layout's views to that parent and then hands the same parent to bind, so the parent becomes the
 * binding's root. bind looks up each required view by id in a fixed order. It either builds the
 * binding with all of them or throws, naming the first id it could not find. All fields are final
 * and set once in the private constructor.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.OpgeslagenReizenView;
import nl.ns.android.activity.mytrips.trajecten.MijnTrajectenView;
import nl.ns.android.activity.mytrips.tvs.TVSRegistrationView;
import nl.ns.android.activity.personalassistance.overview.PasBookingOverviewPhoneMediatorView;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView;

public final class ViewMytripsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout modalTransparancyLayer;

  @NonNull
  public final FrameLayout modelViewHolder;

  @NonNull
  public final CustomTabLayout myTripsTabLayout;

  @NonNull
  public final OpgeslagenReizenView opgeslagenReizen;

  @NonNull
  public final PasBookingOverviewPhoneMediatorView pasoverviewmediator;

  @NonNull
  public final TicketRecyclerView ticketsRecyclerView;

  @NonNull
  public final MijnTrajectenView trajectenView;

  @NonNull
  public final TVSRegistrationView tvsRegistrationView;

  private ViewMytripsBinding(@NonNull View rootView, @NonNull FloatingActionButton add,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modelViewHolder,
      @NonNull CustomTabLayout myTripsTabLayout, @NonNull OpgeslagenReizenView opgeslagenReizen,
      @NonNull PasBookingOverviewPhoneMediatorView pasoverviewmediator,
      @NonNull TicketRecyclerView ticketsRecyclerView, @NonNull MijnTrajectenView trajectenView,
      @NonNull TVSRegistrationView tvsRegistrationView) {
    this.rootView = rootView;
    this.add = add;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.modalTransparancyLayer = modalTransparancyLayer;
    this.modelViewHolder = modelViewHolder;
    this.myTripsTabLayout = myTripsTabLayout;
    this.opgeslagenReizen = opgeslagenReizen;
    this.pasoverviewmediator = pasoverviewmediator;
    this.ticketsRecyclerView = ticketsRecyclerView;
    this.trajectenView = trajectenView;
    this.tvsRegistrationView = tvsRegistrationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMytripsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because the layout is inflated directly into it and
    // the parent then serves as the root for bind.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so no separate addView is needed here.
    inflater.inflate(R.layout.view_mytrips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMytripsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call while id still
    // holds that view's id. For example, if add is found but appBar is not, id equals R.id.appBar
    // at the break and the exception names it.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.modalTransparancyLayer;
      FrameLayout modalTransparancyLayer = rootView.findViewById(id);
      if (modalTransparancyLayer == null) {
        break missingId;
      }

      id = R.id.modelViewHolder;
      FrameLayout modelViewHolder = rootView.findViewById(id);
      if (modelViewHolder == null) {
        break missingId;
      }

      id = R.id.myTripsTabLayout;
      CustomTabLayout myTripsTabLayout = rootView.findViewById(id);
      if (myTripsTabLayout == null) {
        break missingId;
      }

      id = R.id.opgeslagenReizen;
      OpgeslagenReizenView opgeslagenReizen = rootView.findViewById(id);
      if (opgeslagenReizen == null) {
        break missingId;
      }

      id = R.id.pasoverviewmediator;
      PasBookingOverviewPhoneMediatorView pasoverviewmediator = rootView.findViewById(id);
      if (pasoverviewmediator == null) {
        break missingId;
      }

      id = R.id.ticketsRecyclerView;
      TicketRecyclerView ticketsRecyclerView = rootView.findViewById(id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      id = R.id.trajectenView;
      MijnTrajectenView trajectenView = rootView.findViewById(id);
      if (trajectenView == null) {
        break missingId;
      }

      id = R.id.tvsRegistrationView;
      TVSRegistrationView tvsRegistrationView = rootView.findViewById(id);
      if (tvsRegistrationView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, so every @NonNull field
      // receives a real view.
      return new ViewMytripsBinding(rootView, add, appBar, coordinatorLayout, modalTransparancyLayer,
          modelViewHolder, myTripsTabLayout, opgeslagenReizen, pasoverviewmediator,
          ticketsRecyclerView, trajectenView, tvsRegistrationView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
