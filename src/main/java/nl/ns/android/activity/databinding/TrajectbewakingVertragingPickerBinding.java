/*
 * Binds the trajectbewaking_vertraging_picker layout: a RelativeLayout root with two
 * TextViewExtended labels and an IndicatorSeekBar. It can inflate the layout, optionally attaching
 * it to a parent, or bind an already inflated view; both routes end in bind, which requires all
 * three ids and throws on the first one missing.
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
import nl.ns.commonandroid.customviews.IndicatorSeekBar;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TrajectbewakingVertragingPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended label20;

  @NonNull
  public final TextViewExtended labelDirect;

  /**
   * The seek bar found under id vertragingTijd; the two labels sit beside it in the same root.
   */
  @NonNull
  public final IndicatorSeekBar vertragingTijd;

  private TrajectbewakingVertragingPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended label20, @NonNull TextViewExtended labelDirect,
      @NonNull IndicatorSeekBar vertragingTijd) {
    this.rootView = rootView;
    this.label20 = label20;
    this.labelDirect = labelDirect;
    this.vertragingTijd = vertragingTijd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrajectbewakingVertragingPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching is done here by addView, so a true attachToParent with
   * a null parent fails at that call.
   */
  @NonNull
  public static TrajectbewakingVertragingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trajectbewaking_vertraging_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks label20, then labelDirect, then vertragingTijd; the first absent id is reported.
   */
  @NonNull
  public static TrajectbewakingVertragingPickerBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      TextViewExtended label20 = rootView.findViewById(R.id.label20);
      if (label20 == null) {
        id = R.id.label20;
        break missingId;
      }

      TextViewExtended labelDirect = rootView.findViewById(R.id.labelDirect);
      if (labelDirect == null) {
        id = R.id.labelDirect;
        break missingId;
      }

      IndicatorSeekBar vertragingTijd = rootView.findViewById(R.id.vertragingTijd);
      if (vertragingTijd == null) {
        id = R.id.vertragingTijd;
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed, so a root of
      // another type fails with ClassCastException.
      return new TrajectbewakingVertragingPickerBinding((RelativeLayout) rootView, label20,
          labelDirect, vertragingTijd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
