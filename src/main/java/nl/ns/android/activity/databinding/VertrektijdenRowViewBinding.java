/*
 * Binds a single departure-times row, keeping typed references to eleven children found by id plus
 * the RelativeLayout root. The parameterless inflate delegates to the three-argument one, which
 * inflates detached, optionally adds the row to parent and then calls bind. bind resolves each
 * child in a fixed order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a RelativeLayout, and it is
 * exposed twice, as getRoot and as vertrekTijdenRowContainer.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.vertrektijden.v5.list.VertrekTijdenIndicatorView;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.ui.components.VervoerderView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.TextViewExtended;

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
  public final SpoorView spoor;

  @NonNull
  public final LinearLayout stationInfoHolder;

  @NonNull
  public final FrameLayout timeHolder;

  @NonNull
  public final StationsNamenTextView trainType;

  @NonNull
  public final TreinTijdView vertrekTijd;

  @NonNull
  public final TextViewExtended vertrekTijdRelatief;

  @NonNull
  public final VertrekTijdenIndicatorView vertrekTijdenIndicator;

  /**
   * Same object as rootView: bind assigns it from the root rather than looking it up, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout vertrekTijdenRowContainer;

  @NonNull
  public final VervoerderView vervoerder;

  /**
   * Private; only bind calls it, after every lookup succeeded.
   */
  private VertrektijdenRowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull TextViewExtended message, @NonNull View separator,
      @NonNull SpoorView spoor, @NonNull LinearLayout stationInfoHolder,
      @NonNull FrameLayout timeHolder, @NonNull StationsNamenTextView trainType,
      @NonNull TreinTijdView vertrekTijd, @NonNull TextViewExtended vertrekTijdRelatief,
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
    // Equivalent to inflating with a null parent and no attaching, so the row's root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VertrektijdenRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the inflater returns the row's own root,
    // which bind needs; when requested, attaching happens on the next lines.
    View root = inflater.inflate(R.layout.vertrektijden_row_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VertrektijdenRowViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break out of the labelled block, it still
    // names the view that could not be found.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextViewExtended message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spoor;
      SpoorView spoor = rootView.findViewById(id);
      if (spoor == null) {
        break missingId;
      }

      id = R.id.stationInfoHolder;
      LinearLayout stationInfoHolder = rootView.findViewById(id);
      if (stationInfoHolder == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      FrameLayout timeHolder = rootView.findViewById(id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.trainType;
      StationsNamenTextView trainType = rootView.findViewById(id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = rootView.findViewById(id);
      if (vertrekTijd == null) {
        break missingId;
      }

      id = R.id.vertrekTijdRelatief;
      TextViewExtended vertrekTijdRelatief = rootView.findViewById(id);
      if (vertrekTijdRelatief == null) {
        break missingId;
      }

      id = R.id.vertrekTijdenIndicator;
      VertrekTijdenIndicatorView vertrekTijdenIndicator = rootView.findViewById(id);
      if (vertrekTijdenIndicator == null) {
        break missingId;
      }

      // No id lookup for the container: the layout's root is used directly, and this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vertrekTijdenRowContainer = (RelativeLayout) rootView;

      id = R.id.vervoerder;
      VervoerderView vervoerder = rootView.findViewById(id);
      if (vervoerder == null) {
        break missingId;
      }

      // The root is cast again here; both casts refer to the same view, so rootView and
      // vertrekTijdenRowContainer end up identical.
      return new VertrektijdenRowViewBinding((RelativeLayout) rootView, arrow, message, separator,
          spoor, stationInfoHolder, timeHolder, trainType, vertrekTijd, vertrekTijdRelatief,
          vertrekTijdenIndicator, vertrekTijdenRowContainer, vervoerder);
    }
    // For example, a row layout without a vervoerder view passes all earlier checks and ends here
    // with id equal to R.id.vervoerder, whose resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
