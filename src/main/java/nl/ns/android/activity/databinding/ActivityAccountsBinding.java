/*
 * Binds the activity_accounts layout, which holds two subtrees, business and consumer, each bound
 * to its own AccountOptionsBinding. bind resolves five ids under the root in order and binds both
 * subtrees through AccountOptionsBinding.bind. It throws NullPointerException naming the first
 * missing id; the root must be a ConstraintLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.commonandroid.customviews.TextViewExtended;

@SuppressWarnings("PMD")
public final class ActivityAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewExtended addAccountButton;

  /**
   * Bound from the business_account_options subtree, so its child lookups stay inside that subtree
   * even though the consumer one uses the same child ids.
   */
  @NonNull
  public final AccountOptionsBinding businessAccountOptions;

  /**
   * Bound from consumer_account_options in the same way, as a separate instance.
   */
  @NonNull
  public final AccountOptionsBinding consumerAccountOptions;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewExtended addAccountButton,
      @NonNull AccountOptionsBinding businessAccountOptions,
      @NonNull AccountOptionsBinding consumerAccountOptions,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.businessAccountOptions = businessAccountOptions;
    this.consumerAccountOptions = consumerAccountOptions;
    this.mainTabNavigator = mainTabNavigator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand only when attachToParent is true; a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_account_button;
      TextViewExtended addAccountButton = rootView.findViewById(id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.business_account_options;
      View _businessAccountOptions = rootView.findViewById(id);
      if (_businessAccountOptions == null) {
        break missingId;
      }
      // If this subtree lacks one of its seven required children, AccountOptionsBinding.bind
      // throws with that child's id before consumer_account_options is looked up.
      AccountOptionsBinding businessAccountOptions = AccountOptionsBinding.bind(_businessAccountOptions);

      id = R.id.consumer_account_options;
      View _consumerAccountOptions = rootView.findViewById(id);
      if (_consumerAccountOptions == null) {
        break missingId;
      }
      AccountOptionsBinding consumerAccountOptions = AccountOptionsBinding.bind(_consumerAccountOptions);

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all five ids and both nested bindings have resolved.
      return new ActivityAccountsBinding((ConstraintLayout) rootView, addAccountButton,
          businessAccountOptions, consumerAccountOptions, mainTabNavigator, toolbar);
    }
    // Reports the id assigned last, which belongs to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
