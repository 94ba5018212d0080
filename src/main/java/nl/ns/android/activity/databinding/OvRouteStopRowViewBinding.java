/*
 * Binds a stop row layout with a divider, an extra-info container, a name label and a time view.
 * inflate merges the layout into the caller's parent and binds the parent, which then serves as
 * the root. bind resolves the four children in a fixed order and throws on the first one that is
 * missing. bind also works on any view whose subtree already holds these ids.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OvRouteStopRowViewBinding implements ViewBinding {
  /**
   * Set to the view bind received; after inflate this is the parent, not a view created for the
   * row.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout extraInfo;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final TreinTijdView vertrekTijd;

  private OvRouteStopRowViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull LinearLayout extraInfo, @NonNull TextViewExtended name,
      @NonNull TreinTijdView vertrekTijd) {
    this.rootView = rootView;
    this.divider = divider;
    this.extraInfo = extraInfo;
    this.name = name;
    this.vertrekTijd = vertrekTijd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvRouteStopRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required: without it there is nothing to attach the layout to or to bind
    // against.
    Objects.requireNonNull(parent, "parent");
    // The returned view, equal to the parent here, is not needed, since the next line binds the
    // parent.
    inflater.inflate(R.layout.ov_route_stop_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRouteStopRowViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // The id is set before each lookup, so a break leaves it on the view that failed. For example,
    // if divider is found but extraInfo is not, the message reports R.id.extraInfo.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extraInfo;
      LinearLayout extraInfo = rootView.findViewById(id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = rootView.findViewById(id);
      if (vertrekTijd == null) {
        break missingId;
      }

      return new OvRouteStopRowViewBinding(rootView, divider, extraInfo, name, vertrekTijd);
    }
    // Converts the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
