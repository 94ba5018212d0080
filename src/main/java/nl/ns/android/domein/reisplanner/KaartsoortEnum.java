/*
 * Annual-card choice offered as list items. Each constant carries a text resource and a numeric
 * value: 1 for an annual card and 0 for none.
 */
package nl.ns.android.domein.reisplanner;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.dialog.list.ListItem;

public enum KaartsoortEnum implements ListItem<KaartsoortEnum> {

    /**
     * Each constant overrides getItem to return itself, which lets list code get the enum value
     * back from the item.
     */
    JAARABONNEMENT(R.string.android_card_type_enum_anual_card,1) {

        @Override
        public KaartsoortEnum getItem() {
            return KaartsoortEnum.JAARABONNEMENT;
        }

    },

    GEEN_JAARABONNEMENT(R.string.android_card_type_enum_no_anual_card, 0) {

        @Override
        public KaartsoortEnum getItem() {
            return KaartsoortEnum.GEEN_JAARABONNEMENT;
        }

    };

    public static final KaartsoortEnum DEFAULT = GEEN_JAARABONNEMENT;

    private final int tekstId;

    private final int value;

    @Override
    public int getTextResourceId() {
        return tekstId;
    }

    public int getValue() { return value; }

    KaartsoortEnum(final int tekstId, final int value){
        this.tekstId = tekstId;
        this.value = value;
    }

}
