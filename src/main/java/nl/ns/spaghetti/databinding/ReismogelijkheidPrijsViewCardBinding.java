/*
 * Binds the single ComposeView of reismogelijkheid_prijs_view_card to a caller's parent, into
 * which inflate adds the layout's views directly. With only one view to find, bind checks it
 * inline and throws a NullPointerException naming its resource when it is absent, instead of using
 * a labeled block.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ReismogelijkheidPrijsViewCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView ticketPriceOverview;

  private ReismogelijkheidPrijsViewCardBinding(@NonNull View rootView,
      @NonNull ComposeView ticketPriceOverview) {
    this.rootView = rootView;
    this.ticketPriceOverview = ticketPriceOverview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReismogelijkheidPrijsViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached while inflating, so the binding's root is parent itself and getRoot
    // returns that parent.
    inflater.inflate(R.layout.reismogelijkheid_prijs_view_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ReismogelijkheidPrijsViewCardBinding bind(@NonNull View rootView) {
    // The ID is kept in a local so the error path can turn it into a resource name for the
    // message.
    int id = R.id.ticketPriceOverview;
    ComposeView ticketPriceOverview = ViewBindings.findChildViewById(rootView, id);
    if (ticketPriceOverview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when ticketPriceOverview was found under the root.
    return new ReismogelijkheidPrijsViewCardBinding(rootView, ticketPriceOverview);
  }
}
