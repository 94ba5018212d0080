/*
 * Holds typed references to the station place detail layout's toolbar, header image, title and
 * text views, all under a LinearLayout root. A binding is made in one of two ways: inflate builds
 * the layout and passes its root to bind, or bind is called on a view that was already inflated.
 * bind looks up every view once and fails fast, so a binding that exists always has every field
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.spaghetti.R;

public final class ActivityStationsPlaceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView titel;

  @NonNull
  public final TextView tekst;

  private ActivityStationsPlaceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull ImageView headerImage,
      @NonNull TextView titel,
      @NonNull TextView tekst) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerImage = headerImage;
    this.titel = titel;
    this.tekst = tekst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationsPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationsPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The root is
    // added by hand only when asked, and asking for that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_stations_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationsPlaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the first
    // view not found. For example, a layout without tekst reports tekst's resource name.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.titel;
      TextView titel = ViewBindings.findChildViewById(rootView, id);
      if (titel == null) {
        break missingId;
      }

      id = R.id.tekst;
      TextView tekst = ViewBindings.findChildViewById(rootView, id);
      if (tekst == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityStationsPlaceDetailBinding((LinearLayout) rootView, toolbar, headerImage, titel, tekst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
