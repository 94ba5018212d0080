/*
 * Binds the instellingen_spinner_item layout, whose root is a single TextView. That root serves as
 * both rootView and text1, so both fields point at the same object. inflate builds the view and
 * bind only casts it, with no child lookup.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.spaghetti.R;

public final class InstellingenSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private InstellingenSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstellingenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instellingen_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenSpinnerItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a clear "rootView" message, since the casts below would not fail
    // on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself, not a child found by id. A root that is not a TextView throws a
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new InstellingenSpinnerItemBinding((TextView) rootView, text1);
  }
}
