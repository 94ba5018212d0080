/*
 * Binds the layout R.layout.fragment_nearby_me_map, a ConstraintLayout root with a ComposeView and
 * a FrameLayout, to typed fields. inflate builds the tree and hands it to bind. bind resolves
 * infoMessage and then nsMap by id. It either returns a binding with both set or throws, naming
 * the first missing id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class FragmentWelneTiaMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView infoMessage;

  @NonNull
  public final FrameLayout nsMap;

  private FragmentWelneTiaMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView infoMessage, @NonNull FrameLayout nsMap) {
    this.rootView = rootView;
    this.infoMessage = infoMessage;
    this.nsMap = nsMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelneTiaMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelneTiaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is fragment_nearby_me_map, not a resource named after this class.
    // Changing that layout changes which views this binding expects.
    View root = inflater.inflate(R.layout.fragment_nearby_me_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelneTiaMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.infoMessage;
      ComposeView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      // The field nsMap is looked up by R.id.ns_map, so renaming that id in the layout needs the
      // same change here.
      id = R.id.ns_map;
      FrameLayout nsMap = ViewBindings.findChildViewById(rootView, id);
      if (nsMap == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails this cast.
      return new FragmentWelneTiaMapBinding((ConstraintLayout) rootView, infoMessage, nsMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
