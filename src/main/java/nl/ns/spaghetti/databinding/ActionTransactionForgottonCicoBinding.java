package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.spaghetti.R;

/**
 * A view binding class for the action_transaction_forgotton_cico layout file.
 */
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

  /**
   * Bind the given binding to the provided root view.
   */
  @NonNull
  public static ActionTransactionForgottonCicoBinding bind(@NonNull View rootView) {
    // Explicit check because this binding has no child lookups that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActionTransactionForgottonCicoBinding(rootView);
  }

  /**
   * Inflate a new view binding and adds it as a child of {@code parent}.
   */
  @NonNull
  public static ActionTransactionForgottonCicoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected because the layout's views are added straight into parent and need
    // one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.action_transaction_forgotton_cico, parent);
    // The layout has no single root of its own, so the parent stands in as the binding's root.
    return bind(parent);
  }
}
