/*
 * Binds a transfer row layout, rooted in a RelativeLayout, that holds two time views, a track view
 * and two text labels. Callers inflate it through one of the two overloads or pass an existing
 * root to bind. Both paths end in bind, which resolves the six children in a fixed order and
 * throws on the first one that is absent. The root is cast to RelativeLayout, so a root of any
 * other type fails at bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OvReisdeelOverstapRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TreinTijdView aankomstTijd;

  @NonNull
  public final TextViewExtended place;

  @NonNull
  public final RelativeLayout tijdenHolder;

  @NonNull
  public final TextViewExtended treinStationLabel;

  @NonNull
  public final SpoorView vertrekSpoor;

  @NonNull
  public final TreinTijdView vertrekTijd;

  private OvReisdeelOverstapRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TreinTijdView aankomstTijd, @NonNull TextViewExtended place,
      @NonNull RelativeLayout tijdenHolder, @NonNull TextViewExtended treinStationLabel,
      @NonNull SpoorView vertrekSpoor, @NonNull TreinTijdView vertrekTijd) {
    this.rootView = rootView;
    this.aankomstTijd = aankomstTijd;
    this.place = place;
    this.tijdenHolder = tijdenHolder;
    this.treinStationLabel = treinStationLabel;
    this.vertrekSpoor = vertrekSpoor;
    this.vertrekTijd = vertrekTijd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvReisdeelOverstapRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvReisdeelOverstapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the row itself rather than the parent, which
    // is what bind and getRoot need; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.ov_reisdeel_overstap_row, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvReisdeelOverstapRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // For example, when aankomstTijd and place are found but tijdenHolder is not, the break leaves
    // id at R.id.tijdenHolder, and that is the id reported below.
    missingId: {
      id = R.id.aankomstTijd;
      TreinTijdView aankomstTijd = rootView.findViewById(id);
      if (aankomstTijd == null) {
        break missingId;
      }

      id = R.id.place;
      TextViewExtended place = rootView.findViewById(id);
      if (place == null) {
        break missingId;
      }

      id = R.id.tijdenHolder;
      RelativeLayout tijdenHolder = rootView.findViewById(id);
      if (tijdenHolder == null) {
        break missingId;
      }

      id = R.id.treinStationLabel;
      TextViewExtended treinStationLabel = rootView.findViewById(id);
      if (treinStationLabel == null) {
        break missingId;
      }

      id = R.id.vertrekSpoor;
      SpoorView vertrekSpoor = rootView.findViewById(id);
      if (vertrekSpoor == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = rootView.findViewById(id);
      if (vertrekTijd == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this cast throws ClassCastException.
      return new OvReisdeelOverstapRowBinding((RelativeLayout) rootView, aankomstTijd, place,
          tijdenHolder, treinStationLabel, vertrekSpoor, vertrekTijd);
    }
    // Turns the numeric id into its package:type/entry name, so the message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
