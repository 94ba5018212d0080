/*
 * Binds the activity_zakelijk_vergeten_cicu layout to a toolbar field and a vergetenCicuFragment
 * container field. Both inflate methods end in bind. bind looks the two views up in order, and it
 * either returns a fully populated binding or throws naming the first view it could not find.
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

public final class ActivityZakelijkVergetenCicuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FragmentContainerView vergetenCicuFragment;

  private ActivityZakelijkVergetenCicuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull FragmentContainerView vergetenCicuFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vergetenCicuFragment = vergetenCicuFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, which leaves placing getRoot in the hierarchy to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the root is added to parent only
    // once, by the addView call below.
    View root = inflater.inflate(R.layout.activity_zakelijk_vergeten_cicu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource in id. A break therefore carries the id of the missing
    // view out of the block.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up only after the toolbar succeeds. With both views absent, the error names the
      // toolbar.
      id = R.id.vergetenCicuFragment;
      FragmentContainerView vergetenCicuFragment = ViewBindings.findChildViewById(rootView, id);
      if (vergetenCicuFragment == null) {
        break missingId;
      }

      return new ActivityZakelijkVergetenCicuBinding((LinearLayout) rootView, toolbar,
          vergetenCicuFragment);
    }
    // Turns the numeric id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
