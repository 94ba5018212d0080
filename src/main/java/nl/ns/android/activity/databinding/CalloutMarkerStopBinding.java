/*
 * Wraps the callout_marker_stop layout in a typed handle that holds its FrameLayout root and the
 * name text view. Both inflate overloads end in bind. bind looks up the one id under the given
 * root and either builds the handle or throws NullPointerException carrying the resource name of
 * the id it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class CalloutMarkerStopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewExtended name;

  private CalloutMarkerStopBinding(@NonNull FrameLayout rootView, @NonNull TextViewExtended name) {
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
    // Passes a null parent and false, so the returned root is always detached and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalloutMarkerStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params, while the flag below
    // decides attachment. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.callout_marker_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalloutMarkerStopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; binding a view of any other class throws
      // ClassCastException here.
      return new CalloutMarkerStopBinding((FrameLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
