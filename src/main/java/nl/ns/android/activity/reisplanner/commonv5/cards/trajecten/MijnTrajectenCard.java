/*
 * Card that only inflates the card_mijn_trajecten layout inside generic card padding. Its
 * lifecycle hooks and update do nothing, and it reports no card type, so all its content comes
 * from the layout.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.trajecten;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.common.AbstractCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType;
import nl.ns.commonandroid.util.ScreenDensityUtil;

import rx.subscriptions.CompositeSubscription;

public class MijnTrajectenCard extends AbstractCard {

    public MijnTrajectenCard(@NonNull Context context, String instanceId) {
        super(context, instanceId);
        // Left, top and right padding come from shared dimension resources, while the bottom is a
        // fixed 4 dp converted to pixels for the current screen density.
        setPadding(getResources().getDimensionPixelSize(R.dimen.generic_card_padding_left_right)
                , getResources().getDimensionPixelSize(R.dimen.generic_card_padding_top)
                , getResources().getDimensionPixelSize(R.dimen.generic_card_padding_left_right)
                , ScreenDensityUtil.convertToPixels(4.0F, context));
        View.inflate(context, R.layout.card_mijn_trajecten, this);
    }

    @Override
    protected void attachedToWindow() {

    }

    @Override
    protected void cleanUp() {

    }

    @Override
    protected WidgetType getCardType() {
        return null;
    }

    @Override
    public void update(CompositeSubscription compositeSubscription) {

    }
}
