/*
 * Gives typed access to the views of the fragment_auto_suggest_map layout: a map container, a
 * marker pin, a bottom sheet, a title, a name field with its label and input layout, four
 * image-choice buttons and a store button. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up fourteen views by id in the order the fields are declared and throws on
 * the first one missing. The root must be a ConstraintLayout, and bottomSheet is a separate
 * ConstraintLayout found beneath it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.spaghetti.R;

public final class FragmentAutoSuggestMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * Kept as a plain View because bind stores it without a cast, so a view of any type with this id
   * is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout imageTypeHolder;

  /**
   * Holds only the container view; any fragment placed in it is not referenced by this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ImageView markerPin;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextView nameLabel;

  /**
   * The four select…Image buttons are separate fields, looked up one at a time in the order Home,
   * School, Station, Work.
   */
  @NonNull
  public final MaterialButton selectHomeImage;

  @NonNull
  public final MaterialButton selectSchoolImage;

  @NonNull
  public final MaterialButton selectStationImage;

  @NonNull
  public final MaterialButton selectWorkImage;

  @NonNull
  public final MaterialButton storeLocationButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentAutoSuggestMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull View divider,
      @NonNull LinearLayout imageTypeHolder, @NonNull FragmentContainerView map,
      @NonNull ImageView markerPin, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextView nameLabel,
      @NonNull MaterialButton selectHomeImage, @NonNull MaterialButton selectSchoolImage,
      @NonNull MaterialButton selectStationImage, @NonNull MaterialButton selectWorkImage,
      @NonNull MaterialButton storeLocationButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.imageTypeHolder = imageTypeHolder;
    this.map = map;
    this.markerPin = markerPin;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.nameLabel = nameLabel;
    this.selectHomeImage = selectHomeImage;
    this.selectSchoolImage = selectSchoolImage;
    this.selectStationImage = selectStationImage;
    this.selectWorkImage = selectWorkImage;
    this.storeLocationButton = storeLocationButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSuggestMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSuggestMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root. The
    // parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_auto_suggest_map, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here, at the addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSuggestMapBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Leaving this block by break means a lookup failed, and id holds that view's id. The return
    // at the end of the block is the only normal exit.
    missingId: {
      // The resource id is bottom_sheet while the field is bottomSheet, so an error for this view
      // shows bottom_sheet in its message.
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed because the field's type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageTypeHolder;
      LinearLayout imageTypeHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageTypeHolder == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.markerPin;
      ImageView markerPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markerPin == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      // A view with this id that is not a TextInputEditText throws ClassCastException rather than
      // the missing-view message.
      TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.selectHomeImage;
      MaterialButton selectHomeImage = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectHomeImage == null) {
        break missingId;
      }

      id = R.id.selectSchoolImage;
      MaterialButton selectSchoolImage = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectSchoolImage == null) {
        break missingId;
      }

      id = R.id.selectStationImage;
      MaterialButton selectStationImage = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectStationImage == null) {
        break missingId;
      }

      id = R.id.selectWorkImage;
      MaterialButton selectWorkImage = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectWorkImage == null) {
        break missingId;
      }

      id = R.id.storeLocationButton;
      MaterialButton storeLocationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (storeLocationButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast fails if bind was given a
      // view that is not a ConstraintLayout.
      return new FragmentAutoSuggestMapBinding((ConstraintLayout) rootView, bottomSheet, divider,
          imageTypeHolder, map, markerPin, nameEditText, nameInputLayout, nameLabel,
          selectHomeImage, selectSchoolImage, selectStationImage, selectWorkImage,
          storeLocationButton, titleTextView);
    }
    // The message carries the full resource name, for example one ending in id/markerPin when the
    // pin is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
