/*
 * Keeps typed references to the arrow, icon and product name views of the ticket_simple_details
 * layout so callers can reach them without their own lookups. inflate adds the layout's views
 * straight into a parent the caller supplies, then calls bind on that parent, so the parent
 * becomes the binding's root. bind resolves the three ids in a fixed order and builds the object
 * only when every view is present.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TicketSimpleDetailsBinding implements ViewBinding {

  /**
   * Whatever view bind received; after inflate this is the caller's parent group, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final ArrowView arrowView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewExtended productName;

  private TicketSimpleDetailsBinding(
          @NonNull View rootView, @NonNull ArrowView arrowView, @NonNull AppCompatImageView icon,
          @NonNull TextViewExtended productName
  ) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.icon = icon;
    this.productName = productName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSimpleDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // A view with a matching id but a different class fails the generic assignment with a
    // ClassCastException before any null check runs.
    missingId: {
      id = R.id.arrowView;
      ArrowView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.productName;
      TextViewExtended productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      return new TicketSimpleDetailsBinding(rootView, arrowView, icon, productName);
    }
    // getResourceName turns the integer id into its full resource name, in the package:id/name
    // form, so the message shows the view's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketSimpleDetailsBinding inflate(
          @NonNull LayoutInflater inflater, @NonNull ViewGroup parent
  ) {
    // Checked first so that a null parent fails with the message "parent" instead of somewhere
    // inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // When given a non-null parent, this two-argument inflate attaches the layout's views to it,
    // which is why the next line searches parent.
    inflater.inflate(R.layout.ticket_simple_details, parent);
    return TicketSimpleDetailsBinding.bind(parent);
  }
}
