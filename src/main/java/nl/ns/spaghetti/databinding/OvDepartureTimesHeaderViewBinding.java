/*
 * Gives typed access to the header row of a departure times layout: a departure selector, a
 * direction toggle image, the header RelativeLayout and a times label. The layout is inflated into
 * a parent the caller supplies, and that parent then serves as root. bind finds the four children
 * by id in order, then either returns them or throws naming the first id it could not find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OvDepartureTimesHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended departSelector;

  @NonNull
  public final ImageView directionToggle;

  /**
   * Here R.id.header is a RelativeLayout below the root; the departure lines and times bindings
   * use the same id for a different view class, and each binding casts to its own type.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextViewExtended timesLabel;

  private OvDepartureTimesHeaderViewBinding(@NonNull View rootView,
      @NonNull TextViewExtended departSelector, @NonNull ImageView directionToggle,
      @NonNull RelativeLayout header, @NonNull TextViewExtended timesLabel) {
    this.rootView = rootView;
    this.departSelector = departSelector;
    this.directionToggle = directionToggle;
    this.header = header;
    this.timesLabel = timesLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvDepartureTimesHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the layout's views directly to parent, so bind receives the parent rather than
    // a newly created root.
    inflater.inflate(R.layout.ov_departure_times_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimesHeaderViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // If departSelector and directionToggle are found but header is not, id is left as R.id.header
    // and the message below names that resource; timesLabel is then never checked.
    missingId: {
      id = R.id.departSelector;
      TextViewExtended departSelector = ViewBindings.findChildViewById(rootView, id);
      if (departSelector == null) {
        break missingId;
      }

      id = R.id.directionToggle;
      ImageView directionToggle = ViewBindings.findChildViewById(rootView, id);
      if (directionToggle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.timesLabel;
      TextViewExtended timesLabel = ViewBindings.findChildViewById(rootView, id);
      if (timesLabel == null) {
        break missingId;
      }

      return new OvDepartureTimesHeaderViewBinding(rootView, departSelector, directionToggle, header,
          timesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
