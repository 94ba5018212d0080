/*
 * Gives typed access to the line holder and the rows container of the journey stops view. inflate
 * fills the caller's parent with the layout and binds that parent as root, and bind throws unless
 * both children are present.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class BtmJourneyStopsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout lineHolder;

  @NonNull
  public final LinearLayout rows;

  private BtmJourneyStopsViewBinding(@NonNull View rootView, @NonNull FrameLayout lineHolder,
      @NonNull LinearLayout rows) {
    this.rootView = rootView;
    this.lineHolder = lineHolder;
    this.rows = rows;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmJourneyStopsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.btm_journey_stops_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtmJourneyStopsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two lookups happen, so at most one id is reported: lineHolder is checked first, and
      // if both children are missing, only lineHolder appears in the message.
      id = R.id.lineHolder;
      FrameLayout lineHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineHolder == null) {
        break missingId;
      }

      id = R.id.rows;
      LinearLayout rows = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }

      return new BtmJourneyStopsViewBinding(rootView, lineHolder, rows);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
