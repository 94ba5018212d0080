/*
 * Binds an autocomplete header row whose root is itself the header text view. The root and the
 * header field therefore refer to the same object. The inflate overloads create the view and pass
 * it to bind, which rejects null and casts without searching for any child.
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

public final class AutocompleteRowHeaderBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  @NonNull
  public final TextViewExtended header;

  private AutocompleteRowHeaderBinding(@NonNull TextViewExtended rootView,
      @NonNull TextViewExtended header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextViewExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is done separately below, if at
    // all.
    View root = inflater.inflate(R.layout.autocomplete_row_header, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowHeaderBinding bind(@NonNull View rootView) {
    // A cast of null would not fail, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is used, because the header is the root. A root that is not a
    // TextViewExtended throws ClassCastException here.
    TextViewExtended header = (TextViewExtended) rootView;

    return new AutocompleteRowHeaderBinding((TextViewExtended) rootView, header);
  }
}
