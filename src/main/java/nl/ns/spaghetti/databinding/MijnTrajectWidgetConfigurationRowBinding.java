/*
 * Holds typed references to the views of the mijn_traject_widget_configuration_row layout: a
 * FrameLayout root with one TextView, from, below it. Each inflate overload inflates the layout,
 * attaches it only on request, and hands it to bind. bind finds the TextView by ID and builds the
 * binding, or throws naming the missing view.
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

public final class MijnTrajectWidgetConfigurationRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView from;

  private MijnTrajectWidgetConfigurationRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView from) {
    this.rootView = rootView;
    this.from = from;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnTrajectWidgetConfigurationRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnTrajectWidgetConfigurationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps parent's layout params without attaching
    // twice; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.mijn_traject_widget_configuration_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnTrajectWidgetConfigurationRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.from;
      // findChildViewById searches only below rootView, so a root that itself has this ID does not
      // count.
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new MijnTrajectWidgetConfigurationRowBinding((FrameLayout) rootView, from);
    }
    // Turns the numeric ID into a package:id/from style name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
