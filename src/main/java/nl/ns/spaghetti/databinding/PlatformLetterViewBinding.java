/*
 * Binds the platform_letter_view layout: a FrameLayout root holding one required TextView, exposed
 * as letterView. inflate builds the root, optionally adds it to a parent, and passes it to bind.
 * bind fails with the missing view's resource name when letter_view is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class PlatformLetterViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView letterView;

  private PlatformLetterViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView letterView) {
    this.rootView = rootView;
    this.letterView = letterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformLetterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformLetterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout params. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.platform_letter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformLetterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id letter_view maps to the field letterView. Both names must stay in step with the
      // layout.
      id = R.id.letter_view;
      TextView letterView = ViewBindings.findChildViewById(rootView, id);
      if (letterView == null) {
        break missingId;
      }

      // This line is reached only with a found letterView. A root of another type throws a
      // ClassCastException.
      return new PlatformLetterViewBinding((FrameLayout) rootView, letterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
