/*
 * Holds typed references to the seven child views of a journey-stop layout and looks them up in an
 * existing view tree. inflate expands the layout into a parent and passes that same parent to
 * bind, so the parent becomes the binding's root. bind creates an instance only when every child
 * is found; the first absent one stops the search and is reported by its resource name. All fields
 * are final, so a binding keeps the same views for its whole life.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.ritinformatie.JourneyDetailsToggle;
import nl.ns.android.activity.trainradar.ritinformatie.PunctualiteitEnPrognoseRit;
import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsTimeView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class ViewJourneydetailsStopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout infoHolder;

  @NonNull
  public final TextViewExtended infoText;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final PunctualiteitEnPrognoseRit punctualiteitEnPrognose;

  @NonNull
  public final View separator;

  @NonNull
  public final TrainDetailsTimeView timeView;

  @NonNull
  public final JourneyDetailsToggle toggle;

  private ViewJourneydetailsStopBinding(@NonNull View rootView, @NonNull LinearLayout infoHolder,
      @NonNull TextViewExtended infoText, @NonNull TextViewExtended name,
      @NonNull PunctualiteitEnPrognoseRit punctualiteitEnPrognose, @NonNull View separator,
      @NonNull TrainDetailsTimeView timeView, @NonNull JourneyDetailsToggle toggle) {
    this.rootView = rootView;
    this.infoHolder = infoHolder;
    this.infoText = infoText;
    this.name = name;
    this.punctualiteitEnPrognose = punctualiteitEnPrognose;
    this.separator = separator;
    this.timeView = timeView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run from infoHolder through toggle, so if several children are absent the one reported
   * is the earliest in that order. ViewBindings.findChildViewById searches the views below
   * rootView and never matches rootView itself.
   */
  @NonNull
  public static ViewJourneydetailsStopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.infoHolder;
      LinearLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextViewExtended infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.punctualiteitEnPrognose;
      PunctualiteitEnPrognoseRit punctualiteitEnPrognose = ViewBindings.findChildViewById(rootView, id);
      if (punctualiteitEnPrognose == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.timeView;
      TrainDetailsTimeView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.toggle;
      JourneyDetailsToggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ViewJourneydetailsStopBinding(rootView, infoHolder, infoText, name,
          punctualiteitEnPrognose, separator, timeView, toggle);
    }
    // id still holds the value set just before the lookup that failed; for example, with infoText
    // absent it is R.id.infoText and the message ends in id/infoText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the layout's contents to parent and returns
   * parent, so bind then searches the parent for the seven ids.
   */
  @NonNull
  public static ViewJourneydetailsStopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" before it reaches the inflater or
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_journeydetails_stop, parent);
    return ViewJourneydetailsStopBinding.bind(parent);
  }
}
