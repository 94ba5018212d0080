/*
 * Binds the taxi_number_of_persons_picker_seekbar layout, a RelativeLayout root containing a
 * SeekBar and four ImageViews. inflate creates the root without attaching it, adds it to the
 * parent only when asked, and then calls bind. bind resolves the children by id one after another.
 * It builds the binding only when all five are present; otherwise it throws with the resource name
 * of the first absent one.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TaxiNumberOfPersonsPickerSeekbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fourPersons;

  @NonNull
  public final ImageView onePerson;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView threePersons;

  @NonNull
  public final ImageView twoPersons;

  private TaxiNumberOfPersonsPickerSeekbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fourPersons, @NonNull ImageView onePerson, @NonNull SeekBar seekBar,
      @NonNull ImageView threePersons, @NonNull ImageView twoPersons) {
    this.rootView = rootView;
    this.fourPersons = fourPersons;
    this.onePerson = onePerson;
    this.seekBar = seekBar;
    this.threePersons = threePersons;
    this.twoPersons = twoPersons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiNumberOfPersonsPickerSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the result is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxiNumberOfPersonsPickerSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent generate layout params for the root. The
    // addView below attaches the root only when requested.
    View root = inflater.inflate(R.layout.taxi_number_of_persons_picker_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiNumberOfPersonsPickerSeekbarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // The labeled block gives every failed lookup the same exit: break skips the constructor call
    // and falls through to the exception code after the block.
    missingId: {
      id = R.id.fourPersons;
      ImageView fourPersons = ViewBindings.findChildViewById(rootView, id);
      if (fourPersons == null) {
        break missingId;
      }

      id = R.id.onePerson;
      ImageView onePerson = ViewBindings.findChildViewById(rootView, id);
      if (onePerson == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.threePersons;
      ImageView threePersons = ViewBindings.findChildViewById(rootView, id);
      if (threePersons == null) {
        break missingId;
      }

      id = R.id.twoPersons;
      ImageView twoPersons = ViewBindings.findChildViewById(rootView, id);
      if (twoPersons == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field is set. The cast
      // expects the root to be a RelativeLayout.
      return new TaxiNumberOfPersonsPickerSeekbarBinding((RelativeLayout) rootView, fourPersons,
          onePerson, seekBar, threePersons, twoPersons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
