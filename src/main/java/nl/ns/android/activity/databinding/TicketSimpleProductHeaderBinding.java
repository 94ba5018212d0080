/*
 * Exposes the close button, divider, product name and travel date views of the
 * ticket_simple_product_header layout as typed fields. Control runs from inflate, which checks the
 * parent, inflates the layout into it and hands the same parent to bind. bind fills a local id
 * before each lookup and leaves a labelled block on the first view it cannot find. That id is then
 * turned into a resource name for the exception.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CloseButtonView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view binding class for the ticket_simple_product_header.xml layout file.
 *
 * <p>This class provides a type-safe way to access the views
 * defined in the ticket_simple_product_header.xml layout.
 */
public final class TicketSimpleProductHeaderBinding
    implements ViewBinding {

  /**
   * After inflate this holds the parent group the layout was merged into, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CloseButtonView close;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextViewExtended productName;

  @NonNull
  public final TextViewExtended travelDate;

  private TicketSimpleProductHeaderBinding(
          @NonNull View rootView,
          @NonNull CloseButtonView close,
          @NonNull View divider,
          @NonNull TextViewExtended productName,
          @NonNull TextViewExtended travelDate
  ) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.productName = productName;
    this.travelDate = travelDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSimpleProductHeaderBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // The lookups run close, divider, productName, travelDate. If two views are missing, only the
    // earlier one in that order is reported.
    missingId: {
      id = R.id.close;
      CloseButtonView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.productName;
      TextViewExtended productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.travelDate;
      TextViewExtended travelDate = rootView.findViewById(id);
      if (travelDate == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views, which is what the @NonNull
      // fields depend on.
      return new TicketSimpleProductHeaderBinding(rootView, close, divider, productName,
          travelDate);
    }
    // The id still holds the value set just before the failed lookup. For example, a missing
    // travelDate leaves R.id.travelDate here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketSimpleProductHeaderBinding inflate(
          @NonNull LayoutInflater inflater,
          @NonNull ViewGroup parent
  ) {
    // A null parent is rejected here, before the inflater can run.
    Objects.requireNonNull(parent, "parent");
    // The views become children of parent, so bind then searches parent rather than a separate
    // root.
    inflater.inflate(R.layout.ticket_simple_product_header, parent);
    return TicketSimpleProductHeaderBinding.bind(parent);
  }
}
