/*
 * Binds a layout made of a single TextViewExtended, which is both the root and the text1 field.
 * bind does no id lookup; it only null-checks and casts the view it is given.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class InstellingenSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  @NonNull
  public final TextViewExtended text1;

  private InstellingenSpinnerItemBinding(@NonNull TextViewExtended rootView,
      @NonNull TextViewExtended text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextViewExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static InstellingenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is neither attached nor given container layout
    // params.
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
    // Casting null would succeed, so without this check a null view would produce a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are one object; a root of another view type throws ClassCastException
    // here.
    TextViewExtended text1 = (TextViewExtended) rootView;

    return new InstellingenSpinnerItemBinding((TextViewExtended) rootView, text1);
  }
}
