/*
 * View binding that tracks no child views, only a root. Unlike the other bindings here, inflate
 * needs a parent and returns a binding whose root is that parent.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.mijnns.transactions.R;

public final class ActionTransactionForgottonCicoBinding implements ViewBinding {
  @NonNull
  private final View root;

  private ActionTransactionForgottonCicoBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActionTransactionForgottonCicoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionTransactionForgottonCicoBinding(rootView);
  }

  @NonNull
  public static ActionTransactionForgottonCicoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, so parent is bound rather
    // than a fresh view; a null parent fails above, before anything is inflated.
    inflater.inflate(R.layout.action_transaction_forgotton_cico, parent);
    return ActionTransactionForgottonCicoBinding.bind(parent);
  }
}
