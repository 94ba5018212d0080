/*
 * Wraps a row layout whose root is a single TextView, giving typed access to it both as the root
 * and as text1. Both inflate overloads end in bind, which only checks for null and casts.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.mijnns.transactions.R;

public final class InstellingenSpinnerRowBinding implements ViewBinding {
  private final TextView root;

  public final @NonNull TextView text1;

  private InstellingenSpinnerRowBinding(TextView root, TextView text1) {
    this.root = root;
    this.text1 = text1;
  }

  @Override
  public @NonNull TextView getRoot() {
    return root;
  }

  public static @NonNull InstellingenSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull InstellingenSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent supply layout params while the view stays
    // detached; attaching is done separately below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.instellingen_spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull InstellingenSpinnerRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are the same object; a root that is not a TextView fails here with
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new InstellingenSpinnerRowBinding((TextView) rootView,
      text1);
  }
}
