/*
 * Holds the seven child views of the trein_reisdeel_aankomst_row layout, including the SpoorView,
 * StationsNamenTextView and TreinTijdView, under a RelativeLayout root. Either inflate variant
 * builds a new tree without attaching it during inflation, adds it to the parent only on request,
 * and hands the root to bind. bind resolves the views one by one in field order and returns a
 * binding only when every one is found, so callers can use the public fields without null checks.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TreinReisdeelAankomstRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpoorView aankomstSpoor;

  @NonNull
  public final StationsNamenTextView aankomstStation;

  @NonNull
  public final TextViewExtended assistentieType;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final TreinTijdView tijdview;

  @NonNull
  public final TextViewExtended toegankelijkheid;

  @NonNull
  public final TextViewExtended uitstapzijde;

  /**
   * Private, so instances come only from bind, which ensures every field refers to a view found
   * under rootView.
   */
  private TreinReisdeelAankomstRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SpoorView aankomstSpoor, @NonNull StationsNamenTextView aankomstStation,
      @NonNull TextViewExtended assistentieType, @NonNull LinearLayout holder,
      @NonNull TreinTijdView tijdview, @NonNull TextViewExtended toegankelijkheid,
      @NonNull TextViewExtended uitstapzijde) {
    this.rootView = rootView;
    this.aankomstSpoor = aankomstSpoor;
    this.aankomstStation = aankomstStation;
    this.assistentieType = assistentieType;
    this.holder = holder;
    this.tijdview = tijdview;
    this.toegankelijkheid = toegankelijkheid;
    this.uitstapzijde = uitstapzijde;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinReisdeelAankomstRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreinReisdeelAankomstRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent's type without adding it. Adding follows explicitly.
    View root = inflater.inflate(R.layout.trein_reisdeel_aankomst_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreinReisdeelAankomstRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, and a break carries it to the error path. If holder is
    // absent, for example, id equals R.id.holder and the message names that entry.
    int id;
    missingId: {
      id = R.id.aankomstSpoor;
      SpoorView aankomstSpoor = rootView.findViewById(id);
      if (aankomstSpoor == null) {
        break missingId;
      }

      id = R.id.aankomstStation;
      StationsNamenTextView aankomstStation = rootView.findViewById(id);
      if (aankomstStation == null) {
        break missingId;
      }

      id = R.id.assistentieType;
      TextViewExtended assistentieType = rootView.findViewById(id);
      if (assistentieType == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.tijdview;
      TreinTijdView tijdview = rootView.findViewById(id);
      if (tijdview == null) {
        break missingId;
      }

      id = R.id.toegankelijkheid;
      TextViewExtended toegankelijkheid = rootView.findViewById(id);
      if (toegankelijkheid == null) {
        break missingId;
      }

      id = R.id.uitstapzijde;
      TextViewExtended uitstapzijde = rootView.findViewById(id);
      if (uitstapzijde == null) {
        break missingId;
      }

      return new TreinReisdeelAankomstRowBinding((RelativeLayout) rootView, aankomstSpoor,
          aankomstStation, assistentieType, holder, tijdview, toegankelijkheid, uitstapzijde);
    }
    // Checks stop at the first null, so a layout lacking both tijdview and uitstapzijde reports
    // only tijdview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
