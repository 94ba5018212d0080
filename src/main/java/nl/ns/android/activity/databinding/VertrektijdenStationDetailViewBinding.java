/*
 * Binds the bottom holder, the formules RecyclerView and the MultiLoader of a layout that is
 * inflated into an existing parent. inflate adds the layout's views to parent and binds against
 * parent, so parent is what getRoot returns. bind checks the three ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.loader.MultiLoader;

public final class VertrektijdenStationDetailViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomViewHolder;

  @NonNull
  public final RecyclerView formules;

  @NonNull
  public final MultiLoader loader;

  private VertrektijdenStationDetailViewBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomViewHolder, @NonNull RecyclerView formules,
      @NonNull MultiLoader loader) {
    this.rootView = rootView;
    this.bottomViewHolder = bottomViewHolder;
    this.formules = formules;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VertrektijdenStationDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Requires a real container because the layout is always attached to it; null ends in a
    // NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.vertrektijden_station_detail_view, parent);
    // The return of inflate is ignored: with a parent given it is parent itself, which is passed
    // here directly.
    return bind(parent);
  }

  @NonNull
  public static VertrektijdenStationDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomViewHolder;
      LinearLayout bottomViewHolder = rootView.findViewById(id);
      if (bottomViewHolder == null) {
        break missingId;
      }

      id = R.id.formules;
      RecyclerView formules = rootView.findViewById(id);
      if (formules == null) {
        break missingId;
      }

      id = R.id.loader;
      MultiLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // Built only after all three lookups returned non-null, so every public field holds a found
      // view.
      return new VertrektijdenStationDetailViewBinding(rootView, bottomViewHolder, formules, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
