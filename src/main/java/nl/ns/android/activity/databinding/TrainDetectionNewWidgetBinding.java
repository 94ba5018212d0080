/*
 * Binds the train_detection_new_widget layout, a CardView containing a ConstraintLayout section, a
 * Guideline, a title, a text view and two NsButtons. The inflate overloads build the card,
 * optionally add it to a parent, and hand it to bind. bind looks up six child ids one after
 * another and stops at the first missing one to throw. Only when all are present is the root cast
 * to CardView and stored twice, as rootView and as widgetTrainDetectionNew.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;

public final class TrainDetectionNewWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NsButton noThanksButtonNew;

  @NonNull
  public final TextView title;

  @NonNull
  public final NsButton turnOnButtonNew;

  @NonNull
  public final TextView widgetNewText;

  /**
   * This is the root card itself, so it and getRoot always refer to the same object.
   */
  @NonNull
  public final CardView widgetTrainDetectionNew;

  private TrainDetectionNewWidgetBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentSection, @NonNull Guideline guideline,
      @NonNull NsButton noThanksButtonNew, @NonNull TextView title,
      @NonNull NsButton turnOnButtonNew, @NonNull TextView widgetNewText,
      @NonNull CardView widgetTrainDetectionNew) {
    this.rootView = rootView;
    this.contentSection = contentSection;
    this.guideline = guideline;
    this.noThanksButtonNew = noThanksButtonNew;
    this.title = title;
    this.turnOnButtonNew = turnOnButtonNew;
    this.widgetNewText = widgetNewText;
    this.widgetTrainDetectionNew = widgetTrainDetectionNew;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetectionNewWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionNewWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params to the inflater; attaching is done by addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.train_detection_new_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionNewWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentSection;
      ConstraintLayout contentSection = (ConstraintLayout) rootView.findViewById(id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noThanksButtonNew;
      // The cast means a view with this id of another type throws ClassCastException instead of
      // the missing-view exception.
      NsButton noThanksButtonNew = (NsButton) rootView.findViewById(id);
      if (noThanksButtonNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.turnOnButtonNew;
      NsButton turnOnButtonNew = (NsButton) rootView.findViewById(id);
      if (turnOnButtonNew == null) {
        break missingId;
      }

      id = R.id.widgetNewText;
      TextView widgetNewText = (TextView) rootView.findViewById(id);
      if (widgetNewText == null) {
        break missingId;
      }

      // No lookup is done for this field: the root is reused, and a root that is not a CardView
      // throws ClassCastException at this point.
      CardView widgetTrainDetectionNew = (CardView) rootView;

      return new TrainDetectionNewWidgetBinding((CardView) rootView, contentSection, guideline,
          noThanksButtonNew, title, turnOnButtonNew, widgetNewText, widgetTrainDetectionNew);
    }
    // Example: if contentSection, guideline and noThanksButtonNew are found but title is not, id
    // holds R.id.title and the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
