/*
 * Binds a layout whose root is a single TextViewExtended with no child views to look up. Both
 * inflate overloads create that view, optionally add it to a parent, and pass it to bind.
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

public final class StationsOpeningstijdenIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  @NonNull
  public final TextViewExtended tekst;

  private StationsOpeningstijdenIndicatorViewBinding(@NonNull TextViewExtended rootView,
      @NonNull TextViewExtended tekst) {
    this.rootView = rootView;
    this.tekst = tekst;
  }

  @Override
  @NonNull
  public TextViewExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static StationsOpeningstijdenIndicatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationsOpeningstijdenIndicatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stations_openingstijden_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null root and ClassCastException if the root is not a
   * TextViewExtended. No search by ID takes place.
   */
  @NonNull
  public static StationsOpeningstijdenIndicatorViewBinding bind(@NonNull View rootView) {
    // The root view is itself the only bound view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextViewExtended view = (TextViewExtended) rootView;

    // The same cast object is passed for both arguments, so for every binding getRoot() and tekst
    // are one instance.
    return new StationsOpeningstijdenIndicatorViewBinding((TextViewExtended) rootView, view);
  }
}
