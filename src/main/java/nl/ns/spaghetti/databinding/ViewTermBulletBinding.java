/*
 * View binding for a term bullet row: a root ConstraintLayout holding a text view and a second
 * view with the id view. inflate creates the row and passes it to bind, which looks up both
 * children in order and throws on the first one missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewTermBulletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView termTextView;

  @NonNull
  public final View view;

  private ViewTermBulletBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView termTextView, @NonNull final View view) {
    this.rootView = rootView;
    this.termTextView = termTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermBulletBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermBulletBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Kept unattached so bind receives the row's own root. The root is added to parent afterwards
    // only when requested, and a null parent with attachToParent true fails there.
    final View root = inflater.inflate(R.layout.view_term_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermBulletBinding bind(@NonNull final View rootView) {
    int id;
    // Either failed lookup leaves the labeled block with id set to that child, for the error
    // below.
    missingId: {
      id = R.id.termTextView;
      TextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ViewTermBulletBinding((ConstraintLayout) rootView, termTextView, view);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
