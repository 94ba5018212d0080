/*
 * Binds the taxi_number_of_persons_picker_seekbar layout, whose root is a RelativeLayout, to its
 * seek bar and four image views. Either inflate overload builds the layout detached and attaches
 * it only on request, then passes the root to bind. bind checks each child by id and returns the
 * binding, or throws a NullPointerException naming the first child it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class TaxiNumberOfPersonsPickerSeekbarBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type without a cast at the call site.
   */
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
    // No parent means no layout params from a container and no attachment; the caller must add
    // getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxiNumberOfPersonsPickerSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching parent while
    // the addView below controls attachment; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.taxi_number_of_persons_picker_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiNumberOfPersonsPickerSeekbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups go fourPersons, onePerson, seekBar, threePersons, twoPersons; if onePerson and
    // seekBar are both absent, only onePerson's id reaches the message.
    missingId: {
      id = R.id.fourPersons;
      ImageView fourPersons = rootView.findViewById(id);
      if (fourPersons == null) {
        break missingId;
      }

      id = R.id.onePerson;
      ImageView onePerson = rootView.findViewById(id);
      if (onePerson == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.threePersons;
      ImageView threePersons = rootView.findViewById(id);
      if (threePersons == null) {
        break missingId;
      }

      id = R.id.twoPersons;
      ImageView twoPersons = rootView.findViewById(id);
      if (twoPersons == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if every
      // child was found.
      return new TaxiNumberOfPersonsPickerSeekbarBinding((RelativeLayout) rootView, fourPersons,
          onePerson, seekBar, threePersons, twoPersons);
    }
    // Only the id saved just before the failing lookup is resolved, so the name always matches the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
