/*
 * Gives typed access to the six views of a trip-option layout whose root is a ConstraintLayout.
 * Either inflate overload builds a detached root, optionally adds it to a parent, and passes it to
 * bind. bind finds each required child by id in field order and returns a binding holding them, or
 * throws, naming the first id that is missing. getRoot returns the inflated ConstraintLayout.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.ui.generic.view.TripCardView;
import nl.ns.component.planner.track.TrackView;
import nl.ns.spaghetti.R;

public final class OpgeslagenreisReismogelijkheidViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class; a root of any other
   * type fails with a ClassCastException once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrackView aankomstSpoor;

  @NonNull
  public final TreinTijdView aankomstTijd;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TripCardView vanNaarVia;

  @NonNull
  public final TrackView vertrekSpoor;

  @NonNull
  public final TreinTijdView vertrekTijd;

  private OpgeslagenreisReismogelijkheidViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TrackView aankomstSpoor, @NonNull TreinTijdView aankomstTijd,
      @NonNull ArrowView arrow, @NonNull TripCardView vanNaarVia,
      @NonNull TrackView vertrekSpoor, @NonNull TreinTijdView vertrekTijd) {
    this.rootView = rootView;
    this.aankomstSpoor = aankomstSpoor;
    this.aankomstTijd = aankomstTijd;
    this.arrow = arrow;
    this.vanNaarVia = vanNaarVia;
    this.vertrekSpoor = vertrekSpoor;
    this.vertrekTijd = vertrekTijd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpgeslagenreisReismogelijkheidViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a view with no parent, left unattached so a caller can add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpgeslagenreisReismogelijkheidViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params that suit
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.opgeslagenreis_reismogelijkheid_view, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpgeslagenreisReismogelijkheidViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Lookups stop at the first missing id; if arrow is absent, id is left as R.id.arrow and the
    // message below names that resource.
    missingId: {
      id = R.id.aankomstSpoor;
      TrackView aankomstSpoor = ViewBindings.findChildViewById(rootView, id);
      if (aankomstSpoor == null) {
        break missingId;
      }

      id = R.id.aankomstTijd;
      TreinTijdView aankomstTijd = ViewBindings.findChildViewById(rootView, id);
      if (aankomstTijd == null) {
        break missingId;
      }

      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.vanNaarVia;
      TripCardView vanNaarVia = ViewBindings.findChildViewById(rootView, id);
      if (vanNaarVia == null) {
        break missingId;
      }

      id = R.id.vertrekSpoor;
      TrackView vertrekSpoor = ViewBindings.findChildViewById(rootView, id);
      if (vertrekSpoor == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijd == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new OpgeslagenreisReismogelijkheidViewBinding((ConstraintLayout) rootView,
          aankomstSpoor, aankomstTijd, arrow, vanNaarVia, vertrekSpoor, vertrekTijd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
