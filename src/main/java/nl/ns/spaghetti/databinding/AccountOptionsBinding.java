/*
 * Binds the views of one account-options panel inside a ConstraintLayout root: three account text
 * fields, two text buttons, two Compose hosts and two separators. The inflate overloads produce
 * the root view and pass it to bind, which finds each child by id and builds the binding only when
 * all nine are present. ActivityAccountsBinding calls bind on its included panels, so this class
 * serves both the business and the consumer panel.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

/**
 * A {@link ViewBinding} implementation for {@code account_options.xml} layout file.
 */
public final class AccountOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final AppCompatTextView dataButton;

  /**
   * A ComposeView hosts Compose content inside this view-based layout.
   */
  @NonNull
  public final ComposeView driversLicenseComposeView;

  @NonNull
  public final AppCompatTextView logoutButton;

  @NonNull
  public final ComposeView logoutWarning;

  @NonNull
  public final View separator0;

  @NonNull
  public final View separator1;

  private AccountOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountEmail,
      @NonNull TextView accountName, @NonNull TextView accountType,
      @NonNull AppCompatTextView dataButton, @NonNull ComposeView driversLicenseComposeView,
      @NonNull AppCompatTextView logoutButton, @NonNull ComposeView logoutWarning,
      @NonNull View separator0, @NonNull View separator1) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountName = accountName;
    this.accountType = accountType;
    this.dataButton = dataButton;
    this.driversLicenseComposeView = driversLicenseComposeView;
    this.logoutButton = logoutButton;
    this.logoutWarning = logoutWarning;
    this.separator0 = separator0;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching; with no parent the inflater has no
    // parent layout params to apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, with attach false, so the view is
    // added by hand below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.account_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so a failed check breaks out with id naming the missing
    // view; the nine checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_type;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.data_button;
      AppCompatTextView dataButton = ViewBindings.findChildViewById(rootView, id);
      if (dataButton == null) {
        break missingId;
      }

      id = R.id.drivers_license_compose_view;
      ComposeView driversLicenseComposeView = ViewBindings.findChildViewById(rootView, id);
      if (driversLicenseComposeView == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_warning;
      ComposeView logoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (logoutWarning == null) {
        break missingId;
      }

      id = R.id.separator_0;
      View separator0 = ViewBindings.findChildViewById(rootView, id);
      if (separator0 == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // after all children are found.
      return new AccountOptionsBinding((ConstraintLayout) rootView, accountEmail, accountName,
          accountType, dataButton, driversLicenseComposeView, logoutButton, logoutWarning,
          separator0, separator1);
    }
    // Converts the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
