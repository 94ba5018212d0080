/*
 * Binds a one-view layout whose root is a TextViewExtended and exposes that same view again as
 * text1. Both inflate overloads inflate detached, optionally attach by hand, then hand the root to
 * bind.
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

public final class InstellingenSpinnerRowBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  @NonNull
  public final TextViewExtended text1;

  private InstellingenSpinnerRowBinding(@NonNull TextViewExtended rootView,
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
  public static InstellingenSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the view is attached, if at all, only
    // by the addView below.
    View root = inflater.inflate(R.layout.instellingen_spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenSpinnerRowBinding bind(@NonNull View rootView) {
    // The explicit check matters because a cast of null does not throw, so null would otherwise
    // flow into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is involved: the root itself must be a TextViewExtended or this cast fails.
    TextViewExtended text1 = (TextViewExtended) rootView;

    return new InstellingenSpinnerRowBinding((TextViewExtended) rootView, text1);
  }
}
