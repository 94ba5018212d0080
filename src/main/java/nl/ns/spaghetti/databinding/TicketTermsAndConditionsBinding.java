/*
 * Binds the four views of the ticket terms-and-conditions layout to typed fields: two check boxes,
 * each paired with a button. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks each child up by id and stops at the first one that is missing, throwing an
 * exception that names it; otherwise it builds the binding with every field set. Callers that
 * already hold an inflated view call bind directly.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import nl.ns.spaghetti.R;

public final class TicketTermsAndConditionsBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to ConstraintLayout; a root of any other type makes
   * bind fail with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox specialOffersAccepted;

  @NonNull
  public final MaterialButton specialOffersAcceptedLinkText;

  @NonNull
  public final MaterialCheckBox termsAccepted;

  @NonNull
  public final MaterialButton termsConditionsLinkText;

  private TicketTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox specialOffersAccepted,
      @NonNull MaterialButton specialOffersAcceptedLinkText,
      @NonNull MaterialCheckBox termsAccepted, @NonNull MaterialButton termsConditionsLinkText) {
    this.rootView = rootView;
    this.specialOffersAccepted = specialOffersAccepted;
    this.specialOffersAcceptedLinkText = specialOffersAcceptedLinkText;
    this.termsAccepted = termsAccepted;
    this.termsConditionsLinkText = termsConditionsLinkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static TicketTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the returned view
    // is the layout's own root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.ticket_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTermsAndConditionsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // findChildViewById searches below rootView, not rootView itself, and the lookups run in a
    // fixed order. With terms_accepted absent, the block is left at that lookup and the message
    // ends in the full name of that id, in package:id/name form.
    missingId: {
      id = R.id.special_offers_accepted;
      MaterialCheckBox specialOffersAccepted = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersAccepted == null) {
        break missingId;
      }

      id = R.id.special_offers_accepted_link_text;
      MaterialButton specialOffersAcceptedLinkText = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersAcceptedLinkText == null) {
        break missingId;
      }

      id = R.id.terms_accepted;
      MaterialCheckBox termsAccepted = ViewBindings.findChildViewById(rootView, id);
      if (termsAccepted == null) {
        break missingId;
      }

      id = R.id.terms_conditions_link_text;
      MaterialButton termsConditionsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsLinkText == null) {
        break missingId;
      }

      return new TicketTermsAndConditionsBinding((ConstraintLayout) rootView,
          specialOffersAccepted, specialOffersAcceptedLinkText, termsAccepted,
          termsConditionsLinkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
