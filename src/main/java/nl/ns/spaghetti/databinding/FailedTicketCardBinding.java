/*
 * Wraps R.layout.failed_ticket_card, whose LinearLayout root holds a DottedSeparator, two
 * TextViews and a MaterialButton exposed as final fields. Both inflate overloads end in bind,
 * which resolves each child by ID and throws a NullPointerException naming the first one it cannot
 * find. The constructor is private and called only from bind after every lookup succeeded, so any
 * binding that exists has all four children.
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

import com.google.android.material.button.MaterialButton;

import nl.ns.android.mobiletickets.viewtickets.singleticket.DottedSeparator;
import nl.ns.spaghetti.R;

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

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast; it is the same
   * object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root element are not turned into
    // LayoutParams, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so parent only supplies LayoutParams. Attaching happens
    // separately below, and when attachToParent is true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.failed_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedTicketCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out
    // of the block so its resource name can be reported.
    int id;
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

      // The cast requires a LinearLayout root; any other class throws ClassCastException here,
      // only after all four children were found.
      return new FailedTicketCardBinding((LinearLayout) rootView, divider, header,
          invalidOrderError, retryTicketImportButton);
    }
    // Example: if divider and header resolve but invalidOrderError does not, id still holds
    // R.id.invalidOrderError, so the message ends with its full resource name in
    // package:id/invalidOrderError form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
