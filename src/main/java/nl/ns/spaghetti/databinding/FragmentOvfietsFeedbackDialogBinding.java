/*
 * Binds the views of the fragment_ovfiets_feedback_dialog layout, whose root is a LinearLayout, to
 * typed fields. Both inflate overloads inflate that layout and hand its root to bind. bind looks
 * up eleven child views by id and passes them, with the root, to the private constructor. Every
 * public field is therefore non-null once an instance exists, and a layout missing any id makes
 * bind throw instead of returning a partial binding.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.TriangleView;
import nl.ns.spaghetti.R;

public final class FragmentOvfietsFeedbackDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton happyFace;

  @NonNull
  public final TriangleView happyPointer;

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
  public final ImageButton sadFace;

  @NonNull
  public final TriangleView sadPointer;

  /**
   * Private, so a binding exists only after bind has found every view; the references are stored
   * as given without further checks.
   */
  private FragmentOvfietsFeedbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton happyFace, @NonNull TriangleView happyPointer,
      @NonNull RadioButton lessBikes, @NonNull RadioButton moreBikes,
      @NonNull RadioGroup moreLessBikes, @NonNull ImageButton normalFace,
      @NonNull TriangleView normalPointer, @NonNull RadioButton numberCorrect,
      @NonNull RadioButton numberIncorrect, @NonNull ImageButton sadFace,
      @NonNull TriangleView sadPointer) {
    this.rootView = rootView;
    this.happyFace = happyFace;
    this.happyPointer = happyPointer;
    this.lessBikes = lessBikes;
    this.moreBikes = moreBikes;
    this.moreLessBikes = moreLessBikes;
    this.normalFace = normalFace;
    this.normalPointer = normalPointer;
    this.numberCorrect = numberCorrect;
    this.numberIncorrect = numberIncorrect;
    this.sadFace = sadFace;
    this.sadPointer = sadPointer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOvfietsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOvfietsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent while leaving
    // attachment to the explicit addView below. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ovfiets_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a view inflated from this layout; each id below is searched for under rootView with
   * ViewBindings.findChildViewById, which yields null when no matching view is found.
   */
  @NonNull
  public static FragmentOvfietsFeedbackDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, while id still holds
    // the id just tried, so the exception names the first missing view in this order. For example,
    // if happyFace and happyPointer are found but lessBikes is not, id is R.id.lessBikes when the
    // throw runs, and the later ids are never searched.
    missingId: {
      id = R.id.happyFace;
      ImageButton happyFace = ViewBindings.findChildViewById(rootView, id);
      if (happyFace == null) {
        break missingId;
      }

      id = R.id.happyPointer;
      TriangleView happyPointer = ViewBindings.findChildViewById(rootView, id);
      if (happyPointer == null) {
        break missingId;
      }

      id = R.id.lessBikes;
      RadioButton lessBikes = ViewBindings.findChildViewById(rootView, id);
      if (lessBikes == null) {
        break missingId;
      }

      id = R.id.moreBikes;
      RadioButton moreBikes = ViewBindings.findChildViewById(rootView, id);
      if (moreBikes == null) {
        break missingId;
      }

      id = R.id.moreLessBikes;
      RadioGroup moreLessBikes = ViewBindings.findChildViewById(rootView, id);
      if (moreLessBikes == null) {
        break missingId;
      }

      id = R.id.normalFace;
      ImageButton normalFace = ViewBindings.findChildViewById(rootView, id);
      if (normalFace == null) {
        break missingId;
      }

      id = R.id.normalPointer;
      TriangleView normalPointer = ViewBindings.findChildViewById(rootView, id);
      if (normalPointer == null) {
        break missingId;
      }

      id = R.id.numberCorrect;
      RadioButton numberCorrect = ViewBindings.findChildViewById(rootView, id);
      if (numberCorrect == null) {
        break missingId;
      }

      id = R.id.numberIncorrect;
      RadioButton numberIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (numberIncorrect == null) {
        break missingId;
      }

      id = R.id.sadFace;
      ImageButton sadFace = ViewBindings.findChildViewById(rootView, id);
      if (sadFace == null) {
        break missingId;
      }

      id = R.id.sadPointer;
      TriangleView sadPointer = ViewBindings.findChildViewById(rootView, id);
      if (sadPointer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new FragmentOvfietsFeedbackDialogBinding((LinearLayout) rootView, happyFace,
          happyPointer, lessBikes, moreBikes, moreLessBikes, normalFace, normalPointer,
          numberCorrect, numberIncorrect, sadFace, sadPointer);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
