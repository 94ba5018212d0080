/*
 * Wraps the fragment_lorrovia_feedback layout, whose root is a ConstraintLayout holding one
 * FragmentContainerView. Both inflate overloads build the view tree and hand it to bind. bind
 * finds the container by id and throws a NullPointerException naming the id if it is absent;
 * otherwise it builds the binding, and getRoot then returns the inflated root.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

/**
 * Holds the views of the fragment_lorrovia_feedback layout, looked up once by id so callers need
 * no repeated findViewById calls.
 */
public final class FragmentLorroviaFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentLorroviaFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLorroviaFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater has no container from which to build layout params for
    // the root's XML attributes, so the caller must supply them when adding getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLorroviaFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand makes root the layout's own
    // root rather than parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_lorrovia_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLorroviaFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentLorroviaFeedbackBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
