/*
 * Binds the two checkboxes and the terms text of the ticket_terms_and_conditions layout, whose
 * root must be a ConstraintLayout. Unlike bindings that merge into a parent, inflate here creates
 * a fresh root view. It adds that root to the parent only on request and then binds the new root,
 * so getRoot returns the inflated layout itself. The one-argument inflate delegates to the
 * three-argument one with no parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class TicketTermsAndConditionsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given; getRoot therefore returns
   * this narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox specialOffersAccepted;

  @NonNull
  public final AppCompatCheckBox termsAccepted;

  @NonNull
  public final TextView termsConditionsText;

  private TicketTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox specialOffersAccepted,
      @NonNull AppCompatCheckBox termsAccepted, @NonNull TextView termsConditionsText) {
    this.rootView = rootView;
    this.specialOffersAccepted = specialOffersAccepted;
    this.termsAccepted = termsAccepted;
    this.termsConditionsText = termsConditionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTermsAndConditionsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // The checks run in the order special_offers_accepted, terms_accepted, terms_conditions_text,
    // and the first one that is absent is the one named in the exception.
    missingId: {
      id = R.id.special_offers_accepted;
      AppCompatCheckBox specialOffersAccepted = rootView.findViewById(id);
      if (specialOffersAccepted == null) {
        break missingId;
      }

      id = R.id.terms_accepted;
      AppCompatCheckBox termsAccepted = rootView.findViewById(id);
      if (termsAccepted == null) {
        break missingId;
      }

      id = R.id.terms_conditions_text;
      TextView termsConditionsText = rootView.findViewById(id);
      if (termsConditionsText == null) {
        break missingId;
      }

      // The cast comes only after all three child lookups succeed. A root of any other class
      // therefore throws ClassCastException at this point, not the missing-view exception.
      return new TicketTermsAndConditionsBinding((ConstraintLayout) rootView,
          specialOffersAccepted, termsAccepted, termsConditionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot() into a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so a non-null parent only supplies layout parameters for the new
    // root; attaching is left to the next step.
    View root = inflater.inflate(R.layout.ticket_terms_and_conditions, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding the new root rather than parent keeps the lookups from matching views with the same
    // ids elsewhere in parent.
    return bind(root);
  }
}
