/*
 * Binds the taal_spinner_item layout, whose root must be a LinearLayout, to a typed reference to
 * its single language_view child. Both inflate overloads create the layout and pass its root to
 * bind. bind checks for the child before it builds the binding.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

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
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaalSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.taal_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaalSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.language_view;
      TextViewExtended languageView = rootView.findViewById(id);
      if (languageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given the root of another layout.
      return new TaalSpinnerItemBinding((LinearLayout) rootView, languageView);
    }
    // Reached only through the break, when language_view is absent from rootView's tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
