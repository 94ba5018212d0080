/*
 * Binds the train_detection_active_introduction_widget layout, a CardView holding a title, a text
 * view, a ConstraintLayout section, a Guideline and two NsButtons. Inflating creates the card and
 * may add it to a parent; bind then resolves six child ids in alphabetical order of field name
 * before wrapping the card. The card itself is exposed twice, through getRoot and through
 * widgetTrainDetectionNew, so both return the same object.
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

public final class TrainDetectionActiveIntroductionWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView activeIntroductionWidgetText;

  @NonNull
  public final NsButton activeSettingsButton;

  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NsButton iGetItActiveButton;

  @NonNull
  public final TextView title;

  /**
   * Refers to the root card itself rather than a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView widgetTrainDetectionNew;

  private TrainDetectionActiveIntroductionWidgetBinding(@NonNull CardView rootView,
      @NonNull TextView activeIntroductionWidgetText, @NonNull NsButton activeSettingsButton,
      @NonNull ConstraintLayout contentSection, @NonNull Guideline guideline,
      @NonNull NsButton iGetItActiveButton, @NonNull TextView title,
      @NonNull CardView widgetTrainDetectionNew) {
    this.rootView = rootView;
    this.activeIntroductionWidgetText = activeIntroductionWidgetText;
    this.activeSettingsButton = activeSettingsButton;
    this.contentSection = contentSection;
    this.guideline = guideline;
    this.iGetItActiveButton = iGetItActiveButton;
    this.title = title;
    this.widgetTrainDetectionNew = widgetTrainDetectionNew;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetectionActiveIntroductionWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the card keeps no layout params from any container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionActiveIntroductionWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds layout params from parent here; adding to parent happens below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.train_detection_active_introduction_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionActiveIntroductionWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activeIntroductionWidgetText;
      TextView activeIntroductionWidgetText = (TextView) rootView.findViewById(id);
      if (activeIntroductionWidgetText == null) {
        break missingId;
      }

      id = R.id.activeSettingsButton;
      NsButton activeSettingsButton = (NsButton) rootView.findViewById(id);
      if (activeSettingsButton == null) {
        break missingId;
      }

      id = R.id.contentSection;
      ConstraintLayout contentSection = (ConstraintLayout) rootView.findViewById(id);
      if (contentSection == null) {
        break missingId;
      }

      // The Guideline is required like every other child; if its id is absent, the whole binding
      // fails.
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iGetItActiveButton;
      NsButton iGetItActiveButton = (NsButton) rootView.findViewById(id);
      if (iGetItActiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This field takes the root itself instead of a findViewById result, so the root must be a
      // CardView. A different root type throws ClassCastException here, and only after the six
      // lookups above have all succeeded.
      CardView widgetTrainDetectionNew = (CardView) rootView;

      return new TrainDetectionActiveIntroductionWidgetBinding((CardView) rootView,
          activeIntroductionWidgetText, activeSettingsButton, contentSection, guideline,
          iGetItActiveButton, title, widgetTrainDetectionNew);
    }
    // Example: if only iGetItActiveButton is absent, the first four lookups pass, id holds
    // R.id.iGetItActiveButton, and the message ends in id/iGetItActiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
