/*
 * Binds the main screen layout: a ConstraintLayout root with eight typed child views, such as two
 * RecyclerViews, a toolbar, text views, an image and a tab navigator. The inflate overloads
 * inflate the layout without attaching it and add it to the parent only on request, then hand it
 * to bind. bind checks each id in a fixed order and either returns a fully populated instance or
 * throws a NullPointerException that names the first absent view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

/**
 * The type Activity mijnns binding.
 */
public final class ActivityMijnnsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final RecyclerView cardsRecyclerView;

    @NonNull
    public final TextView greeting;

    @NonNull
    public final MainTabNavigator mainTabNavigator;

    @NonNull
    public final ImageView profilePicture;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final RecyclerView widgetRecyclerView;

    /**
     * Called only from bind, after all eight lookups have produced non-null views.
     */
    private ActivityMijnnsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardContainer,
            @NonNull RecyclerView cardsRecyclerView, @NonNull TextView greeting,
            @NonNull MainTabNavigator mainTabNavigator,
            @NonNull ImageView profilePicture, @NonNull Toolbar toolbar,
            @NonNull TextView userName, @NonNull RecyclerView widgetRecyclerView) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.cardsRecyclerView = cardsRecyclerView;
        this.greeting = greeting;
        this.mainTabNavigator = mainTabNavigator;
        this.profilePicture = profilePicture;
        this.toolbar = toolbar;
        this.userName = userName;
        this.widgetRecyclerView = widgetRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity mijnns binding.
     *
     * @param inflater the inflater
     * @return the activity mijnns binding
     */
    @NonNull
    public static ActivityMijnnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity mijnns binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity mijnns binding
     */
    @NonNull
    public static ActivityMijnnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens in the next step, so the
        // call returns the root rather than the parent. If attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.activity_mijnns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity mijnns binding.
     *
     * @param rootView the root view
     * @return the activity mijnns binding
     */
    @NonNull
    public static ActivityMijnnsBinding bind(@NonNull View rootView) {
        // After a failed lookup, this still holds the id that was searched for, so the throw below
        // can report it.
        int id;
        missingId: {
            // Order matters for reporting: if card_container and toolbar are both absent, the
            // exception names card_container, the first one checked.
            id = R.id.card_container;
            ConstraintLayout cardContainer = rootView.findViewById(id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.cards_recycler_view;
            RecyclerView cardsRecyclerView = rootView.findViewById(id);
            if (cardsRecyclerView == null) {
                break missingId;
            }

            id = R.id.greeting;
            TextView greeting = rootView.findViewById(id);
            if (greeting == null) {
                break missingId;
            }

            id = R.id.mainTabNavigator;
            MainTabNavigator mainTabNavigator = rootView.findViewById(id);
            if (mainTabNavigator == null) {
                break missingId;
            }

            id = R.id.profile_picture;
            ImageView profilePicture = rootView.findViewById(id);
            if (profilePicture == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.widget_recycler_view;
            RecyclerView widgetRecyclerView = rootView.findViewById(id);
            if (widgetRecyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new ActivityMijnnsBinding((ConstraintLayout) rootView, cardContainer,
                    cardsRecyclerView, greeting,
                    mainTabNavigator, profilePicture, toolbar, userName, widgetRecyclerView);
        }
        // Resolves the failing id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
