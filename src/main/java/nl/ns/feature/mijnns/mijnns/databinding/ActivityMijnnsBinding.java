/*
 * Binds the views of the activity_mijnns layout to typed fields, so callers need no per-view
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind finds
 * every required view by id and builds the instance through the private constructor; it can also
 * be called directly on a root that is already inflated. Every field is required: bind throws
 * instead of returning a partly filled binding, and the root itself also serves as the container
 * field.
 */
package nl.ns.feature.mijnns.mijnns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.mijnns.mijnns.R;

public final class ActivityMijnnsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView bottomNavigation;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TopBarLoader loader;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ComposeView mijnnsTopComposeView;

    @NonNull
    public final ComposeView composeSnackbarContainer;

    @NonNull
    public final RecyclerView cardsRecyclerView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final RecyclerView widgetRecyclerView;

    /**
     * Private, so instances only come from bind, which has already checked that every argument was
     * found.
     */
    private ActivityMijnnsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ComposeView bottomNavigation,
            @NonNull ConstraintLayout container,
            @NonNull TopBarLoader loader,
            @NonNull MaterialToolbar toolbar,
            @NonNull ComposeView mijnnsTopComposeView,
            @NonNull ComposeView composeSnackbarContainer,
            @NonNull RecyclerView cardsRecyclerView,
            @NonNull ConstraintLayout cardContainer,
            @NonNull RecyclerView widgetRecyclerView
    ) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.loader = loader;
        this.toolbar = toolbar;
        this.mijnnsTopComposeView = mijnnsTopComposeView;
        this.composeSnackbarContainer = composeSnackbarContainer;
        this.cardsRecyclerView = cardsRecyclerView;
        this.cardContainer = cardContainer;
        this.widgetRecyclerView = widgetRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same object as the container field, because bind passes the root for both.
        return rootView;
    }

    @NonNull
    public static ActivityMijnnsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes get no parent to resolve against and the
        // view is not attached; the caller must add it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMijnnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so root is the inflated layout
        // and not parent, which is what bind needs; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_mijnns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMijnnsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup assigns id before searching, so after a break id still names the view that
        // was not found. Views are checked in a fixed order: if both card_container and toolbar
        // are missing, only card_container is reported.
        missingId:
        {
            id = R.id.bottomNavigation;
            // findChildViewById searches the root's descendants for the id and returns null when
            // no view has it.
            ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.card_container;
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.cards_recycler_view;
            RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cardsRecyclerView == null) {
                break missingId;
            }

            id = R.id.composeSnackbarContainer;
            ComposeView composeSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (composeSnackbarContainer == null) {
                break missingId;
            }

            // container is the root itself, cast instead of looked up, so the layout's root must
            // be a ConstraintLayout or this cast throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.loader;
            TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.mijnns_top_compose_view;
            ComposeView mijnnsTopComposeView = ViewBindings.findChildViewById(rootView, id);
            if (mijnnsTopComposeView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.widget_recycler_view;
            RecyclerView widgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (widgetRecyclerView == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as container.
            return new ActivityMijnnsBinding(container,
                                             bottomNavigation, container, loader, toolbar, mijnnsTopComposeView,
                                             composeSnackbarContainer, cardsRecyclerView, cardContainer,
                                             widgetRecyclerView
                    );
        }
        // getResourceName yields the full resource name, such as package:id/toolbar, so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
