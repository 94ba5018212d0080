/*
 * Binds the trein_reisdeel_vertrek_row layout, giving typed, non-null access to its RelativeLayout
 * root and six child views. The inflate overloads inflate the layout and pass the root to bind,
 * and bind can also be called on an existing view tree. Each field is set once by the private
 * constructor, which only bind calls.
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

public final class TreinReisdeelVertrekRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended assistentieType;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final TreinTijdView tijdview;

  @NonNull
  public final TextViewExtended toegankelijkheid;

  @NonNull
  public final SpoorView vertrekSpoor;

  @NonNull
  public final StationsNamenTextView vertrekStation;

  private TreinReisdeelVertrekRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended assistentieType, @NonNull LinearLayout holder,
      @NonNull TreinTijdView tijdview, @NonNull TextViewExtended toegankelijkheid,
      @NonNull SpoorView vertrekSpoor, @NonNull StationsNamenTextView vertrekStation) {
    this.rootView = rootView;
    this.assistentieType = assistentieType;
    this.holder = holder;
    this.tijdview = tijdview;
    this.toegankelijkheid = toegankelijkheid;
    this.vertrekSpoor = vertrekSpoor;
    this.vertrekStation = vertrekStation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinReisdeelVertrekRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root gets layout params derived from parent
   * and the returned view is the row root itself. parent must be non-null when attachToRoot is
   * true.
   */
  @NonNull
  public static TreinReisdeelVertrekRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.trein_reisdeel_vertrek_row, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves assistentieType, holder, tijdview, toegankelijkheid, vertrekSpoor and vertrekStation
   * in that order. It stops at the first one missing and reports its resource name in a
   * NullPointerException. A root that is not a RelativeLayout passes the lookups but fails the
   * final cast with ClassCastException.
   */
  @NonNull
  public static TreinReisdeelVertrekRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failed ID. If holder is
    // missing, the message names holder's entry and the four later views are never looked up.
    missingId: {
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

      id = R.id.vertrekSpoor;
      SpoorView vertrekSpoor = rootView.findViewById(id);
      if (vertrekSpoor == null) {
        break missingId;
      }

      id = R.id.vertrekStation;
      StationsNamenTextView vertrekStation = rootView.findViewById(id);
      if (vertrekStation == null) {
        break missingId;
      }

      return new TreinReisdeelVertrekRowBinding((RelativeLayout) rootView, assistentieType, holder,
          tijdview, toegankelijkheid, vertrekSpoor, vertrekStation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
