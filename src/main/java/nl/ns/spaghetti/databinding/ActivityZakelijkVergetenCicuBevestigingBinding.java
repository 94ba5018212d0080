/*
 * Gives typed access to the activity_zakelijk_vergeten_cicu_bevestiging layout. inflate creates
 * the view tree, optionally adds it to a parent, and passes the root to bind. bind resolves the
 * toolbar and then the vergetenCicuBevestigingFragment container, and turns the first absent one
 * into an exception that carries its resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.spaghetti.R;

public final class ActivityZakelijkVergetenCicuBevestigingBinding implements ViewBinding {
  /**
   * The view getRoot returns. It is the same object handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FragmentContainerView vergetenCicuBevestigingFragment;

  private ActivityZakelijkVergetenCicuBevestigingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull FragmentContainerView vergetenCicuBevestigingFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vergetenCicuBevestigingFragment = vergetenCicuBevestigingFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBevestigingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has default layout params until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBevestigingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root gets matching layout params. Attaching is
    // done separately below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zakelijk_vergeten_cicu_bevestiging, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBevestigingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id keeps the value
    // of the lookup that failed.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vergetenCicuBevestigingFragment;
      FragmentContainerView vergetenCicuBevestigingFragment =
          ViewBindings.findChildViewById(rootView, id);
      // Checked only after the toolbar was found, so when both views are absent the exception
      // reports the toolbar.
      if (vergetenCicuBevestigingFragment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new ActivityZakelijkVergetenCicuBevestigingBinding((LinearLayout) rootView, toolbar,
          vergetenCicuBevestigingFragment);
    }
    // Reached only through a break. The resource name makes the message point to the exact view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
