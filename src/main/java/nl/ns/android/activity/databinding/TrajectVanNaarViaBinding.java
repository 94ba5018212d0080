/*
 * Gives typed access to the traject_van_naar_via layout: names, details, images and StopViews for
 * departure and arrival, a via text with its divider, and two RelativeLayout holders. inflate adds
 * the layout into the caller's parent and binds that parent, so getRoot returns the parent. bind
 * checks thirteen ids in a fixed order and throws on the first missing one, so a partly matching
 * view hierarchy never yields a binding. aankomstStop, stopDivider and vertrekStop use the same
 * ids as TrajectItemViewBotjeBinding.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.customviews.StopView;

public final class TrajectVanNaarViaBinding implements ViewBinding {
  /**
   * Kept as a plain View since the root is the parent from inflate or whatever view was passed to
   * bind; no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final StationsNamenTextView aankomstDetails;

  @NonNull
  public final ImageView aankomstImage;

  @NonNull
  public final StationsNamenTextView aankomstNaam;

  @NonNull
  public final StopView aankomstStop;

  @NonNull
  public final RelativeLayout botjeHolder;

  @NonNull
  public final RelativeLayout stationsHolder;

  @NonNull
  public final StopDividerView stopDivider;

  @NonNull
  public final StationsNamenTextView vertrekDetails;

  @NonNull
  public final ImageView vertrekImage;

  @NonNull
  public final StationsNamenTextView vertrekNaam;

  @NonNull
  public final StopView vertrekStop;

  @NonNull
  public final StationsNamenTextView via;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viaDivider;

  private TrajectVanNaarViaBinding(@NonNull View rootView,
      @NonNull StationsNamenTextView aankomstDetails, @NonNull ImageView aankomstImage,
      @NonNull StationsNamenTextView aankomstNaam, @NonNull StopView aankomstStop,
      @NonNull RelativeLayout botjeHolder, @NonNull RelativeLayout stationsHolder,
      @NonNull StopDividerView stopDivider, @NonNull StationsNamenTextView vertrekDetails,
      @NonNull ImageView vertrekImage, @NonNull StationsNamenTextView vertrekNaam,
      @NonNull StopView vertrekStop, @NonNull StationsNamenTextView via, @NonNull View viaDivider) {
    this.rootView = rootView;
    this.aankomstDetails = aankomstDetails;
    this.aankomstImage = aankomstImage;
    this.aankomstNaam = aankomstNaam;
    this.aankomstStop = aankomstStop;
    this.botjeHolder = botjeHolder;
    this.stationsHolder = stationsHolder;
    this.stopDivider = stopDivider;
    this.vertrekDetails = vertrekDetails;
    this.vertrekImage = vertrekImage;
    this.vertrekNaam = vertrekNaam;
    this.vertrekStop = vertrekStop;
    this.via = via;
    this.viaDivider = viaDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent; the inflated views are attached to it and the binding is then
   * built from the parent.
   */
  @NonNull
  public static TrajectVanNaarViaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.traject_van_naar_via, parent);
    return bind(parent);
  }

  /**
   * The thirteen lookups run in alphabetical order of their ids, so with vertrekNaam and via both
   * missing the message names vertrekNaam.
   */
  @NonNull
  public static TrajectVanNaarViaBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      StationsNamenTextView aankomstDetails = rootView.findViewById(R.id.aankomstDetails);
      if (aankomstDetails == null) {
        id = R.id.aankomstDetails;
        break missingId;
      }

      ImageView aankomstImage = rootView.findViewById(R.id.aankomstImage);
      if (aankomstImage == null) {
        id = R.id.aankomstImage;
        break missingId;
      }

      StationsNamenTextView aankomstNaam = rootView.findViewById(R.id.aankomstNaam);
      if (aankomstNaam == null) {
        id = R.id.aankomstNaam;
        break missingId;
      }

      StopView aankomstStop = rootView.findViewById(R.id.aankomstStop);
      if (aankomstStop == null) {
        id = R.id.aankomstStop;
        break missingId;
      }

      RelativeLayout botjeHolder = rootView.findViewById(R.id.botjeHolder);
      if (botjeHolder == null) {
        id = R.id.botjeHolder;
        break missingId;
      }

      RelativeLayout stationsHolder = rootView.findViewById(R.id.stationsHolder);
      if (stationsHolder == null) {
        id = R.id.stationsHolder;
        break missingId;
      }

      StopDividerView stopDivider = rootView.findViewById(R.id.stopDivider);
      if (stopDivider == null) {
        id = R.id.stopDivider;
        break missingId;
      }

      StationsNamenTextView vertrekDetails = rootView.findViewById(R.id.vertrekDetails);
      if (vertrekDetails == null) {
        id = R.id.vertrekDetails;
        break missingId;
      }

      ImageView vertrekImage = rootView.findViewById(R.id.vertrekImage);
      if (vertrekImage == null) {
        id = R.id.vertrekImage;
        break missingId;
      }

      StationsNamenTextView vertrekNaam = rootView.findViewById(R.id.vertrekNaam);
      if (vertrekNaam == null) {
        id = R.id.vertrekNaam;
        break missingId;
      }

      StopView vertrekStop = rootView.findViewById(R.id.vertrekStop);
      if (vertrekStop == null) {
        id = R.id.vertrekStop;
        break missingId;
      }

      StationsNamenTextView via = rootView.findViewById(R.id.via);
      if (via == null) {
        id = R.id.via;
        break missingId;
      }

      View viaDivider = rootView.findViewById(R.id.viaDivider);
      if (viaDivider == null) {
        id = R.id.viaDivider;
        break missingId;
      }

      // Reached only when every lookup returned a view, which keeps all fields non-null.
      return new TrajectVanNaarViaBinding(rootView, aankomstDetails, aankomstImage, aankomstNaam,
          aankomstStop, botjeHolder, stationsHolder, stopDivider, vertrekDetails, vertrekImage,
          vertrekNaam, vertrekStop, via, viaDivider);
    }
    // The id left set by the failed check is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
