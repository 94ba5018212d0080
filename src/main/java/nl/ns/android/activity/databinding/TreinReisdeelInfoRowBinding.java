/*
 * Gives typed access to eleven views of the trein_reisdeel_info_row layout, among them the
 * ArrowView, VervoerderView, ReisAdviesTransportTypeViewV5 and two rulers. The layout's views are
 * inflated straight into a caller-provided parent, which then serves as the binding's root, so the
 * binding has no root view of its own. bind walks the ids in a fixed order and stops at the first
 * one findViewById cannot resolve, throwing a NullPointerException that carries that id's resource
 * name. Only when all eleven are present does it build the binding.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.vervoerder.ReisAdviesTransportTypeViewV5;
import nl.ns.android.ui.components.VervoerderView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TreinReisdeelInfoRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final TextViewExtended meldingRijdtNiet;

  @NonNull
  public final TextViewExtended message;

  @NonNull
  public final TextViewExtended numberOfStops;

  @NonNull
  public final TextViewExtended richting;

  @NonNull
  public final View ruler;

  @NonNull
  public final View rulerTop;

  @NonNull
  public final ReisAdviesTransportTypeViewV5 transportTypeImage;

  @NonNull
  public final VervoerderView vervoerder;

  @NonNull
  public final ConstraintLayout vervoerderRichting;

  private TreinReisdeelInfoRowBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull RelativeLayout infoHolder, @NonNull TextViewExtended meldingRijdtNiet,
      @NonNull TextViewExtended message, @NonNull TextViewExtended numberOfStops,
      @NonNull TextViewExtended richting, @NonNull View ruler, @NonNull View rulerTop,
      @NonNull ReisAdviesTransportTypeViewV5 transportTypeImage,
      @NonNull VervoerderView vervoerder, @NonNull ConstraintLayout vervoerderRichting) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.infoHolder = infoHolder;
    this.meldingRijdtNiet = meldingRijdtNiet;
    this.message = message;
    this.numberOfStops = numberOfStops;
    this.richting = richting;
    this.ruler = ruler;
    this.rulerTop = rulerTop;
    this.transportTypeImage = transportTypeImage;
    this.vervoerder = vervoerder;
    this.vervoerderRichting = vervoerderRichting;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind. After inflate this is the parent container, not a view
    // created for this layout.
    return rootView;
  }

  @NonNull
  public static TreinReisdeelInfoRowBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so the error path can report it without knowing
    // which step failed.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      RelativeLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.meldingRijdtNiet;
      TextViewExtended meldingRijdtNiet = rootView.findViewById(id);
      if (meldingRijdtNiet == null) {
        break missingId;
      }

      id = R.id.message;
      TextViewExtended message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case. numberOfStops is filled
      // from R.id.number_of_stops, and a missing view is reported under that resource name.
      id = R.id.number_of_stops;
      TextViewExtended numberOfStops = rootView.findViewById(id);
      if (numberOfStops == null) {
        break missingId;
      }

      id = R.id.richting;
      TextViewExtended richting = rootView.findViewById(id);
      if (richting == null) {
        break missingId;
      }

      id = R.id.ruler;
      View ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.rulerTop;
      View rulerTop = rootView.findViewById(id);
      if (rulerTop == null) {
        break missingId;
      }

      id = R.id.transportTypeImage;
      ReisAdviesTransportTypeViewV5 transportTypeImage = rootView.findViewById(id);
      if (transportTypeImage == null) {
        break missingId;
      }

      id = R.id.vervoerder;
      VervoerderView vervoerder = rootView.findViewById(id);
      if (vervoerder == null) {
        break missingId;
      }

      id = R.id.vervoerder_richting;
      ConstraintLayout vervoerderRichting = rootView.findViewById(id);
      if (vervoerderRichting == null) {
        break missingId;
      }

      return new TreinReisdeelInfoRowBinding(rootView, arrow, infoHolder, meldingRijdtNiet, message,
          numberOfStops, richting, ruler, rulerTop, transportTypeImage, vervoerder,
          vervoerderRichting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TreinReisdeelInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent", before
    // inflating.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent.
    // bind(parent) then searches the whole parent, so a view already in parent that shares one of
    // these ids can be returned instead of the new one.
    inflater.inflate(R.layout.trein_reisdeel_info_row, parent);
    return bind(parent);
  }
}
