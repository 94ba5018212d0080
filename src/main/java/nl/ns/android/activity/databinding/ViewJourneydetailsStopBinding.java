/*
 * Binds the seven required children of the view_journeydetails_stop layout, several of them custom
 * view classes, to typed public fields. inflate places the layout inside a caller-supplied parent
 * and binds against that parent. A missing child stops binding with a NullPointerException that
 * carries its resource name. Callers reach the children through the returned object, whose root is
 * the parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.ritinformatie.JourneyDetailsToggle;
import nl.ns.android.activity.trainradar.ritinformatie.PunctualiteitEnPrognoseRit;
import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsTimeView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewJourneydetailsStopBinding implements ViewBinding {
  /**
   * Is the parent passed to inflate, or whatever view the caller handed to bind directly.
   */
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

  @NonNull
  public static ViewJourneydetailsStopBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure path after the labeled block knows which child
    // was missing.
    int id;
    missingId: {
      // Lookups run in field order, infoHolder first and toggle last; if both infoText and toggle
      // were absent, only infoText would be named in the exception.
      id = R.id.infoHolder;
      LinearLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextViewExtended infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.punctualiteitEnPrognose;
      // findViewById is generic, so its result is cast to PunctualiteitEnPrognoseRit on
      // assignment; a view of another class under this ID throws ClassCastException.
      PunctualiteitEnPrognoseRit punctualiteitEnPrognose = rootView.findViewById(id);
      if (punctualiteitEnPrognose == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.timeView;
      TrainDetailsTimeView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.toggle;
      JourneyDetailsToggle toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      // Reached only once all seven lookups have succeeded, so no field of the result is null.
      return new ViewJourneydetailsStopBinding(rootView, infoHolder, infoText, name, punctualiteitEnPrognose, separator, timeView,
          toggle);
    }
    // getResourceName supplies the ID's resource name for the message rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewJourneydetailsStopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent before inflating, because the layout has nowhere else to go and bind needs
    // parent as its root.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent immediately, since a root is given and no attach flag
    // is passed.
    inflater.inflate(R.layout.view_journeydetails_stop, parent);
    // Because the search spans all of parent, an existing view with a matching ID may be picked up
    // instead of the fresh one.
    return ViewJourneydetailsStopBinding.bind(parent);
  }
}
