/*
 * Binds the views of the ns_button layout to final fields. inflate adds the layout to a required
 * parent and then binds from that parent. bind looks up eight required children by ID, in field
 * order, and builds the binding. All lookups share one id variable inside a labelled block, so the
 * first missing view ends the block, and its resource name goes into a NullPointerException.
 */
package nl.ns.component.common.legacy.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view binding class for the layout R.layout.ns_button.
 */
public final class NsButtonBinding implements ViewBinding {

  /**
   * The view the lookups started from. When created by inflate this is the caller's parent, not a
   * view taken from the layout.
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
    // Checked explicitly because @NonNull is not enforced at run time, and the layout has to go
    // into an existing parent before binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, which is why bind below searches
    // parent instead of a returned root.
    inflater.inflate(R.layout.ns_button, parent);
    return bind(parent);
  }

  @NonNull
  public static NsButtonBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block can report which view
    // was missing.
    int id;
    // Any failed lookup breaks out of this block; reaching the return inside it means all eight
    // views were found.
    missingId: {
      id = R.id.alert_loading_indicator;
      // A null result means no view with this ID exists under rootView, and the block is abandoned
      // at once.
      ProgressBar alertLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (alertLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.alrt_button;
      TextViewExtended alrtButton = ViewBindings.findChildViewById(rootView, id);
      if (alrtButton == null) {
        break missingId;
      }

      id = R.id.cto_button;
      TextViewExtended ctoButton = ViewBindings.findChildViewById(rootView, id);
      if (ctoButton == null) {
        break missingId;
      }

      id = R.id.prim_button;
      TextViewExtended primButton = ViewBindings.findChildViewById(rootView, id);
      if (primButton == null) {
        break missingId;
      }

      id = R.id.primary_loading_indicator;
      ProgressBar primaryLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (primaryLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.sec_button;
      TextViewExtended secButton = ViewBindings.findChildViewById(rootView, id);
      if (secButton == null) {
        break missingId;
      }

      id = R.id.secondary_loading_indicator;
      ProgressBar secondaryLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.shop_loading_indicator;
      ProgressBar shopLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (shopLoadingIndicator == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type
      // would still compile but bind them to the wrong fields.
      return new NsButtonBinding(rootView, alertLoadingIndicator, alrtButton, ctoButton, primButton,
          primaryLoadingIndicator, secButton, secondaryLoadingIndicator, shopLoadingIndicator);
    }
    // Reached only through a break, with id still naming the failed lookup. For example, a layout
    // without sec_button reports that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
