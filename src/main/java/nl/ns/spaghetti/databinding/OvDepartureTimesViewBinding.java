/*
 * Gives typed access to a departure times layout with a divider, a header, a message text view and
 * a RecyclerView of routes, inflated into a parent the caller supplies, which becomes the root.
 * bind finds the four children by id in order and returns a binding holding them, or throws naming
 * the first missing id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OvDepartureTimesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final OvDepartureTimesHeaderView header;

  /**
   * Both this view and routes are required, so the layout must always contain the message view.
   */
  @NonNull
  public final TextViewExtended messageView;

  @NonNull
  public final RecyclerView routes;

  private OvDepartureTimesViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull OvDepartureTimesHeaderView header, @NonNull TextViewExtended messageView,
      @NonNull RecyclerView routes) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.messageView = messageView;
    this.routes = routes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvDepartureTimesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to parent, so a parent is required.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the views under parent and then binds parent, since that is where the children
    // now live.
    inflater.inflate(R.layout.ov_departure_times_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimesViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // With divider, header and messageView present but routes missing, id ends as R.id.routes, and
    // getResourceName below turns it into the name reported in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      OvDepartureTimesHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextViewExtended messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.routes;
      RecyclerView routes = ViewBindings.findChildViewById(rootView, id);
      if (routes == null) {
        break missingId;
      }

      return new OvDepartureTimesViewBinding(rootView, divider, header, messageView, routes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
