/*
 * Leaf menu item that holds a text resource, an accessibility text, an optional icon, a bitmap and
 * a badge, and starts a configured activity class when clicked. Subclasses can add extras through
 * enrichtIntent, which runs before the activity starts, or they can replace onClick entirely. A
 * badge change is drawn into cachedView when one is set. Otherwise it is only stored, to be drawn
 * by a later updateBadge.
 */
package nl.ns.android.activity.sidenavigation.menu.framework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.api.client.util.Strings;

import nl.ns.android.activity.R;
import nl.ns.android.activity.moremenu.SingleMenuItemView;
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper;
import nl.ns.commonandroid.util.SuperAndroidQuery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClickableMenuItem extends AbstractMenuItem {

    /**
     * Target of the default onClick; it can be null when a subclass overrides onClick.
     */
    protected final             Class<?>        activity;
    protected final             Activity        ac;
    protected                   View            cachedView;
    private                     Bitmap          bitmap;
    @Nullable protected         Integer         icoon;
    protected         @StringRes int            tekst;
    protected final             int             tekstBlinden;
    protected                   String          badge;

    public ClickableMenuItem(int aTextResourceId, int blindTekst, @Nullable Integer aIcon, Class<?> aActivity, Activity aActivity1, String tag) {
        super(tag);
        this.tekst = aTextResourceId;
        this.tekstBlinden = blindTekst;
        this.icoon = aIcon;
        this.activity = aActivity;
        this.ac = aActivity1;
    }

    /**
     * Shows the badge text when it is non-empty and otherwise sets the view to gone, so an empty
     * badge takes up no space.
     */
    private void drawBadge(SuperAndroidQuery mobileMenuActionQuery) {
        if (hasBadge()) {
            mobileMenuActionQuery.id(R.id.badge).text(this.badge);
            mobileMenuActionQuery.id(R.id.badge).visible();
        } else {
            mobileMenuActionQuery.id(R.id.badge).gone();
        }
    }

    public String getBadge() {
        return badge;
    }

    @Nullable
    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Nullable
    public Integer getIcoon() {
        return this.icoon;
    }

    public int getTekstBlinden() {
        return this.tekstBlinden;
    }

    @Override
    public int getTextResourceId() {
        return this.tekst;
    }

    @Override
    public boolean hasBadge() {
        return !Strings.isNullOrEmpty(this.badge);
    }

    @Override
    public void onClick(Activity aActivity, SingleMenuItemView aSingleMenuItemView) {
        final Intent intent = new Intent(aActivity, activity);
        // This hook runs before startActivity, so extras added there reach the started activity.
        enrichtIntent(intent);
        ContextCompat.startActivity(aActivity, intent, ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(aActivity, null).toBundle());
    }

    public void setBadge(int aBadgeTxt) {
        // Counts of zero or below clear the badge: 3 becomes "3", while 0 and -1 become an empty
        // string that hasBadge treats as no badge.
        if (aBadgeTxt > 0) {
            this.badge = String.valueOf(aBadgeTxt);
        } else {
            this.badge = "";
        }

        updateBadge();
    }

    @Override
    public void setBitmap(@NotNull Bitmap aBitmap) {
        this.bitmap = aBitmap;
    }

    public void setIcoon(Integer aIcoon) {
        this.icoon = aIcoon;
    }

    @Override
    @NotNull
    public String toString() {
        return "ClickableMenuItem{" + "tekst=" + tekst + '}';
    }

    public void updateBadge() {
        // Without a cached view nothing is drawn, and the stored badge waits for a later call made
        // after the view is cached.
        if (cachedView != null) {
            SuperAndroidQuery mobileMenuActionQuery = new SuperAndroidQuery(cachedView);
            drawBadge(mobileMenuActionQuery);
        }
    }

    @Override
    public void setBadge(@NotNull String badge) {
        this.badge = badge;
    }

    protected void enrichtIntent(Intent aIntent) {
    }

    @Override
    public int getType() {
        return SINGLE_MENU_ITEM;
    }

    public boolean isVisible() {
        return true;
    }
}
