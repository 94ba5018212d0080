/*
 * Turns the view_order_summary layout into a set of typed view references. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up nine required TextView children by
 * id and either builds the binding or throws on the first one it cannot find. The root must be a
 * LinearLayout, because bind casts it to one. The public fields are final and are set once by the
 * private constructor, so a binding keeps the exact views that bind found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

/**
 * Holds the summary's header and body text views, and the layout root they were found under.
 */
public final class ViewOrderSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the LinearLayout that bind cast
   * from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routeBody;

  @NonNull
  public final TextView routeHeader;

  @NonNull
  public final TextView simpleProductBody;

  @NonNull
  public final TextView travelRightValidityBody;

  @NonNull
  public final TextView travelRightValidityHeader;

  @NonNull
  public final TextView travellersBody;

  @NonNull
  public final TextView travellersHeader;

  @NonNull
  public final TextView tripProductBody;

  @NonNull
  public final TextView tripProductHeader;

  /**
   * Private, so bind is the only way to get an instance, and every field is therefore a view that
   * was found to be non-null.
   */
  private ViewOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView routeBody,
      @NonNull TextView routeHeader, @NonNull TextView simpleProductBody,
      @NonNull TextView travelRightValidityBody, @NonNull TextView travelRightValidityHeader,
      @NonNull TextView travellersBody, @NonNull TextView travellersHeader,
      @NonNull TextView tripProductBody, @NonNull TextView tripProductHeader) {
    this.rootView = rootView;
    this.routeBody = routeBody;
    this.routeHeader = routeHeader;
    this.simpleProductBody = simpleProductBody;
    this.travelRightValidityBody = travelRightValidityBody;
    this.travelRightValidityHeader = travelRightValidityHeader;
    this.travellersBody = travellersBody;
    this.travellersHeader = travellersHeader;
    this.tripProductBody = tripProductBody;
    this.tripProductHeader = tripProductHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree comes back detached; with no parent, the
    // inflater has nothing to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.view_order_summary, parent, false);
    if (attachToParent) {
      // Adds the root only when asked; a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderSummaryBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; only a pass in which
    // all nine lookups succeed reaches the return.
    missingId: {
      id = R.id.routeBody;
      // The lookup searches rootView's descendants and returns null when no view has that id.
      TextView routeBody = ViewBindings.findChildViewById(rootView, id);
      if (routeBody == null) {
        break missingId;
      }

      id = R.id.routeHeader;
      TextView routeHeader = ViewBindings.findChildViewById(rootView, id);
      if (routeHeader == null) {
        break missingId;
      }

      id = R.id.simpleProductBody;
      TextView simpleProductBody = ViewBindings.findChildViewById(rootView, id);
      if (simpleProductBody == null) {
        break missingId;
      }

      id = R.id.travelRightValidityBody;
      TextView travelRightValidityBody = ViewBindings.findChildViewById(rootView, id);
      if (travelRightValidityBody == null) {
        break missingId;
      }

      id = R.id.travelRightValidityHeader;
      TextView travelRightValidityHeader = ViewBindings.findChildViewById(rootView, id);
      if (travelRightValidityHeader == null) {
        break missingId;
      }

      id = R.id.travellersBody;
      TextView travellersBody = ViewBindings.findChildViewById(rootView, id);
      if (travellersBody == null) {
        break missingId;
      }

      id = R.id.travellersHeader;
      TextView travellersHeader = ViewBindings.findChildViewById(rootView, id);
      if (travellersHeader == null) {
        break missingId;
      }

      id = R.id.tripProductBody;
      TextView tripProductBody = ViewBindings.findChildViewById(rootView, id);
      if (tripProductBody == null) {
        break missingId;
      }

      id = R.id.tripProductHeader;
      TextView tripProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (tripProductHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewOrderSummaryBinding((LinearLayout) rootView, routeBody, routeHeader,
          simpleProductBody, travelRightValidityBody, travelRightValidityHeader, travellersBody,
          travellersHeader, tripProductBody, tripProductHeader);
    }
    // Converts the numeric id into its resource name for the message; for example, a missing
    // tripProductHeader yields a name ending in id/tripProductHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
