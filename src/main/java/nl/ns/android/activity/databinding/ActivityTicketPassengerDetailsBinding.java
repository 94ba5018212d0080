/*
 * Wraps the activity_ticket_passenger_details layout, giving typed access to its root
 * RelativeLayout and eight children. These are an app bar, two shadow views, a coordinator layout,
 * a trip header, a product header, a passenger list and a buy footer. Both inflate overloads
 * funnel into bind, which resolves the children one by one and constructs the binding only after
 * all eight are found. The first lookup that comes back null ends the search and produces an
 * exception naming that id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nl.ns.component.common.legacy.ui.views.shadow.BottomShadowView;
import nl.ns.component.common.legacy.ui.views.shadow.TopShadowView;
import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketSimpleProductHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketTripHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.TicketBuyFooter;

public final class ActivityTicketPassengerDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomShadowView bottomShadowView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TicketBuyFooter footer;

  @NonNull
  public final TicketTripHeader header;

  @NonNull
  public final RecyclerView passengers;

  @NonNull
  public final TicketSimpleProductHeader simpleProductHeader;

  @NonNull
  public final TopShadowView topShadow;

  /**
   * Private; bind is the only caller, so no instance exists with a null view.
   */
  private ActivityTicketPassengerDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BottomShadowView bottomShadowView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TicketBuyFooter footer,
      @NonNull TicketTripHeader header, @NonNull RecyclerView passengers,
      @NonNull TicketSimpleProductHeader simpleProductHeader, @NonNull TopShadowView topShadow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomShadowView = bottomShadowView;
    this.coordinatorLayout = coordinatorLayout;
    this.footer = footer;
    this.header = header;
    this.passengers = passengers;
    this.simpleProductHeader = simpleProductHeader;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in the
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, since inflate would otherwise return the
    // parent instead of this layout's root; the parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_ticket_passenger_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketPassengerDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in field order; if appBar and bottomShadowView exist but coordinatorLayout does
      // not, id is left at R.id.coordinatorLayout and the remaining five lookups are skipped.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomShadowView;
      BottomShadowView bottomShadowView = rootView.findViewById(id);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      TicketBuyFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TicketTripHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.passengers;
      RecyclerView passengers = rootView.findViewById(id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.simpleProductHeader;
      TicketSimpleProductHeader simpleProductHeader = rootView.findViewById(id);
      if (simpleProductHeader == null) {
        break missingId;
      }

      id = R.id.topShadow;
      TopShadowView topShadow = rootView.findViewById(id);
      if (topShadow == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root and throws
      // ClassCastException otherwise.
      return new ActivityTicketPassengerDetailsBinding((RelativeLayout) rootView, appBar,
          bottomShadowView, coordinatorLayout, footer, header, passengers, simpleProductHeader,
          topShadow);
    }
    // id holds the failed lookup's id here, which getResourceName converts to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
