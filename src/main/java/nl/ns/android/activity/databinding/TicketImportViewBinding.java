/*
 * Binds the loading progress bar of ticket_import_view after inflating that layout into a
 * caller-supplied parent. inflate and bind share the parent as root, so getRoot hands back the
 * parent the caller already owns.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

/**
 * A view, representing the XML view `ticket_import_view.xml`, with the type-safe binding.
 */
public final class TicketImportViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar ticketLoader;

  private TicketImportViewBinding(@NonNull View rootView, @NonNull ProgressBar ticketLoader) {
    this.rootView = rootView;
    this.ticketLoader = ticketLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketImportViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ticketLoader;
      // findViewById searches rootView and all its descendants, so any ProgressBar with this id
      // already under parent also satisfies the lookup.
      ProgressBar ticketLoader = rootView.findViewById(id);
      if (ticketLoader == null) {
        break missingId;
      }

      return new TicketImportViewBinding(rootView, ticketLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the two-argument inflate attaches only when parent is non-null;
    // with null, bind(parent) would have nothing to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ticket_import_view, parent);
    return bind(parent);
  }
}
