/*
 * Binds the six child views of a saved-trips screen layout, including an app bar, a tab layout,
 * two frame layouts, a saved-trips view and a ticket list, to typed final fields. inflate adds the
 * layout's contents to a caller-supplied parent, then calls bind on that parent. bind resolves
 * each id in turn, and all six must be present before the private constructor runs. When one is
 * missing, a NullPointerException is thrown that names that id's resource.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.ns.android.activity.mytrips.savedtrips.SavedTripsView;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView;
import nl.ns.spaghetti.R;

public final class ViewMytripsBinding implements ViewBinding {
  /**
   * Because inflate binds the parent, this is the caller's ViewGroup and not a view declared in
   * the layout, and getRoot returns that same group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout modalTransparancyLayer;

  @NonNull
  public final FrameLayout modelViewHolder;

  @NonNull
  public final CustomTabLayout myTripsTabLayout;

  @NonNull
  public final SavedTripsView opgeslagenReizen;

  @NonNull
  public final TicketRecyclerView ticketsRecyclerView;

  private ViewMytripsBinding(@NonNull View rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modelViewHolder,
      @NonNull CustomTabLayout myTripsTabLayout, @NonNull SavedTripsView opgeslagenReizen,
      @NonNull TicketRecyclerView ticketsRecyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.modalTransparancyLayer = modalTransparancyLayer;
    this.modelViewHolder = modelViewHolder;
    this.myTripsTabLayout = myTripsTabLayout;
    this.opgeslagenReizen = opgeslagenReizen;
    this.ticketsRecyclerView = ticketsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Children are resolved in the order appBar, modalTransparancyLayer, modelViewHolder,
   * myTripsTabLayout, opgeslagenReizen and ticketsRecyclerView. A failure at any step skips all
   * later lookups.
   */
  @NonNull
  public static ViewMytripsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.modalTransparancyLayer;
      FrameLayout modalTransparancyLayer = ViewBindings.findChildViewById(rootView, id);
      if (modalTransparancyLayer == null) {
        break missingId;
      }

      id = R.id.modelViewHolder;
      FrameLayout modelViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (modelViewHolder == null) {
        break missingId;
      }

      id = R.id.myTripsTabLayout;
      CustomTabLayout myTripsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTripsTabLayout == null) {
        break missingId;
      }

      id = R.id.opgeslagenReizen;
      SavedTripsView opgeslagenReizen = ViewBindings.findChildViewById(rootView, id);
      if (opgeslagenReizen == null) {
        break missingId;
      }

      id = R.id.ticketsRecyclerView;
      TicketRecyclerView ticketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      return new ViewMytripsBinding(rootView, appBar, modalTransparancyLayer, modelViewHolder,
          myTripsTabLayout, opgeslagenReizen, ticketsRecyclerView);
    }
    // For example, if modelViewHolder cannot be found, id equals R.id.modelViewHolder here, and
    // the exception text ends in id/modelViewHolder. The earlier appBar and modalTransparancyLayer
    // lookups have already succeeded by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMytripsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws immediately, so neither inflate nor bind runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the inflated children directly to parent, which
    // is why the next line binds parent.
    inflater.inflate(R.layout.view_mytrips, parent);
    return ViewMytripsBinding.bind(parent);
  }
}
