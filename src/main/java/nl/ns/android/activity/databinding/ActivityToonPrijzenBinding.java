/*
 * Wraps the activity_toon_prijzen layout: a root LinearLayout holding a toolbar and a FrameLayout
 * named prijzenFragmentHolder. Inflating passes the root to bind, which finds
 * prijzenFragmentHolder, then toolbar, and builds the binding only when both are present.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityToonPrijzenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout prijzenFragmentHolder;

  @NonNull
  public final Toolbar toolbar;

  private ActivityToonPrijzenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout prijzenFragmentHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.prijzenFragmentHolder = prijzenFragmentHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToonPrijzenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToonPrijzenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns this layout's root for bind; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_toon_prijzen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToonPrijzenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message: if both views are absent, id stops at
      // R.id.prijzenFragmentHolder and the toolbar is never looked up.
      id = R.id.prijzenFragmentHolder;
      FrameLayout prijzenFragmentHolder = rootView.findViewById(id);
      if (prijzenFragmentHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a LinearLayout.
      return new ActivityToonPrijzenBinding((LinearLayout) rootView, prijzenFragmentHolder,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
