/*
 * Binds the view_traject_meldingen_options layout, rooted at a RelativeLayout, to nine public
 * final view fields. inflate builds the tree and forwards its root to bind. bind finds each view
 * by ID in field order and constructs the instance only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewTrajectMeldingenOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchBar bewakenStoringen;

  @NonNull
  public final SwitchBar bewakenVertraging;

  @NonNull
  public final SwitchBar bewakenWerkzaamheden;

  @NonNull
  public final TextViewExtended meldingText;

  @NonNull
  public final ButtonExtended meldingenInstellen;

  /**
   * Typed as plain View, so whatever widget carries this ID passes the lookup without a type
   * check.
   */
  @NonNull
  public final View storingWerkzaamheidDivider;

  @NonNull
  public final LinearLayout vertragingHolder;

  @NonNull
  public final TextViewExtended whenLabel;

  @NonNull
  public final TextViewExtended whenTitle;

  /**
   * Takes the views in the order bind looks them up; all are null-checked before this runs.
   */
  private ViewTrajectMeldingenOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchBar bewakenStoringen, @NonNull SwitchBar bewakenVertraging,
      @NonNull SwitchBar bewakenWerkzaamheden, @NonNull TextViewExtended meldingText,
      @NonNull ButtonExtended meldingenInstellen, @NonNull View storingWerkzaamheidDivider,
      @NonNull LinearLayout vertragingHolder, @NonNull TextViewExtended whenLabel,
      @NonNull TextViewExtended whenTitle) {
    this.rootView = rootView;
    this.bewakenStoringen = bewakenStoringen;
    this.bewakenVertraging = bewakenVertraging;
    this.bewakenWerkzaamheden = bewakenWerkzaamheden;
    this.meldingText = meldingText;
    this.meldingenInstellen = meldingenInstellen;
    this.storingWerkzaamheidDivider = storingWerkzaamheidDivider;
    this.vertragingHolder = vertragingHolder;
    this.whenLabel = whenLabel;
    this.whenTitle = whenTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
   * parameters by a parent.
   */
  @NonNull
  public static ViewTrajectMeldingenOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrajectMeldingenOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachment off, so the inflater can build the root's layout parameters
    // from it; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.view_traject_meldingen_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrajectMeldingenOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; if both meldingText and whenTitle are absent, only meldingText
    // is reported because the first null ends the block.
    missingId: {
      id = R.id.bewakenStoringen;
      // A view with this ID that is not a SwitchBar throws ClassCastException here rather than
      // breaking to the missing-ID path.
      SwitchBar bewakenStoringen = rootView.findViewById(id);
      if (bewakenStoringen == null) {
        break missingId;
      }

      id = R.id.bewakenVertraging;
      SwitchBar bewakenVertraging = rootView.findViewById(id);
      if (bewakenVertraging == null) {
        break missingId;
      }

      id = R.id.bewakenWerkzaamheden;
      SwitchBar bewakenWerkzaamheden = rootView.findViewById(id);
      if (bewakenWerkzaamheden == null) {
        break missingId;
      }

      id = R.id.meldingText;
      TextViewExtended meldingText = rootView.findViewById(id);
      if (meldingText == null) {
        break missingId;
      }

      id = R.id.meldingenInstellen;
      ButtonExtended meldingenInstellen = rootView.findViewById(id);
      if (meldingenInstellen == null) {
        break missingId;
      }

      id = R.id.storingWerkzaamheidDivider;
      View storingWerkzaamheidDivider = rootView.findViewById(id);
      if (storingWerkzaamheidDivider == null) {
        break missingId;
      }

      id = R.id.vertragingHolder;
      LinearLayout vertragingHolder = rootView.findViewById(id);
      if (vertragingHolder == null) {
        break missingId;
      }

      id = R.id.whenLabel;
      TextViewExtended whenLabel = rootView.findViewById(id);
      if (whenLabel == null) {
        break missingId;
      }

      id = R.id.whenTitle;
      TextViewExtended whenTitle = rootView.findViewById(id);
      if (whenTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top element is not a
      // RelativeLayout, even after every lookup succeeded.
      return new ViewTrajectMeldingenOptionsBinding((RelativeLayout) rootView, bewakenStoringen,
          bewakenVertraging, bewakenWerkzaamheden, meldingText, meldingenInstellen,
          storingWerkzaamheidDivider, vertragingHolder, whenLabel, whenTitle);
    }
    // Reached only through a break, with id holding the failing lookup's ID, which is resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
