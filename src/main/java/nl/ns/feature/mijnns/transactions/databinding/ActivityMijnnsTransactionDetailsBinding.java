/*
 * Typed access to the transaction details screen: a ConstraintLayout root with a Compose bottom
 * navigation, a fragment container and a toolbar. inflate creates the view tree and hands it to
 * bind, which requires all three children and throws, naming the first one it cannot find.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.feature.mijnns.transactions.R;

public final class ActivityMijnnsTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMijnnsTransactionDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ComposeView bottomNavigation, @NonNull FragmentContainerView fragmentContainer,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMijnnsTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the resulting root is not attached anywhere, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMijnnsTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; with attachToParent true the root is added here,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mijnns_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMijnnsTransactionDetailsBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name
    int id;
    // Lookups run in the order bottomNavigation, fragment_container, toolbar; if bottomNavigation
    // and toolbar were both missing, only bottomNavigation would be named.
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must be the ConstraintLayout root or
      // the cast throws.
      return new ActivityMijnnsTransactionDetailsBinding((ConstraintLayout) rootView,
          bottomNavigation, fragmentContainer, toolbar);
    }
    // The name is resolved through rootView's resources, so the error text shows the id's resource
    // name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
