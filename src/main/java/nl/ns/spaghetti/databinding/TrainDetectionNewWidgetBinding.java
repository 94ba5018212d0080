/*
 * Gives typed access to the root and four children of the train_detection_new_widget layout, one
 * binding per inflated view. The inflate overloads create the view and pass it to bind, which
 * looks the children up one by one and stops at the first absent id with a NullPointerException.
 * contentSection is the root cast to ConstraintLayout, so it and getRoot refer to the same view.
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
 * Instances exist only through bind, so every public field is known to be non-null once a binding
 * is returned.
 */
public final class TrainDetectionNewWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final MaterialButton noThanksButtonNew;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton turnOnButtonNew;

  @NonNull
  public final TextView widgetNewText;

  private TrainDetectionNewWidgetBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentSection, @NonNull MaterialButton noThanksButtonNew,
      @NonNull TextView title, @NonNull MaterialButton turnOnButtonNew,
      @NonNull TextView widgetNewText) {
    this.root = root;
    this.contentSection = contentSection;
    this.noThanksButtonNew = noThanksButtonNew;
    this.title = title;
    this.turnOnButtonNew = turnOnButtonNew;
    this.widgetNewText = widgetNewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrainDetectionNewWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent-derived layout params; the caller adds it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionNewWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when requested, and
    // then a null parent throws on addView.
    View root = inflater.inflate(R.layout.train_detection_new_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionNewWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before the children are checked, so a root of the wrong type throws a
      // ClassCastException rather than the missing-id message.
      ConstraintLayout contentSection = (ConstraintLayout) rootView;

      id = R.id.noThanksButtonNew;
      // A null result means no descendant has this id, and control jumps past the constructor call
      // with id still set to it.
      MaterialButton noThanksButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (noThanksButtonNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.turnOnButtonNew;
      MaterialButton turnOnButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (turnOnButtonNew == null) {
        break missingId;
      }

      id = R.id.widgetNewText;
      TextView widgetNewText = ViewBindings.findChildViewById(rootView, id);
      if (widgetNewText == null) {
        break missingId;
      }

      return new TrainDetectionNewWidgetBinding((ConstraintLayout) rootView, contentSection,
          noThanksButtonNew, title, turnOnButtonNew, widgetNewText);
    }
    // id still holds the lookup that failed, since each step assigns id before searching.
    // getResourceName gives the package:id/name text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
