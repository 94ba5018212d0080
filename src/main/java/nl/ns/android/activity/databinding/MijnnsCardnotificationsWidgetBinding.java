/*
 * Binds a card-notifications widget: three SwitchCompat toggles (checkinSwitch, checkoutSwitch,
 * forgotcheckoutSwitch), their icons and labels, a header, labelCheckoutDescription,
 * labelRequiresPermission, a ConstraintLayout container and a ProgressBar. Its single inflate
 * requires a parent, inflates the layout into it and binds the parent, so getRoot returns that
 * parent. bind searches all fourteen children in field order and builds the binding only when
 * every one is found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsCardnotificationsWidgetBinding implements ViewBinding {
  /**
   * This field is typed as plain View because through inflate it is whatever parent the caller
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat checkinSwitch;

  @NonNull
  public final SwitchCompat checkoutSwitch;

  /**
   * container is found by id like the other children instead of being taken from the root, so the
   * root need not be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwitchCompat forgotcheckoutSwitch;

  @NonNull
  public final TextViewExtended header;

  @NonNull
  public final ImageView icCheckin;

  @NonNull
  public final ImageView icCheckout;

  @NonNull
  public final AppCompatImageView icForgotCheckout;

  @NonNull
  public final TextViewExtended labelCheckin;

  @NonNull
  public final TextViewExtended labelCheckout;

  @NonNull
  public final TextViewExtended labelCheckoutDescription;

  @NonNull
  public final TextViewExtended labelForgotCheckout;

  @NonNull
  public final TextViewExtended labelRequiresPermission;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * The constructor is private, so the only way to get an instance is bind, after all fourteen
   * lookups have succeeded.
   */
  private MijnnsCardnotificationsWidgetBinding(@NonNull View rootView,
      @NonNull SwitchCompat checkinSwitch, @NonNull SwitchCompat checkoutSwitch,
      @NonNull ConstraintLayout container, @NonNull SwitchCompat forgotcheckoutSwitch,
      @NonNull TextViewExtended header, @NonNull ImageView icCheckin, @NonNull ImageView icCheckout,
      @NonNull AppCompatImageView icForgotCheckout, @NonNull TextViewExtended labelCheckin,
      @NonNull TextViewExtended labelCheckout, @NonNull TextViewExtended labelCheckoutDescription,
      @NonNull TextViewExtended labelForgotCheckout,
      @NonNull TextViewExtended labelRequiresPermission,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.checkinSwitch = checkinSwitch;
    this.checkoutSwitch = checkoutSwitch;
    this.container = container;
    this.forgotcheckoutSwitch = forgotcheckoutSwitch;
    this.header = header;
    this.icCheckin = icCheckin;
    this.icCheckout = icCheckout;
    this.icForgotCheckout = icForgotCheckout;
    this.labelCheckin = labelCheckin;
    this.labelCheckout = labelCheckout;
    this.labelCheckoutDescription = labelCheckoutDescription;
    this.labelForgotCheckout = labelForgotCheckout;
    this.labelRequiresPermission = labelRequiresPermission;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsCardnotificationsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the two-argument inflate
    // below must attach its content to a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate attaches the inflated views to parent. Its return value
    // is dropped, since binding is done on parent.
    inflater.inflate(R.layout.mijnns_cardnotifications_widget, parent);
    // Passing parent means every lookup below searches the whole parent, and getRoot afterwards
    // returns the caller's own parent view.
    return bind(parent);
  }

  @NonNull
  public static MijnnsCardnotificationsWidgetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing, only the first in this
      // order is named in the exception.
      id = R.id.checkinSwitch;
      SwitchCompat checkinSwitch = (SwitchCompat) rootView.findViewById(id);
      if (checkinSwitch == null) {
        break missingId;
      }

      id = R.id.checkoutSwitch;
      SwitchCompat checkoutSwitch = (SwitchCompat) rootView.findViewById(id);
      if (checkoutSwitch == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.forgotcheckoutSwitch;
      SwitchCompat forgotcheckoutSwitch = (SwitchCompat) rootView.findViewById(id);
      if (forgotcheckoutSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewExtended header = (TextViewExtended) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Icon ids are snake case (ic_checkin), while the matching fields are camel case. Renaming
      // an id in the layout means editing the matching R.id reference here.
      id = R.id.ic_checkin;
      ImageView icCheckin = (ImageView) rootView.findViewById(id);
      if (icCheckin == null) {
        break missingId;
      }

      id = R.id.ic_checkout;
      ImageView icCheckout = (ImageView) rootView.findViewById(id);
      if (icCheckout == null) {
        break missingId;
      }

      // Unlike the other two icons, this one is cast to AppCompatImageView. The cast must match
      // the view's actual class or bind throws a ClassCastException instead of the missing-view
      // error.
      id = R.id.ic_forgot_checkout;
      AppCompatImageView icForgotCheckout = (AppCompatImageView) rootView.findViewById(id);
      if (icForgotCheckout == null) {
        break missingId;
      }

      id = R.id.labelCheckin;
      TextViewExtended labelCheckin = (TextViewExtended) rootView.findViewById(id);
      if (labelCheckin == null) {
        break missingId;
      }

      id = R.id.labelCheckout;
      TextViewExtended labelCheckout = (TextViewExtended) rootView.findViewById(id);
      if (labelCheckout == null) {
        break missingId;
      }

      id = R.id.labelCheckoutDescription;
      TextViewExtended labelCheckoutDescription = (TextViewExtended) rootView.findViewById(id);
      if (labelCheckoutDescription == null) {
        break missingId;
      }

      id = R.id.labelForgotCheckout;
      TextViewExtended labelForgotCheckout = (TextViewExtended) rootView.findViewById(id);
      if (labelForgotCheckout == null) {
        break missingId;
      }

      id = R.id.labelRequiresPermission;
      TextViewExtended labelRequiresPermission = (TextViewExtended) rootView.findViewById(id);
      if (labelRequiresPermission == null) {
        break missingId;
      }

      // This is the last lookup, so a missing progress_indicator is detected only after the
      // thirteen earlier views have been found.
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = (ProgressBar) rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly. Many share the types
      // TextViewExtended or SwitchCompat, so a swap would compile silently.
      return new MijnnsCardnotificationsWidgetBinding(rootView, checkinSwitch, checkoutSwitch,
          container, forgotcheckoutSwitch, header, icCheckin, icCheckout, icForgotCheckout,
          labelCheckin, labelCheckout, labelCheckoutDescription, labelForgotCheckout,
          labelRequiresPermission, progressIndicator);
    }
    // This line is reached only by a break; id still holds the id of the first absent child, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
