/*
 * Binds the book travel assistance activity layout. The inflate methods build the view tree from
 * its resource, and bind looks up four required child views by id, failing fast if any is absent.
 * The LinearLayout root and the found views are kept in final fields, so callers reach views
 * through fields rather than by repeated lookups.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.travelassistance.R;
import nl.ns.feature.travelassistance.create.BookTravelAssistanceHeaderView;

public final class BookTravelAssistanceActivityBinding implements ViewBinding {
    @NonNull
    public final ComposeView body;
    @NonNull
    public final BookTravelAssistanceHeaderView header;
    @NonNull
    public final TopBarLoader loader;
    @NonNull
    public final MaterialToolbar toolbar;
    private final LinearLayout rootView;

    private BookTravelAssistanceActivityBinding(LinearLayout rootView, ComposeView body,
                                                BookTravelAssistanceHeaderView header, TopBarLoader loader, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.body = body;
        this.header = header;
        this.loader = loader;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BookTravelAssistanceActivityBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id still set to that view's id, so the error
        // below names the first missing view in lookup order. Reaching the return means all four
        // were found.
        missingId:
        {
            id = R.id.body;
            ComposeView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.header;
            BookTravelAssistanceHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.loader;
            TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BookTravelAssistanceActivityBinding((LinearLayout) rootView, body, header, loader,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookTravelAssistanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookTravelAssistanceActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with the parent but never attached here, so the parent can only
        // supply layout params. Attaching is left to addView, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.book_travel_assistance_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
