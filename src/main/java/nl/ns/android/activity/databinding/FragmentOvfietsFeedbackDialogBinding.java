/*
 * Binds the views of the fragment_ovfiets_feedback_dialog layout to typed, non-null fields, so
 * callers reach each child without their own findViewById calls. Both inflate overloads inflate
 * the layout and hand its root to bind, and callers that already hold an inflated root can call
 * bind directly. bind looks up fourteen child views in a fixed order and builds the binding only
 * when every one is found; otherwise it throws, naming the first id that was missing. The fields
 * of a built binding all refer to views inside the root it wraps.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.customviews.TriangleView;

public final class FragmentOvfietsFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended dialogTitle;

  @NonNull
  public final ImageButton happyFace;

  @NonNull
  public final TriangleView happyPointer;

  @NonNull
  public final ButtonExtended insturen;

  @NonNull
  public final RadioButton lessBikes;

  @NonNull
  public final RadioButton moreBikes;

  @NonNull
  public final RadioGroup moreLessBikes;

  @NonNull
  public final ImageButton normalFace;

  @NonNull
  public final TriangleView normalPointer;

  @NonNull
  public final RadioButton numberCorrect;

  @NonNull
  public final RadioButton numberIncorrect;

  @NonNull
  public final TextViewExtended reden;

  @NonNull
  public final ImageButton sadFace;

  @NonNull
  public final TriangleView sadPointer;

  private FragmentOvfietsFeedbackDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended dialogTitle, @NonNull ImageButton happyFace,
      @NonNull TriangleView happyPointer, @NonNull ButtonExtended insturen,
      @NonNull RadioButton lessBikes, @NonNull RadioButton moreBikes,
      @NonNull RadioGroup moreLessBikes, @NonNull ImageButton normalFace,
      @NonNull TriangleView normalPointer, @NonNull RadioButton numberCorrect,
      @NonNull RadioButton numberIncorrect, @NonNull TextViewExtended reden,
      @NonNull ImageButton sadFace, @NonNull TriangleView sadPointer) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.happyFace = happyFace;
    this.happyPointer = happyPointer;
    this.insturen = insturen;
    this.lessBikes = lessBikes;
    this.moreBikes = moreBikes;
    this.moreLessBikes = moreLessBikes;
    this.normalFace = normalFace;
    this.normalPointer = normalPointer;
    this.numberCorrect = numberCorrect;
    this.numberIncorrect = numberIncorrect;
    this.reden = reden;
    this.sadFace = sadFace;
    this.sadPointer = sadPointer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOvfietsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOvfietsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from the
    // layout's attributes; attaching is left false here and done by hand below, so the call
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ovfiets_feedback_dialog, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before it is bound, so if a child view is missing the exception is
    // thrown while the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOvfietsFeedbackDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.dialogTitle;
      TextViewExtended dialogTitle = rootView.findViewById(id);
      // Lookups stop at the first null, so only one missing id is reported even if several are
      // absent; with both happyFace and sadFace absent, the message names happyFace because it is
      // checked earlier.
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.happyFace;
      ImageButton happyFace = rootView.findViewById(id);
      if (happyFace == null) {
        break missingId;
      }

      id = R.id.happyPointer;
      TriangleView happyPointer = rootView.findViewById(id);
      if (happyPointer == null) {
        break missingId;
      }

      id = R.id.insturen;
      ButtonExtended insturen = rootView.findViewById(id);
      if (insturen == null) {
        break missingId;
      }

      id = R.id.lessBikes;
      RadioButton lessBikes = rootView.findViewById(id);
      if (lessBikes == null) {
        break missingId;
      }

      id = R.id.moreBikes;
      RadioButton moreBikes = rootView.findViewById(id);
      if (moreBikes == null) {
        break missingId;
      }

      id = R.id.moreLessBikes;
      RadioGroup moreLessBikes = rootView.findViewById(id);
      if (moreLessBikes == null) {
        break missingId;
      }

      id = R.id.normalFace;
      ImageButton normalFace = rootView.findViewById(id);
      if (normalFace == null) {
        break missingId;
      }

      id = R.id.normalPointer;
      TriangleView normalPointer = rootView.findViewById(id);
      if (normalPointer == null) {
        break missingId;
      }

      id = R.id.numberCorrect;
      RadioButton numberCorrect = rootView.findViewById(id);
      if (numberCorrect == null) {
        break missingId;
      }

      id = R.id.numberIncorrect;
      RadioButton numberIncorrect = rootView.findViewById(id);
      if (numberIncorrect == null) {
        break missingId;
      }

      id = R.id.reden;
      TextViewExtended reden = rootView.findViewById(id);
      if (reden == null) {
        break missingId;
      }

      id = R.id.sadFace;
      ImageButton sadFace = rootView.findViewById(id);
      if (sadFace == null) {
        break missingId;
      }

      id = R.id.sadPointer;
      TriangleView sadPointer = rootView.findViewById(id);
      if (sadPointer == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; a root of another type throws
      // ClassCastException here, after all children were found.
      return new FragmentOvfietsFeedbackDialogBinding((RelativeLayout) rootView, dialogTitle,
          happyFace, happyPointer, insturen, lessBikes, moreBikes, moreLessBikes, normalFace,
          normalPointer, numberCorrect, numberIncorrect, reden, sadFace, sadPointer);
    }
    // Reached only through a break, with id still holding the id of the view that came back null;
    // getResourceName turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
