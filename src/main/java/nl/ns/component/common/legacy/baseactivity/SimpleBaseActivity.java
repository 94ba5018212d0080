/*
 * Each setContentView call sets up the toolbar from the newly set layout. The home button is
 * routed to the back dispatcher, and screen views go to an analytics tracker injected lazily
 * through Koin.
 */
package nl.ns.component.common.legacy.baseactivity;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.framework.analytics.avo.Avo;

import static org.koin.java.KoinJavaComponent.inject;

import kotlin.Lazy;

/**
 * Base of the legacy screens: a layout view with id toolbar becomes the action bar, the home
 * button goes back, and screens are tracked by name.
 */
public class SimpleBaseActivity extends AppCompatActivity {

    /**
     * The Lazy resolves on the first trackScreen call, not when the activity is constructed.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = inject(AnalyticsTracker.class);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super, so findViewById can see the views of the layout just set.
        setUpToolbar();
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        setUpToolbar();
    }

    private void setUpToolbar() {
        Toolbar toolbar = getToolbar();
        // The action bar is set only once. A second setContentView keeps the first toolbar, and an
        // action bar already supplied by the theme is kept.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * The view with id toolbar in the current layout, or null when the layout has none.
     */
    @Nullable
    public Toolbar getToolbar() {
        android.view.View view = findViewById(nl.ns.spaghetti.R.id.toolbar);
        // A view with that id that is not a Toolbar counts as absent.
        return view instanceof Toolbar ? (Toolbar) view : null;
    }

    protected void setHomeAsUpEnabled() {
        setHomeAsUpEnabled(true);
    }

    protected void setHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        // No-op when there is no action bar, such as a layout without a toolbar under a theme
        // without one.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button goes through the back dispatcher, so registered OnBackPressedCallbacks
            // handle it like a back press.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void trackScreen(@NonNull String screenName) {
        analyticsTracker.getValue().trackLegacyScreenView(screenName);
    }

    protected void trackScreen(@NonNull Avo.ScreenName screenName) {
        analyticsTracker.getValue().trackScreen(screenName);
    }
}
