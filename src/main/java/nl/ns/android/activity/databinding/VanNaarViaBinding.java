/*
 * Binds the van_naar_via layout. Its RelativeLayout root holds three StationsNamenTextView fields,
 * two StopView fields, a StopDividerView, two nested RelativeLayouts and a plain View. inflate
 * inflates the layout and hands the root to bind, which resolves all nine children by ID and
 * builds the binding through the private constructor. Every field is final and non-null once
 * construction succeeds.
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
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.customviews.StopView;

public final class VanNaarViaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StationsNamenTextView aankomst;

  @NonNull
  public final StopView aankomstStop;

  @NonNull
  public final RelativeLayout botjeHolder;

  @NonNull
  public final RelativeLayout stationsHolder;

  @NonNull
  public final StopDividerView stopDivider;

  @NonNull
  public final StationsNamenTextView vertrek;

  @NonNull
  public final StopView vertrekStop;

  @NonNull
  public final StationsNamenTextView via;

  @NonNull
  public final View viaDivider;

  private VanNaarViaBinding(@NonNull RelativeLayout rootView,
      @NonNull StationsNamenTextView aankomst, @NonNull StopView aankomstStop,
      @NonNull RelativeLayout botjeHolder, @NonNull RelativeLayout stationsHolder,
      @NonNull StopDividerView stopDivider, @NonNull StationsNamenTextView vertrek,
      @NonNull StopView vertrekStop, @NonNull StationsNamenTextView via, @NonNull View viaDivider) {
    this.rootView = rootView;
    this.aankomst = aankomst;
    this.aankomstStop = aankomstStop;
    this.botjeHolder = botjeHolder;
    this.stationsHolder = stationsHolder;
    this.stopDivider = stopDivider;
    this.vertrek = vertrek;
    this.vertrekStop = vertrekStop;
    this.via = via;
    this.viaDivider = viaDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VanNaarViaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the return value is the layout root. When attachToRoot is true,
   * the root is appended to parent, which must then be non-null.
   */
  @NonNull
  public static VanNaarViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.van_naar_via, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine children in alphabetical field order, from aankomst first to viaDivider
   * last. It throws a NullPointerException naming the first ID that is not found.
   */
  @NonNull
  public static VanNaarViaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each findViewById, so a break leaves it on the missing view. If every
    // view up to via resolves but viaDivider does not, the message carries viaDivider's resource
    // name.
    missingId: {
      id = R.id.aankomst;
      StationsNamenTextView aankomst = rootView.findViewById(id);
      if (aankomst == null) {
        break missingId;
      }

      id = R.id.aankomstStop;
      StopView aankomstStop = rootView.findViewById(id);
      if (aankomstStop == null) {
        break missingId;
      }

      id = R.id.botjeHolder;
      RelativeLayout botjeHolder = rootView.findViewById(id);
      if (botjeHolder == null) {
        break missingId;
      }

      id = R.id.stationsHolder;
      RelativeLayout stationsHolder = rootView.findViewById(id);
      if (stationsHolder == null) {
        break missingId;
      }

      id = R.id.stopDivider;
      StopDividerView stopDivider = rootView.findViewById(id);
      if (stopDivider == null) {
        break missingId;
      }

      id = R.id.vertrek;
      StationsNamenTextView vertrek = rootView.findViewById(id);
      if (vertrek == null) {
        break missingId;
      }

      id = R.id.vertrekStop;
      StopView vertrekStop = rootView.findViewById(id);
      if (vertrekStop == null) {
        break missingId;
      }

      id = R.id.via;
      StationsNamenTextView via = rootView.findViewById(id);
      if (via == null) {
        break missingId;
      }

      id = R.id.viaDivider;
      View viaDivider = rootView.findViewById(id);
      if (viaDivider == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, after all lookups. A wrong root
      // type therefore surfaces as a ClassCastException rather than as the missing-ID message.
      return new VanNaarViaBinding((RelativeLayout) rootView, aankomst, aankomstStop, botjeHolder,
          stationsHolder, stopDivider, vertrek, vertrekStop, via, viaDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
