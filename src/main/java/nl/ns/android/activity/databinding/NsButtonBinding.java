/*
 * Binds the ns_button layout to typed fields: four text buttons (alrt, cto, prim, sec) and four
 * progress bars (alert, primary, secondary, shop). inflate adds the layout's views into the given
 * parent and binds that parent, so getRoot returns the parent rather than a view from the layout.
 * bind resolves the eight ids in a fixed order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class NsButtonBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar alertLoadingIndicator;

  @NonNull
  public final TextViewExtended alrtButton;

  @NonNull
  public final TextViewExtended ctoButton;

  @NonNull
  public final TextViewExtended primButton;

  @NonNull
  public final ProgressBar primaryLoadingIndicator;

  @NonNull
  public final TextViewExtended secButton;

  @NonNull
  public final ProgressBar secondaryLoadingIndicator;

  @NonNull
  public final ProgressBar shopLoadingIndicator;

  private NsButtonBinding(@NonNull View rootView, @NonNull ProgressBar alertLoadingIndicator,
      @NonNull TextViewExtended alrtButton, @NonNull TextViewExtended ctoButton,
      @NonNull TextViewExtended primButton, @NonNull ProgressBar primaryLoadingIndicator,
      @NonNull TextViewExtended secButton, @NonNull ProgressBar secondaryLoadingIndicator,
      @NonNull ProgressBar shopLoadingIndicator) {
    this.rootView = rootView;
    this.alertLoadingIndicator = alertLoadingIndicator;
    this.alrtButton = alrtButton;
    this.ctoButton = ctoButton;
    this.primButton = primButton;
    this.primaryLoadingIndicator = primaryLoadingIndicator;
    this.secButton = secButton;
    this.secondaryLoadingIndicator = secondaryLoadingIndicator;
    this.shopLoadingIndicator = shopLoadingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, since bind below needs it
    // as the search root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent; the return value is dropped.
    inflater.inflate(R.layout.ns_button, parent);
    // Lookups run from parent, so views that parent already held under the same ids may be matched
    // instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static NsButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing. For
      // example, if both alrt_button and shop_loading_indicator are absent, the message names
      // alrt_button, because that check runs first.
      id = R.id.alert_loading_indicator;
      ProgressBar alertLoadingIndicator = rootView.findViewById(id);
      if (alertLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.alrt_button;
      TextViewExtended alrtButton = rootView.findViewById(id);
      if (alrtButton == null) {
        break missingId;
      }

      id = R.id.cto_button;
      TextViewExtended ctoButton = rootView.findViewById(id);
      if (ctoButton == null) {
        break missingId;
      }

      id = R.id.prim_button;
      TextViewExtended primButton = rootView.findViewById(id);
      if (primButton == null) {
        break missingId;
      }

      id = R.id.primary_loading_indicator;
      ProgressBar primaryLoadingIndicator = rootView.findViewById(id);
      if (primaryLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.sec_button;
      TextViewExtended secButton = rootView.findViewById(id);
      if (secButton == null) {
        break missingId;
      }

      id = R.id.secondary_loading_indicator;
      ProgressBar secondaryLoadingIndicator = rootView.findViewById(id);
      if (secondaryLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.shop_loading_indicator;
      ProgressBar shopLoadingIndicator = rootView.findViewById(id);
      if (shopLoadingIndicator == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view of the declared type.
      return new NsButtonBinding(rootView, alertLoadingIndicator, alrtButton, ctoButton, primButton,
          primaryLoadingIndicator, secButton, secondaryLoadingIndicator, shopLoadingIndicator);
    }
    // The resource name is looked up only on failure, so successful binds pay nothing for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
