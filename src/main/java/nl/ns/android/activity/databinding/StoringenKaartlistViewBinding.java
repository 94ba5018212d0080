/*
 * Wraps the storingen_kaartlist_view layout, a LinearLayout root holding one required ListView,
 * giving callers typed access to that list either after inflating it or by binding an existing
 * view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class StoringenKaartlistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView storingenListView;

  private StoringenKaartlistViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView storingenListView) {
    this.rootView = rootView;
    this.storingenListView = storingenListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenKaartlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenKaartlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.storingen_kaartlist_view, parent, false);
    // attachToParent true needs a non-null parent, since the view is inflated unattached and added
    // here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenKaartlistViewBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check takes the place of a labelled block; the
    // thrown message names storingenListView through getResourceName.
    int id = R.id.storingenListView;
    ListView storingenListView = rootView.findViewById(id);
    if (storingenListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a missing list is reported before a wrong root type
    // would be.
    return new StoringenKaartlistViewBinding((LinearLayout) rootView, storingenListView);
  }
}
