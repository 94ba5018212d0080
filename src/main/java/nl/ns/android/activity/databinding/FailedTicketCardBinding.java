/*
 * Collects the arrowView, divider, headerHolder and invalidOrderError views of the
 * failed_ticket_card layout into one immutable holder. bind does the lookups against a given root
 * and refuses to build a holder unless all four are present. inflate places the layout's views
 * inside a required parent and then hands that parent to bind. Callers reach the views through the
 * public fields and the root through getRoot.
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
import nl.ns.android.mobiletickets.viewtickets.singleticket.DottedSeparator;
import nl.ns.commonandroid.customviews.ArrowView;

public final class FailedTicketCardBinding implements ViewBinding {
  /**
   * The root that bind was given. When built through inflate, this is the parent passed in, not a
   * child created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrowView;

  @NonNull
  public final DottedSeparator divider;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final LinearLayout invalidOrderError;

  /**
   * Only bind creates instances, after each lookup has returned a view, so the fields are never
   * null.
   */
  private FailedTicketCardBinding(@NonNull View rootView, @NonNull ArrowView arrowView,
      @NonNull DottedSeparator divider, @NonNull LinearLayout headerHolder,
      @NonNull LinearLayout invalidOrderError) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.divider = divider;
    this.headerHolder = headerHolder;
    this.invalidOrderError = invalidOrderError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up arrowView, divider, headerHolder and invalidOrderError in that order within the
   * root's subtree. Each id is stored before its lookup, so a failure carries the id that was
   * actually missing.
   */
  @NonNull
  public static FailedTicketCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrowView;
      ArrowView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.divider;
      DottedSeparator divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.invalidOrderError;
      LinearLayout invalidOrderError = rootView.findViewById(id);
      if (invalidOrderError == null) {
        break missingId;
      }

      return new FailedTicketCardBinding(rootView, arrowView, divider, headerHolder,
          invalidOrderError);
    }
    // Resolves the missing id to its resource name for the message. The NullPointerException ends
    // the call, so callers get either a complete binding or nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * requireNonNull throws for a null parent before inflation. The two-argument inflate attaches
   * the inflated views to parent, which is then bound.
   */
  @NonNull
  public static FailedTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.failed_ticket_card, parent);
    return FailedTicketCardBinding.bind(parent);
  }
}
