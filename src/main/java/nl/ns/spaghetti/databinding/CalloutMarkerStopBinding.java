/*
 * Binds the callout_marker_stop layout, whose root is a FrameLayout, to a single name TextView.
 * Both inflate overloads funnel into bind, which throws a NullPointerException carrying the
 * resource name when the name view is absent.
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

public final class CalloutMarkerStopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  private CalloutMarkerStopBinding(@NonNull FrameLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalloutMarkerStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalloutMarkerStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the parent only supplies layout params. Attaching
    // happens by addView below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.callout_marker_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalloutMarkerStopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the break path knows which view was missing.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a FrameLayout.
      return new CalloutMarkerStopBinding((FrameLayout) rootView, name);
    }
    // Resolves the numeric ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
