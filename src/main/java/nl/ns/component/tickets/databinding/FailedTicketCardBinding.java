/*
 * Holds typed references to the four child views of the failed ticket card, looked up once so
 * callers need no id lookups of their own. Both inflate overloads create the layout and pass its
 * root to bind. bind checks each required child in a fixed order and either builds the holder or
 * throws, naming the first id it could not find.
 */
package nl.ns.component.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.tickets.R;
import nl.ns.component.tickets.card.DottedSeparator;

public final class FailedTicketCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DottedSeparator divider;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView invalidOrderError;

  @NonNull
  public final MaterialButton retryTicketImportButton;

  private FailedTicketCardBinding(@NonNull LinearLayout rootView, @NonNull DottedSeparator divider,
      @NonNull TextView header, @NonNull TextView invalidOrderError,
      @NonNull MaterialButton retryTicketImportButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.invalidOrderError = invalidOrderError;
    this.retryTicketImportButton = retryTicketImportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. A true attachToParent with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.failed_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedTicketCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null and breaks out, id
    // still names the view that was missing.
    missingId: {
      id = R.id.divider;
      DottedSeparator divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.invalidOrderError;
      TextView invalidOrderError = ViewBindings.findChildViewById(rootView, id);
      if (invalidOrderError == null) {
        break missingId;
      }

      id = R.id.retryTicketImportButton;
      MaterialButton retryTicketImportButton = ViewBindings.findChildViewById(rootView, id);
      if (retryTicketImportButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new FailedTicketCardBinding((LinearLayout) rootView, divider, header,
          invalidOrderError, retryTicketImportButton);
    }
    // Reached only through a break. If header and the retry button are both missing, header is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
