/*
 * Choice between international trains and none, offered as list items. Each constant has a text
 * resource and a value of 1 or 0 respectively.
 */
package nl.ns.android.domein.reisplanner;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.dialog.list.ListItem;

public enum TreinsoortEnum implements ListItem<TreinsoortEnum> {

    HSL(R.string.android_train_type_enum_international,1) {

        @Override
        public TreinsoortEnum getItem() {
            return TreinsoortEnum.HSL;
        }

    },

    GEEN_HSL(R.string.android_train_type_enum_no_international, 0) {

        @Override
        public TreinsoortEnum getItem() {
            return TreinsoortEnum.GEEN_HSL;
        }

    };

    /**
     * KaartsoortEnum defaults to its value-0 option, but here the default is HSL, the value-1
     * option.
     */
    public static final TreinsoortEnum DEFAULT = HSL;

    private final int tekstId;

    private final int value;

    @Override
    public int getTextResourceId() {
        return tekstId;
    }

    public int getValue() { return value; }

    TreinsoortEnum(final int tekstId,final int value){
        this.tekstId = tekstId;
        this.value = value;
    }

}
