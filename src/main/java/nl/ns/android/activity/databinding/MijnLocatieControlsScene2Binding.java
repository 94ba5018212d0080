/*
 * Binds a RelativeLayout scene holding a name EditText, two TextViewExtended views (image and
 * name), a LinearLayout imageTypeHolder, five LocationTypeRadioButton views and a save button.
 * bind looks each child up by id in a fixed order and builds the binding only when all ten are
 * found. The first absent view stops the search and is reported by resource name. scene is the
 * root itself, so it and getRoot share one object.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.LocationTypeRadioButton;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnLocatieControlsScene2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended image;

  @NonNull
  public final LinearLayout imageTypeHolder;

  @NonNull
  public final ButtonExtended locatieOpslaan;

  @NonNull
  public final EditText myLocationName;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final RelativeLayout scene;

  @NonNull
  public final LocationTypeRadioButton selectHomeImage;

  @NonNull
  public final LocationTypeRadioButton selectImageIcon;

  @NonNull
  public final LocationTypeRadioButton selectSchoolImage;

  @NonNull
  public final LocationTypeRadioButton selectStationImage;

  @NonNull
  public final LocationTypeRadioButton selectWorkImage;

  /**
   * The constructor is private so instances come only from bind, which passes a non-null view for
   * every field.
   */
  private MijnLocatieControlsScene2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended image, @NonNull LinearLayout imageTypeHolder,
      @NonNull ButtonExtended locatieOpslaan, @NonNull EditText myLocationName,
      @NonNull TextViewExtended name, @NonNull RelativeLayout scene,
      @NonNull LocationTypeRadioButton selectHomeImage,
      @NonNull LocationTypeRadioButton selectImageIcon,
      @NonNull LocationTypeRadioButton selectSchoolImage,
      @NonNull LocationTypeRadioButton selectStationImage,
      @NonNull LocationTypeRadioButton selectWorkImage) {
    this.rootView = rootView;
    this.image = image;
    this.imageTypeHolder = imageTypeHolder;
    this.locatieOpslaan = locatieOpslaan;
    this.myLocationName = myLocationName;
    this.name = name;
    this.scene = scene;
    this.selectHomeImage = selectHomeImage;
    this.selectImageIcon = selectImageIcon;
    this.selectSchoolImage = selectSchoolImage;
    this.selectStationImage = selectStationImage;
    this.selectWorkImage = selectWorkImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnLocatieControlsScene2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnLocatieControlsScene2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach off. Attaching is done
    // separately below so that bind always receives the inflated layout's own root.
    View root = inflater.inflate(R.layout.mijn_locatie_controls_scene_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnLocatieControlsScene2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Because id is set before each lookup, the error names the first view in this order that is
      // absent. For example, if image is found but imageTypeHolder is not, the message names
      // imageTypeHolder and the later ids are never searched.
      id = R.id.image;
      // findViewById searches the root and all its descendants, so the views may sit at any depth.
      // The cast assumes the view with this id has this class; a different class throws a
      // ClassCastException rather than the missing-view error.
      TextViewExtended image = (TextViewExtended) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageTypeHolder;
      LinearLayout imageTypeHolder = (LinearLayout) rootView.findViewById(id);
      if (imageTypeHolder == null) {
        break missingId;
      }

      id = R.id.locatieOpslaan;
      ButtonExtended locatieOpslaan = (ButtonExtended) rootView.findViewById(id);
      if (locatieOpslaan == null) {
        break missingId;
      }

      id = R.id.myLocationName;
      EditText myLocationName = (EditText) rootView.findViewById(id);
      if (myLocationName == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = (TextViewExtended) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // scene needs no lookup and cannot be absent, which is why it sits between the searched ids
      // without a null check of its own.
      RelativeLayout scene = (RelativeLayout) rootView;

      // These five lookups share one type, so swapping two ids here would still compile and run,
      // silently binding the wrong buttons.
      id = R.id.selectHomeImage;
      LocationTypeRadioButton selectHomeImage = (LocationTypeRadioButton) rootView.findViewById(id);
      if (selectHomeImage == null) {
        break missingId;
      }

      id = R.id.selectImageIcon;
      LocationTypeRadioButton selectImageIcon = (LocationTypeRadioButton) rootView.findViewById(id);
      if (selectImageIcon == null) {
        break missingId;
      }

      id = R.id.selectSchoolImage;
      LocationTypeRadioButton selectSchoolImage = (LocationTypeRadioButton) rootView.findViewById(id);
      if (selectSchoolImage == null) {
        break missingId;
      }

      id = R.id.selectStationImage;
      LocationTypeRadioButton selectStationImage = (LocationTypeRadioButton) rootView.findViewById(id);
      if (selectStationImage == null) {
        break missingId;
      }

      id = R.id.selectWorkImage;
      LocationTypeRadioButton selectWorkImage = (LocationTypeRadioButton) rootView.findViewById(id);
      if (selectWorkImage == null) {
        break missingId;
      }

      // This return is reached only after all ten lookups succeed. Several parameters share a
      // type, so the argument order must follow the constructor's parameter order exactly.
      return new MijnLocatieControlsScene2Binding((RelativeLayout) rootView, image, imageTypeHolder,
          locatieOpslaan, myLocationName, name, scene, selectHomeImage, selectImageIcon,
          selectSchoolImage, selectStationImage, selectWorkImage);
    }
    // getResourceName turns the failing numeric id into its resource name, so the message names
    // the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
