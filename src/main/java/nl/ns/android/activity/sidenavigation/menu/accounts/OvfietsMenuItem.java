/*
 * Side-menu entry that opens OvFietsActivity with a scene transition that leaves out the toolbar
 * and status bar.
 */
package nl.ns.android.activity.sidenavigation.menu.accounts;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import nl.ns.android.activity.moremenu.SingleMenuItemView;
import nl.ns.android.activity.ovfiets.OvFietsActivity;
import nl.ns.android.activity.sidenavigation.menu.framework.ClickableMenuItem;
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper;

public class OvfietsMenuItem extends ClickableMenuItem {

    public static final String TAG = "OvfietsMenuItem";

    public OvfietsMenuItem(int aTextResourceId, int blindname, int aIcon, Activity aActivity) {
        // No target activity class is passed because onClick is overridden to build its own
        // intent, so the inherited onClick that would use that class never runs.
        super(aTextResourceId, blindname, aIcon, null, aActivity, TAG);
    }

    @Override
    public void onClick(Activity aActivity, SingleMenuItemView aSingleMenuItemView) {
        Intent lIntent = new Intent(aActivity, OvFietsActivity.class);
        ContextCompat.startActivity(aActivity, lIntent, ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(aActivity).toBundle());
    }
}
