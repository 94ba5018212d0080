/*
 * Holds typed references to the three views of the card scan onboarding layout, so callers avoid
 * repeated lookups. inflate builds the tree from R.layout.layout_add_card_scan_onboarding,
 * optionally attaches it, and passes the root to bind. bind finds each child by id and stops at
 * the first one that is absent. Instances are only made through bind, so every public field is
 * non-null once a binding exists.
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

import nl.ns.spaghetti.R;

public final class LayoutAddCardScanOnboardingBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to LinearLayout, so a root of any other type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cardScanOnboardingCancel;

  @NonNull
  public final TextView cardScanOnboardingDescription;

  @NonNull
  public final MaterialButton cardScanOnboardingPositive;

  private LayoutAddCardScanOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cardScanOnboardingCancel,
      @NonNull TextView cardScanOnboardingDescription,
      @NonNull MaterialButton cardScanOnboardingPositive) {
    this.rootView = rootView;
    this.cardScanOnboardingCancel = cardScanOnboardingCancel;
    this.cardScanOnboardingDescription = cardScanOnboardingDescription;
    this.cardScanOnboardingPositive = cardScanOnboardingPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCardScanOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root element's layout attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCardScanOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is left
    // to the lines below, so the layout's own root, not the parent, comes back for binding.
    View root = inflater.inflate(R.layout.layout_add_card_scan_onboarding, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCardScanOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the first missing view. Later
    // views are not checked once one is absent.
    missingId: {
      id = R.id.cardScanOnboardingCancel;
      MaterialButton cardScanOnboardingCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardScanOnboardingCancel == null) {
        break missingId;
      }

      id = R.id.cardScanOnboardingDescription;
      TextView cardScanOnboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardScanOnboardingDescription == null) {
        break missingId;
      }

      id = R.id.cardScanOnboardingPositive;
      MaterialButton cardScanOnboardingPositive = ViewBindings.findChildViewById(rootView, id);
      if (cardScanOnboardingPositive == null) {
        break missingId;
      }

      return new LayoutAddCardScanOnboardingBinding((LinearLayout) rootView,
          cardScanOnboardingCancel, cardScanOnboardingDescription, cardScanOnboardingPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
