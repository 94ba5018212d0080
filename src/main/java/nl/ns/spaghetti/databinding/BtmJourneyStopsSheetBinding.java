/*
 * Gives typed access to the stops sheet's divider, header, stops list and scroll container.
 * inflate adds the sheet layout to the caller's parent and binds that parent, so the parent
 * becomes the root returned by getRoot. bind checks the four children in declaration order and
 * either returns a binding holding all of them or throws.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.rit.BtmJourneyHeaderView;
import nl.ns.android.activity.publictransport.rit.BtmJourneyStopsView;
import nl.ns.android.commonandroid.ScrollViewForHorizontalScrollViewInsideChildren;
import nl.ns.spaghetti.R;

public final class BtmJourneyStopsSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final BtmJourneyHeaderView header;

  @NonNull
  public final BtmJourneyStopsView journeyStops;

  @NonNull
  public final ScrollViewForHorizontalScrollViewInsideChildren scrollView;

  private BtmJourneyStopsSheetBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull BtmJourneyHeaderView header, @NonNull BtmJourneyStopsView journeyStops,
      @NonNull ScrollViewForHorizontalScrollViewInsideChildren scrollView) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.journeyStops = journeyStops;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link BtmJourneyStopsSheetBinding} from a specific parent.
   */
  @NonNull
  public static BtmJourneyStopsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout is inflated into it and it then serves as the
    // root; a null parent fails at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.btm_journey_stops_sheet, parent);
    return bind(parent);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link BtmJourneyStopsSheetBinding}.
   */
  @NonNull
  public static BtmJourneyStopsSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the labeled block. Because id
    // was set just before that lookup, the message names exactly the missing view: a sheet lacking
    // only journey_stops reports that id, even though divider and header were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      BtmJourneyHeaderView header = (BtmJourneyHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.journey_stops;
      BtmJourneyStopsView journeyStops = (BtmJourneyStopsView) ViewBindings.findChildViewById(rootView, id);
      if (journeyStops == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The cast assumes the view with this id has this type; a view of any other type fails with
      // ClassCastException rather than the missing-view message.
      ScrollViewForHorizontalScrollViewInsideChildren scrollView =
          (ScrollViewForHorizontalScrollViewInsideChildren) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new BtmJourneyStopsSheetBinding(rootView, divider, header, journeyStops, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
