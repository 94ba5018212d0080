/*
 * Binds the accounts screen: a toolbar, an add button, two Compose hosts and two included
 * account-options panels, each wrapped in its own AccountOptionsBinding. bind looks up every child
 * by id in order. For each panel it first finds the included root and then hands that root to
 * AccountOptionsBinding.bind. The inflate overloads only create the root view and pass it to bind.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

/**
 * A {@link ViewBinding} implementation for {@code activity_accounts.xml} layout file.
 */
public final class ActivityAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addAccountButton;

  @NonNull
  public final ComposeView bottomNavigation;

  /**
   * Nested binding for the included business panel; its fields reach that panel's own children.
   */
  @NonNull
  public final AccountOptionsBinding businessAccountOptions;

  @NonNull
  public final AccountOptionsBinding consumerAccountOptions;

  @NonNull
  public final ComposeView logoutWarningDialog;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addAccountButton, @NonNull ComposeView bottomNavigation,
      @NonNull AccountOptionsBinding businessAccountOptions,
      @NonNull AccountOptionsBinding consumerAccountOptions,
      @NonNull ComposeView logoutWarningDialog, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.bottomNavigation = bottomNavigation;
    this.businessAccountOptions = businessAccountOptions;
    this.consumerAccountOptions = consumerAccountOptions;
    this.logoutWarningDialog = logoutWarningDialog;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflating, so passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so the break leaves it naming the missing view; a panel's
    // inner children are checked by the nested bind, which throws its own exception naming the
    // inner id.
    missingId: {
      id = R.id.add_account_button;
      MaterialButton addAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.business_account_options;
      View businessAccountOptions = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountOptions == null) {
        break missingId;
      }
      // Binding within the panel's root keeps the lookups apart: both panels use the same layout
      // and so the same child ids, and each nested search sees only its own panel.
      AccountOptionsBinding businessAccountOptionsBinding = AccountOptionsBinding.bind(businessAccountOptions);

      id = R.id.consumer_account_options;
      View consumerAccountOptions = ViewBindings.findChildViewById(rootView, id);
      if (consumerAccountOptions == null) {
        break missingId;
      }
      // Same nested bind for the consumer panel; it runs only after the business panel has bound
      // fully.
      AccountOptionsBinding consumerAccountOptionsBinding = AccountOptionsBinding.bind(consumerAccountOptions);

      id = R.id.logout_warning_dialog;
      ComposeView logoutWarningDialog = ViewBindings.findChildViewById(rootView, id);
      if (logoutWarningDialog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAccountsBinding((ConstraintLayout) rootView, addAccountButton,
          bottomNavigation, businessAccountOptionsBinding, consumerAccountOptionsBinding,
          logoutWarningDialog, toolbar);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
