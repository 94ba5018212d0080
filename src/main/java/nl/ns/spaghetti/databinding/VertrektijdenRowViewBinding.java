/*
 * Binds the vertrektijden_row_view layout, whose root is a RelativeLayout, to twelve typed fields.
 * Eleven are children found by id; the twelfth, vertrekTijdenRowContainer, is the root itself
 * under a second name. The inflate overloads inflate detached, optionally add the row to a parent,
 * then bind the row root. bind checks every lookup in field order and throws on the first missing
 * id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.vertrektijden.v5.list.VertrekTijdenIndicatorView;
import nl.ns.android.commonandroid.StationNamesView;
import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.ui.components.VervoerderView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.component.planner.track.TrackView;
import nl.ns.spaghetti.R;

public final class VertrektijdenRowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended message;

  @NonNull
  public final View separator;

  @NonNull
  public final TrackView spoor;

  @NonNull
  public final LinearLayout stationInfoHolder;

  @NonNull
  public final FrameLayout timeHolder;

  @NonNull
  public final StationNamesView trainType;

  @NonNull
  public final TreinTijdView vertrekTijd;

  @NonNull
  public final TextViewExtended vertrekTijdRelatief;

  @NonNull
  public final VertrekTijdenIndicatorView vertrekTijdenIndicator;

  /**
   * The same object as rootView, held under a second name; it is not a separate child view.
   */
  @NonNull
  public final RelativeLayout vertrekTijdenRowContainer;

  @NonNull
  public final VervoerderView vervoerder;

  /**
   * Receives the root twice, as rootView and as vertrekTijdenRowContainer; both arguments come
   * from casts of the same view in bind.
   */
  private VertrektijdenRowViewBinding(@NonNull RelativeLayout rootView, @NonNull ArrowView arrow,
      @NonNull TextViewExtended message, @NonNull View separator, @NonNull TrackView spoor,
      @NonNull LinearLayout stationInfoHolder, @NonNull FrameLayout timeHolder,
      @NonNull StationNamesView trainType, @NonNull TreinTijdView vertrekTijd,
      @NonNull TextViewExtended vertrekTijdRelatief,
      @NonNull VertrekTijdenIndicatorView vertrekTijdenIndicator,
      @NonNull RelativeLayout vertrekTijdenRowContainer, @NonNull VervoerderView vervoerder) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.message = message;
    this.separator = separator;
    this.spoor = spoor;
    this.stationInfoHolder = stationInfoHolder;
    this.timeHolder = timeHolder;
    this.trainType = trainType;
    this.vertrekTijd = vertrekTijd;
    this.vertrekTijdRelatief = vertrekTijdRelatief;
    this.vertrekTijdenIndicator = vertrekTijdenIndicator;
    this.vertrekTijdenRowContainer = vertrekTijdenRowContainer;
    this.vervoerder = vervoerder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VertrektijdenRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored by the inflater, because no
    // parent exists to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VertrektijdenRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent, if given, only shapes layout params, and attaching
    // happens below so that the row root is what gets bound.
    View root = inflater.inflate(R.layout.vertrektijden_row_view, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VertrektijdenRowViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by field name, from arrow to vervoerder, and the first failure
    // decides the reported id.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextViewExtended message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spoor;
      TrackView spoor = ViewBindings.findChildViewById(rootView, id);
      if (spoor == null) {
        break missingId;
      }

      id = R.id.stationInfoHolder;
      LinearLayout stationInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoHolder == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      FrameLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.trainType;
      StationNamesView trainType = ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijd == null) {
        break missingId;
      }

      id = R.id.vertrekTijdRelatief;
      TextViewExtended vertrekTijdRelatief = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijdRelatief == null) {
        break missingId;
      }

      id = R.id.vertrekTijdenIndicator;
      VertrekTijdenIndicatorView vertrekTijdenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijdenIndicator == null) {
        break missingId;
      }

      // Taken by casting the root rather than by an id lookup, so this step can never trigger the
      // missing-view exception. A root that is not a RelativeLayout throws ClassCastException
      // here, before vervoerder is checked.
      RelativeLayout vertrekTijdenRowContainer = (RelativeLayout) rootView;

      id = R.id.vervoerder;
      VervoerderView vervoerder = ViewBindings.findChildViewById(rootView, id);
      if (vervoerder == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both fields refer to one
      // RelativeLayout.
      return new VertrektijdenRowViewBinding((RelativeLayout) rootView, arrow, message, separator,
          spoor, stationInfoHolder, timeHolder, trainType, vertrekTijd, vertrekTijdRelatief,
          vertrekTijdenIndicator, vertrekTijdenRowContainer, vervoerder);
    }
    // Example: if every lookup succeeds except vervoerder, id holds R.id.vervoerder. The container
    // step left id at R.id.vertrekTijdenIndicator, but id was reassigned just before the
    // vervoerder check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
