/*
 * Wraps an inflated train_detection_inactive_widget layout in typed references to its root and
 * four child views, so callers reach them without their own lookups. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order and either builds the instance or throws,
 * naming the first id it could not find. The root is a ConstraintLayout that also serves as
 * contentSection, so that field and getRoot return the same object.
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

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

/**
 * Every field is final and set once by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class TrainDetectionInactiveWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final MaterialButton dontShowButtonInactive;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton turnOnButtonInactive;

  @NonNull
  public final TextView widgetText;

  private TrainDetectionInactiveWidgetBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentSection, @NonNull MaterialButton dontShowButtonInactive,
      @NonNull TextView title, @NonNull MaterialButton turnOnButtonInactive,
      @NonNull TextView widgetText) {
    this.root = root;
    this.contentSection = contentSection;
    this.dontShowButtonInactive = dontShowButtonInactive;
    this.title = title;
    this.turnOnButtonInactive = turnOnButtonInactive;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrainDetectionInactiveWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionInactiveWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size layout params for the parent while
    // attaching is left to the next step. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.train_detection_inactive_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionInactiveWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root itself is taken as contentSection. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, before any child lookup.
      ConstraintLayout contentSection = (ConstraintLayout) rootView;

      id = R.id.dontShowButtonInactive;
      // findChildViewById searches below rootView and returns null when no view has the id. A view
      // of another type under this id fails the cast on assignment instead.
      MaterialButton dontShowButtonInactive = ViewBindings.findChildViewById(rootView, id);
      if (dontShowButtonInactive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.turnOnButtonInactive;
      MaterialButton turnOnButtonInactive = ViewBindings.findChildViewById(rootView, id);
      if (turnOnButtonInactive == null) {
        break missingId;
      }

      id = R.id.widgetText;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      return new TrainDetectionInactiveWidgetBinding((ConstraintLayout) rootView, contentSection,
          dontShowButtonInactive, title, turnOnButtonInactive, widgetText);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. For
    // example, a layout lacking both title and widgetText reports only title. getResourceName
    // turns the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
