/*
 * Wraps an item layout whose root is a LinearLayout holding one TextViewExtended, languageView.
 * Both inflate overloads inflate the layout detached, optionally add it to the parent, then bind
 * the new root. getRoot is therefore the inflated item itself, never the parent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class TaalSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended languageView;

  private TaalSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended languageView) {
    this.rootView = rootView;
    this.languageView = languageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaalSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, since there is no
    // parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaalSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching is done
    // separately, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.taal_spinner_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaalSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_view;
      TextViewExtended languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new TaalSpinnerItemBinding((LinearLayout) rootView, languageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
