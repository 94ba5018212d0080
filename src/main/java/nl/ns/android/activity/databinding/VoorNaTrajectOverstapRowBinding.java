/*
 * Gives typed access to one row of the voor_na_traject_overstap_row layout: two TreinTijdView
 * fields, a SpoorView, the tijdenHolder RelativeLayout and the trainType TextViewExtended. inflate
 * creates the row and passes its root to bind, which resolves each child id in turn. Callers get
 * either a binding with every field set or a NullPointerException naming the missing id.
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

public final class VoorNaTrajectOverstapRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TreinTijdView aankomstTijd;

  @NonNull
  public final SpoorView spoor;

  @NonNull
  public final RelativeLayout tijdenHolder;

  @NonNull
  public final TextViewExtended trainType;

  @NonNull
  public final TreinTijdView vertrekTijd;

  private VoorNaTrajectOverstapRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TreinTijdView aankomstTijd, @NonNull SpoorView spoor,
      @NonNull RelativeLayout tijdenHolder, @NonNull TextViewExtended trainType,
      @NonNull TreinTijdView vertrekTijd) {
    this.rootView = rootView;
    this.aankomstTijd = aankomstTijd;
    this.spoor = spoor;
    this.tijdenHolder = tijdenHolder;
    this.trainType = trainType;
    this.vertrekTijd = vertrekTijd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoorNaTrajectOverstapRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's root gets no layout params from a container. The three-argument
    // overload with a parent and false gets those params without attaching the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoorNaTrajectOverstapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind sees the row's own root. attachToParent
    // true then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.voor_na_traject_overstap_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoorNaTrajectOverstapRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: aankomstTijd, spoor, tijdenHolder, trainType, vertrekTijd. If
    // both spoor and vertrekTijd are absent, the break happens at spoor, so only spoor is reported
    // and vertrekTijd is never searched.
    missingId: {
      id = R.id.aankomstTijd;
      TreinTijdView aankomstTijd = rootView.findViewById(id);
      if (aankomstTijd == null) {
        break missingId;
      }

      id = R.id.spoor;
      SpoorView spoor = rootView.findViewById(id);
      if (spoor == null) {
        break missingId;
      }

      id = R.id.tijdenHolder;
      // findViewById searches the root and all its descendants, so tijdenHolder may sit at any
      // depth under the root, not only as a direct child.
      RelativeLayout tijdenHolder = rootView.findViewById(id);
      if (tijdenHolder == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextViewExtended trainType = rootView.findViewById(id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = rootView.findViewById(id);
      if (vertrekTijd == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout; any other type throws a
      // ClassCastException after all five lookups succeed.
      return new VoorNaTrajectOverstapRowBinding((RelativeLayout) rootView, aankomstTijd, spoor,
          tijdenHolder, trainType, vertrekTijd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
