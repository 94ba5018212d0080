/*
 * Hosts the screen for adding or editing a traject, handing nearly all behaviour to a
 * TrajectToevoegenMediatorView found in its layout. onCreate styles the toolbar and status bar,
 * then posts a circular reveal. Once layout is done, the reveal hands the existing traject to the
 * mediator and calls showViews when the animation ends. Lifecycle calls, menu selections,
 * location-picker results and location-permission results are all forwarded to the mediator. Van
 * and naar selections arrive through SetLocatieListener, are kept in @BundleState fields and are
 * pushed back into the mediator on every onResume.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.AbstractFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.LocatieType;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.component.common.legacy.ui.util.anim.EmptyAnimatorListener;
import nl.ns.android.util.functions.Function;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.compat.TransitionFactory;
import nl.ns.commonandroid.util.compat.WindowCompatUtil;

public class TrajectToevoegenActivity extends AbstractFragmentActivity implements SetLocatieListener, TrajectToevoegenActivityCallback {

    public static final String INTENT_EDIT_NODE = "intent:editMode";
    public static final String INTENT_POS_X = "intent:posX";
    public static final String INTENT_POS_Y = "intent:posY";
    public static final String INTENT_TRAJECT = "intent:existingTraject";

    public static final int REQUEST_CODE = 100;
    @IntentExtra(name = INTENT_EDIT_NODE)
    private boolean editMode;
    @IntentExtra(name = INTENT_TRAJECT)
    private Traject existingTraject;
    /**
     * Passed to the permission request and also run from onRequestPermissionsResult when request
     * 200 is granted, so either path enables the option in the mediator.
     */
    private Function locationPermissionGrantedCallback = new Function() {
        @Override
        public void execute() {
            mediator.locationPermissionGranted(true);
        }
    };
    private TrajectToevoegenMediatorView mediator;
    @BundleState
    private StationAutoCompleteAdapter naarLocatie;
    private View rootLayout;
    @BundleState
    private StationAutoCompleteAdapter vanLocatie;

    private float getPosForCircularReveal(float defaultValue) {
        return defaultValue;
    }

    /**
     * Runs from the Runnable posted in onCreate, because it needs the root's laid-out size. The
     * reveal grows from radius 0 to the larger root dimension, e.g. 1920 for a 1080x1920 root.
     */
    private void circularReveal() {

        mediator.setExistingTraject(existingTraject);

        final int max = Math.max(rootLayout.getWidth(), rootLayout.getHeight());
        int widthOfDeviceInPx = ScreenDensityUtil.getWidthOfDeviceInPx(this);
        int heightOfDeviceInPx = ScreenDensityUtil.getHeightOfDeviceInPx(this);

        int fabOffset = ScreenDensityUtil.convertToPixels(36.0F, this);

        // The start point defaults to a fixed offset in from the device's bottom-right corner,
        // e.g. a 1080x1920 device with a 108 px offset gives (972, 1812). The intent extras
        // override it.
        int x = getPosition(INTENT_POS_X, widthOfDeviceInPx - fabOffset);
        int y = getPosition(INTENT_POS_Y, heightOfDeviceInPx - fabOffset);

        Animator anim =
                ViewAnimationUtils.createCircularReveal(
                        rootLayout,
                        x,
                        y,
                        0,
                        max);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        // showViews runs only once the reveal has finished, not when it starts.
        anim.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mediator.showViews();
            }
        });
        anim.start();
    }

    /**
     * Returns the default when the extra is absent; Bundle.getInt also returns it if the stored
     * value is not an int.
     */
    private int getPosition(String extraName, int defaultXPos) {
        if (getIntent().hasExtra(extraName)) {
            Bundle extra = getIntent().getExtras();
            return extra.getInt(extraName, defaultXPos);
        }
        return defaultXPos;
    }

    @Override
    public void finishActivity() {
        finish();
        overridePendingTransition(0, R.anim.fade_out_fast);
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when it is not
     * found, which leaves the root unpadded.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void needLocationPermission() {
        // Request code 200 must match the case handled in onRequestPermissionsResult.
        requestPermissionAndExecuteCallbackIfGranted(locationPermissionGrantedCallback, Manifest.permission.ACCESS_FINE_LOCATION, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only results from the picker started with REQUEST_CODE; cancelled results, and
        // results missing either extra, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (intent != null && intent.hasExtra("selectedLocation") && intent.hasExtra("selectionLocationType")) {
                AutoCompleteLocation location = (AutoCompleteLocation) intent.getSerializableExtra("selectedLocation");
                LocatieType type = (LocatieType) intent.getSerializableExtra("selectionLocationType");
                mediator.updateLocation(location, type);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowCompatUtil.setReturnTransition(getWindow(), TransitionFactory.newFade());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traject_toevoegen);

        // The layout must hold a view at this id that implements TrajectToevoegenMediatorView, or
        // the cast fails.
        mediator = (TrajectToevoegenMediatorView) findViewById(R.id.trajectToevoegenMediatorView);
        rootLayout = findViewById(R.id.rootLayout);

        setHomeAsUpEnabled();

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getToolbar().setTitleTextColor(ContextCompat.getColor(this, R.color.ns_wit));

        WindowCompatUtil.setStatusBarColor(this, getWindow(), R.color.ns_lichtblauw);

        // These flags let content extend under the status bar, which is why the root is padded by
        // the status bar height below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setTitle(!editMode ? R.string.trajecten_nieuw : R.string.trajecten_aanpassen);

        rootLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Deferred so rootLayout has real dimensions for the reveal radius.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                circularReveal();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Clearing after super removes whatever the superclass added; returning true still shows
        // the empty menu.
        menu.clear();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mediator.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The mediator unregisters from the EventBus here; onResume registers it again.
        mediator.onPause();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An empty grantResults counts as denied and disables the option.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGrantedCallback.execute();
                } else {
                    mediator.locationPermissionGranted(false);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackScreen("TrajectToevoegen");

        mediator.onResume();

        // Reapplies the stored van and naar, e.g. after recreation; the phone mediator skips
        // nulls.
        mediator.update(vanLocatie, naarLocatie);
    }

    @Override
    public void setNaar(StationAutoCompleteAdapter naarLocatie) {
        // Only stored here; the mediator receives it on the next onResume.
        this.naarLocatie = naarLocatie;
    }

    @Override
    public void setVan(StationAutoCompleteAdapter vanLocatie) {
        this.vanLocatie = vanLocatie;
    }
}
