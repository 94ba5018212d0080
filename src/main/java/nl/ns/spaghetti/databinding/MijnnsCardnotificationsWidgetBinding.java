/*
 * Binds the views of the card notifications widget layout to typed fields, so callers can reach
 * them without doing their own lookups. inflate adds the layout's views into a parent the caller
 * supplies, then passes that parent to bind, so the parent itself becomes the binding's root. bind
 * looks up fourteen required children by ID in a fixed order. It builds the binding only when
 * every one is found; the first view that is missing stops the search and raises a
 * NullPointerException that names its resource.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class MijnnsCardnotificationsWidgetBinding implements ViewBinding {
  /**
   * Holds whatever view was handed to bind. After inflate, that is the caller's parent, not a view
   * inflated from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat checkinSwitch;

  @NonNull
  public final SwitchCompat checkoutSwitch;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwitchCompat forgotcheckoutSwitch;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView labelCheckin;

  @NonNull
  public final TextView labelCheckout;

  @NonNull
  public final TextView labelCheckoutDescription;

  @NonNull
  public final TextView labelCommunicationPreferences;

  @NonNull
  public final TextView labelCommunicationPreferencesDescription;

  @NonNull
  public final TextView labelForgotCheckout;

  @NonNull
  public final TextView labelRequiresPermission;

  @NonNull
  public final LinearLayout layoutCommunicationPreferences;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Private, so bind is the only way to create an instance. Because bind returns early for any
   * missing view, every field is non-null once an instance exists.
   */
  private MijnnsCardnotificationsWidgetBinding(@NonNull View rootView,
      @NonNull SwitchCompat checkinSwitch, @NonNull SwitchCompat checkoutSwitch,
      @NonNull ConstraintLayout container, @NonNull SwitchCompat forgotcheckoutSwitch,
      @NonNull TextView header, @NonNull TextView labelCheckin, @NonNull TextView labelCheckout,
      @NonNull TextView labelCheckoutDescription,
      @NonNull TextView labelCommunicationPreferences,
      @NonNull TextView labelCommunicationPreferencesDescription,
      @NonNull TextView labelForgotCheckout, @NonNull TextView labelRequiresPermission,
      @NonNull LinearLayout layoutCommunicationPreferences,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.checkinSwitch = checkinSwitch;
    this.checkoutSwitch = checkoutSwitch;
    this.container = container;
    this.forgotcheckoutSwitch = forgotcheckoutSwitch;
    this.header = header;
    this.labelCheckin = labelCheckin;
    this.labelCheckout = labelCheckout;
    this.labelCheckoutDescription = labelCheckoutDescription;
    this.labelCommunicationPreferences = labelCommunicationPreferences;
    this.labelCommunicationPreferencesDescription = labelCommunicationPreferencesDescription;
    this.labelForgotCheckout = labelForgotCheckout;
    this.labelRequiresPermission = labelRequiresPermission;
    this.layoutCommunicationPreferences = layoutCommunicationPreferences;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object the caller passed as parent to inflate, or as rootView to bind.
    return rootView;
  }

  /**
   * The parent is required here because the layout's views are added straight into it; the parent
   * is then used as the root.
   */
  @NonNull
  public static MijnnsCardnotificationsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail at once with the
    // message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated views to
    // parent. The View it returns is ignored, and the binding is built on parent.
    inflater.inflate(R.layout.mijnns_cardnotifications_widget, parent);
    // The lookups below must find the new views as descendants of parent. Calling this twice on
    // the same parent would add a second copy of the layout.
    return bind(parent);
  }

  @NonNull
  public static MijnnsCardnotificationsWidgetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the ID of the failed lookup after a
    // break.
    int id;
    // Each failed lookup breaks out of this block and falls through to the exception. Only a run
    // in which all fourteen lookups succeed reaches the return.
    missingId: {
      // The lookup order decides which ID gets reported. For example, if both header and
      // labelCheckin are missing, header is named, because it is checked first.
      id = R.id.checkinSwitch;
      SwitchCompat checkinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkinSwitch == null) {
        break missingId;
      }

      id = R.id.checkoutSwitch;
      SwitchCompat checkoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSwitch == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.forgotcheckoutSwitch;
      SwitchCompat forgotcheckoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (forgotcheckoutSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.labelCheckin;
      TextView labelCheckin = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckin == null) {
        break missingId;
      }

      id = R.id.labelCheckout;
      TextView labelCheckout = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckout == null) {
        break missingId;
      }

      id = R.id.labelCheckoutDescription;
      TextView labelCheckoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckoutDescription == null) {
        break missingId;
      }

      id = R.id.labelCommunicationPreferences;
      TextView labelCommunicationPreferences = ViewBindings.findChildViewById(rootView, id);
      if (labelCommunicationPreferences == null) {
        break missingId;
      }

      id = R.id.labelCommunicationPreferencesDescription;
      TextView labelCommunicationPreferencesDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelCommunicationPreferencesDescription == null) {
        break missingId;
      }

      id = R.id.labelForgotCheckout;
      TextView labelForgotCheckout = ViewBindings.findChildViewById(rootView, id);
      if (labelForgotCheckout == null) {
        break missingId;
      }

      id = R.id.labelRequiresPermission;
      TextView labelRequiresPermission = ViewBindings.findChildViewById(rootView, id);
      if (labelRequiresPermission == null) {
        break missingId;
      }

      id = R.id.layoutCommunicationPreferences;
      LinearLayout layoutCommunicationPreferences = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommunicationPreferences == null) {
        break missingId;
      }

      // The resource ID is progress_indicator, but the field is progressIndicator. Renaming either
      // one in the layout breaks this lookup.
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The arguments must keep the constructor's
      // parameter order, since several of them share the type TextView or SwitchCompat.
      return new MijnnsCardnotificationsWidgetBinding(rootView, checkinSwitch, checkoutSwitch,
          container, forgotcheckoutSwitch, header, labelCheckin, labelCheckout,
          labelCheckoutDescription, labelCommunicationPreferences,
          labelCommunicationPreferencesDescription, labelForgotCheckout, labelRequiresPermission,
          layoutCommunicationPreferences, progressIndicator);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means a layout that does not match these fields is
    // caught at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
