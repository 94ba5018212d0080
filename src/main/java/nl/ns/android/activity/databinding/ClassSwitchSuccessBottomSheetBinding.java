/*
 * Binds the class_switch_success_bottom_sheet layout inside a required parent and exposes three
 * TextViews: infoText, okButton and title. inflate puts the layout's content into the parent and
 * binds the parent itself, so getRoot returns that parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ClassSwitchSuccessBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView title;

  private ClassSwitchSuccessBottomSheetBinding(@NonNull View rootView,
      @NonNull TextView infoText, @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSwitchSuccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with message "parent" rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.class_switch_success_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassSwitchSuccessBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // There are three lookups, in the order info_text, ok_button, title. If info_text is present
    // but ok_button is absent, the exception names ok_button even when title is also missing.
    missingId: {
      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ClassSwitchSuccessBottomSheetBinding(rootView, infoText, okButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
