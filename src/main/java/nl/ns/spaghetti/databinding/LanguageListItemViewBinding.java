/*
 * Binds the language_list_item_view layout, whose root is itself the only bound view: a single
 * TextView, so no child lookups are needed.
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

public final class LanguageListItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * languageView is the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final TextView languageView;

  private LanguageListItemViewBinding(@NonNull TextView rootView, @NonNull TextView languageView) {
    this.rootView = rootView;
    this.languageView = languageView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemViewBinding bind(@NonNull View rootView) {
    // Only null is checked here, because there is no child view to search for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView languageView = (TextView) rootView;

    return new LanguageListItemViewBinding((TextView) rootView, languageView);
  }
}
