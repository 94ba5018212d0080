/*
 * Binds the overcheck_marker_view layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * four child views by resource id, one after another. Once all four are found, it builds the
 * binding around the LinearLayout root. If a lookup returns null, the search stops and bind throws
 * an exception that names that id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OvercheckMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextViewExtended overcheckIn;

  @NonNull
  public final TextViewExtended overcheckUit;

  @NonNull
  public final TextViewExtended trainType;

  private OvercheckMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout divider,
      @NonNull TextViewExtended overcheckIn, @NonNull TextViewExtended overcheckUit,
      @NonNull TextViewExtended trainType) {
    this.rootView = rootView;
    this.divider = divider;
    this.overcheckIn = overcheckIn;
    this.overcheckUit = overcheckUit;
    this.trainType = trainType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvercheckMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvercheckMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so here the parent only supplies layout params.
    // The addView below does the attaching, and the inflated root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.overcheck_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvercheckMarkerViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.overcheckIn;
      TextViewExtended overcheckIn = ViewBindings.findChildViewById(rootView, id);
      if (overcheckIn == null) {
        break missingId;
      }

      id = R.id.overcheckUit;
      TextViewExtended overcheckUit = ViewBindings.findChildViewById(rootView, id);
      if (overcheckUit == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextViewExtended trainType = ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new OvercheckMarkerViewBinding((LinearLayout) rootView, divider, overcheckIn,
          overcheckUit, trainType);
    }
    // Reached only through a break. For example, if divider is found but overcheckIn is not, id
    // still holds R.id.overcheckIn, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
