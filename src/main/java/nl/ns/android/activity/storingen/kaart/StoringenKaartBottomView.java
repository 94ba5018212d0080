/*
 * Bottom-sheet content for the disruption map: it inflates a layout holding a header, a list and a
 * day slider, and registers itself as the slider's day listener. When a day is chosen, the header
 * and list are refreshed with that day's disruptions, and the choice is then passed to an outer
 * listener if one is set. setWerkzaamheden is the data entry point, turning raw containers into
 * slider items for the slider.
 */
package nl.ns.android.activity.storingen.kaart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.actueel.StoringenHeaderView;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class StoringenKaartBottomView extends FrameLayout implements DaySelectedInterface {

    /**
     * Query helper bound to the inflated layout; getHeader and getScrollView look their views up
     * through it on each call.
     */
    private SuperAndroidQuery saq;
    private StoringenKaartListView storingenListView;
    private StoringenHeaderView storingenHeaderView;
    private DisruptionSliderView disruptionSliderView;
    /**
     * Optional outer receiver of day selections; it stays null until setDaySelectedListener is
     * called.
     */
    private DaySelectedInterface listener;

    private static final String TAG = StoringenKaartBottomView.class.getSimpleName();

    public StoringenKaartBottomView(Context context) {
        super(context);
        initLayout();
    }

    public StoringenKaartBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Inflating with this view as the root attaches the layout's children to this frame; the
        // id lookups below depend on those ids being present in it.
        saq = new SuperAndroidQuery(inflate(getContext(), R.layout.storingen_kaartbottom_view, this));
        storingenListView = saq.id(R.id.kaartListView).getView(StoringenKaartListView.class);

        disruptionSliderView = saq.id(R.id.disruptionSlider).getView(DisruptionSliderView.class);
        // Routes slider selections to selectDay below.
        disruptionSliderView.setDaySelectedListener(this);

        storingenHeaderView = saq.id(R.id.kaartStoringenHeader).getView(StoringenHeaderView.class);
    }

    public View getHeader() {
        return saq.id(R.id.kaartheader).getView();
    }

    /**
     * Returns the same view that storingenListView holds, looked up by its id.
     */
    public View getScrollView() {
        return saq.id(R.id.kaartListView).getView();
    }

    @Override
    public void selectDay(DisruptionSliderItem verstoringListItem) {
        // Header and list are updated before forwarding, so the outer listener runs with the sheet
        // already showing the new day.
        storingenHeaderView.update(verstoringListItem.getVerstoringen(), verstoringListItem.getDate());
        storingenListView.update(verstoringListItem);

        // Without an outer listener the selection only updates this sheet.
        if (listener != null) {
            listener.selectDay(verstoringListItem);
        }
    }

    public void setDaySelectedListener(DaySelectedInterface listener) {
        this.listener = listener;
    }


    public void setWerkzaamheden(List<VerstoringContainer> verstoringen) {
        // The conversion is delegated to DisruptionSliderItem; the slider receives the resulting
        // list.
        List<DisruptionSliderItem> disruptionSliderItems = DisruptionSliderItem.getRealItems(verstoringen);
        disruptionSliderView.setDistuprionSliderItems(disruptionSliderItems);
    }
}
