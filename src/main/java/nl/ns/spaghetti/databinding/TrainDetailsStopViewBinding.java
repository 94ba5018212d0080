/*
 * Wraps the child views of one stop row as typed fields, so callers avoid repeated id lookups. A
 * binding can only be built through bind or inflate. inflate adds the layout's contents to the
 * parent the caller passes in, then binds that parent, so the parent becomes the root. bind checks
 * seven required children in a fixed order and either returns a binding holding all of them or
 * throws with the first missing id, so a returned binding never has a null field.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.ritinformatie.JourneyDetailsToggle;
import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsTimeView;
import nl.ns.feature.train.details.views.route.leg.detail.CrowdednessAndPunctualityIndicatorView;
import nl.ns.spaghetti.R;

public final class TrainDetailsStopViewBinding implements ViewBinding {
  /**
   * Used only by getRoot; after inflate this is the caller's parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout infoHolder;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView name;

  @NonNull
  public final CrowdednessAndPunctualityIndicatorView punctualiteitEnPrognose;

  @NonNull
  public final View separator;

  @NonNull
  public final TrainDetailsTimeView timeView;

  @NonNull
  public final JourneyDetailsToggle toggle;

  private TrainDetailsStopViewBinding(@NonNull View rootView, @NonNull LinearLayout infoHolder,
      @NonNull TextView infoText, @NonNull TextView name,
      @NonNull CrowdednessAndPunctualityIndicatorView punctualiteitEnPrognose,
      @NonNull View separator, @NonNull TrainDetailsTimeView timeView,
      @NonNull JourneyDetailsToggle toggle) {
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
  public static TrainDetailsStopViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The checks run in field order, so when several children are absent only the earliest is
    // reported: with both infoText and name missing, the block exits at infoText and name is never
    // looked up.
    missingId: {
      id = R.id.infoHolder;
      LinearLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.punctualiteitEnPrognose;
      CrowdednessAndPunctualityIndicatorView punctualiteitEnPrognose = ViewBindings.findChildViewById(rootView, id);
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

      return new TrainDetailsStopViewBinding(rootView, infoHolder, infoText, name,
          punctualiteitEnPrognose, separator, timeView, toggle);
    }
    // Converts the numeric id into its full resource name, so the message names the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainDetailsStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because the layout's content is added into
    // parent rather than returned as a view of its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is bound after inflation, children are searched among everything parent
    // holds, including views it contained before this call.
    inflater.inflate(R.layout.train_details_stop_view, parent);
    return TrainDetailsStopViewBinding.bind(parent);
  }
}
