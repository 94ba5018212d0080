/*
 * Binds the btm_journey_header_view layout by inflating it directly into a caller-supplied parent
 * and treating that parent as the root. inflate adds the layout's views to parent and then calls
 * bind on parent. bind looks up the drag handle, headsign, icon, route short name and show-line
 * button, and throws on the first one that is absent. Because the root is the parent itself,
 * getRoot returns the caller's own ViewGroup.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class BtmJourneyHeaderViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view bind receives, stored
   * without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView headsign;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView routeShortName;

  @NonNull
  public final MaterialButton showLine;

  private BtmJourneyHeaderViewBinding(@NonNull View rootView, @NonNull ImageView dragHandle,
      @NonNull TextView headsign, @NonNull ImageView icon, @NonNull TextView routeShortName,
      @NonNull MaterialButton showLine) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.headsign = headsign;
    this.icon = icon;
    this.routeShortName = routeShortName;
    this.showLine = showLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmJourneyHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time. A null parent fails here
    // with the message parent rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent. The
    // views are already in the hierarchy before bind runs, and calling this twice on one parent
    // adds the content twice.
    inflater.inflate(R.layout.btm_journey_header_view, parent);
    // Binds parent, not the inflated view, so the lookups search all of parent's children,
    // including any it held before.
    return bind(parent);
  }

  @NonNull
  public static BtmJourneyHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run dragHandle, headsign, icon, routeShortName, showLine. id keeps the current
      // one, so a break reports the first absent view.
      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.headsign;
      TextView headsign = ViewBindings.findChildViewById(rootView, id);
      if (headsign == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.routeShortName;
      TextView routeShortName = ViewBindings.findChildViewById(rootView, id);
      if (routeShortName == null) {
        break missingId;
      }

      id = R.id.showLine;
      MaterialButton showLine = ViewBindings.findChildViewById(rootView, id);
      if (showLine == null) {
        break missingId;
      }

      // rootView is passed as is with no cast, so any view that contains these five ids can be
      // bound.
      return new BtmJourneyHeaderViewBinding(rootView, dragHandle, headsign, icon, routeShortName,
          showLine);
    }
    // Converts the failed id into a resource name for the exception. With no cast above, a missing
    // view is the only failure this method reports by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
