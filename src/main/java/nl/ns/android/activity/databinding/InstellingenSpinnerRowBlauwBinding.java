/*
 * Binds a layout consisting of one TextViewExtended, available both as the root and as text1. bind
 * null-checks the given view and casts it, with no search by id, so the only failures are a null
 * view or a root of another type.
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

public final class InstellingenSpinnerRowBlauwBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  @NonNull
  public final TextViewExtended text1;

  private InstellingenSpinnerRowBlauwBinding(@NonNull TextViewExtended rootView,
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
  public static InstellingenSpinnerRowBlauwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenSpinnerRowBlauwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching is left to addView so this
    // returns the inflated view itself.
    View root = inflater.inflate(R.layout.instellingen_spinner_row_blauw, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenSpinnerRowBlauwBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextViewExtended text1 = (TextViewExtended) rootView;

    // Both fields receive the same reference, so changes made through text1 show on the root view.
    return new InstellingenSpinnerRowBlauwBinding((TextViewExtended) rootView, text1);
  }
}
