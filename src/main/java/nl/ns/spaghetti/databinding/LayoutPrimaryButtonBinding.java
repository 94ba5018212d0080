/*
 * Binds the layout_primary_button layout, a RelativeLayout root holding a Button and a
 * ProgressBar. inflate creates the layout and hands its root to bind, which looks up both views by
 * ID and constructs the binding only when both exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class LayoutPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar saveIndicator;

  private LayoutPrimaryButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ProgressBar saveIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.saveIndicator = saveIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; addView below attaches the root when asked, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrimaryButtonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it identifies the missing view; button is
    // checked before saveIndicator.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.saveIndicator;
      ProgressBar saveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (saveIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new LayoutPrimaryButtonBinding((RelativeLayout) rootView, button, saveIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
