/*
 * Wraps the stations_openingstijden_indicator_view layout, whose root is a single
 * TextViewExtended. inflate builds it unattached and adds it to the parent only when asked. bind
 * casts the view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class StationsOpeningstijdenIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  /**
   * Same object as the root: bind passes the single cast view as both rootView and tekst.
   */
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

  @NonNull
  public static StationsOpeningstijdenIndicatorViewBinding bind(@NonNull View rootView) {
    // A cast of null would not fail, so this check stops a null view from producing a binding
    // whose root and tekst are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StationsOpeningstijdenIndicatorViewBinding((TextViewExtended) rootView,
             (TextViewExtended) rootView);
  }
}
