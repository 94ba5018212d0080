/*
 * Extends the simple base activity with two hooks that let a subclass pick window enter and return
 * transitions, applied before the activity's own creation. It also adds a helper that either runs
 * a callback or starts a permission request. The layout's toolbar is exposed as an Optional for
 * the ToolBarConfig contract.
 */
package nl.ns.component.common.legacy.baseactivity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Optional;

import nl.ns.android.util.functions.Function;
import nl.ns.component.common.legacy.baseactivity.util.ToolBarConfig;

/**
 * Adds window transitions chosen by the subclass and runtime permission requests to
 * [SimpleBaseActivity].
 */
public class BaseActivity extends SimpleBaseActivity implements ToolBarConfig {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both transitions are set on the window before super.onCreate, so they are in place
        // before any subclass code that follows its super call.
        ActivityTransitionType enter = getEnterTransitionType();
        if (enter != null) {
            getWindow().setEnterTransition(enter.create());
        }
        ActivityTransitionType exit = getExitTransitionType();
        if (exit != null) {
            // The exit type sets the return transition, the one played when this activity
            // finishes, not the exit transition used when another activity covers it.
            getWindow().setReturnTransition(exit.create());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The transition that brings this screen in; null keeps the theme's transition.
     */
    @Nullable
    protected ActivityTransitionType getEnterTransitionType() {
        return null;
    }

    /**
     * The transition that takes this screen out when it finishes; null keeps the theme's.
     */
    @Nullable
    protected ActivityTransitionType getExitTransitionType() {
        return null;
    }

    @Override
    public Optional<Toolbar> getToolBar() {
        // getToolbar gives null when the layout has no toolbar view, which becomes an empty
        // Optional.
        return Optional.ofNullable(getToolbar());
    }

    /**
     * Runs [callback] at once when [permission] is granted; otherwise asks for it with
     * [requestCode], and the subclass handles the answer in onRequestPermissionsResult.
     */
    protected void requestPermissionAndExecuteCallbackIfGranted(@NonNull Function callback, @NonNull String permission, int requestCode) {
        // When the permission is already granted, the callback runs synchronously here. Otherwise
        // the callback is not kept, so the subclass must run it itself from
        // onRequestPermissionsResult, matching on requestCode.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.execute();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
