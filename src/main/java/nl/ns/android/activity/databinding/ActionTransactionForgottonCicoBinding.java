/*
 * Binding for action_transaction_forgotton_cico with no child views; its root is whatever view it
 * is bound to.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

@SuppressWarnings("PMD")
public final class ActionTransactionForgottonCicoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActionTransactionForgottonCicoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTransactionForgottonCicoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and the binding's root is then the
    // parent itself, not a new view.
    inflater.inflate(R.layout.action_transaction_forgotton_cico, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionTransactionForgottonCicoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionTransactionForgottonCicoBinding(rootView);
  }
}
