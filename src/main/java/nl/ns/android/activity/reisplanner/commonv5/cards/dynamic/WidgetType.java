/*
 * Lists the widget kinds the app knows, each with a code, a per-list maximum, a menu label
 * resource, a dynamic flag and an item id. The repository uses the maximum through
 * isNotMaximumReached to refuse adds beyond it. Each constant decides whether it appears in the
 * add-widget menu. By default it does, while overriding constants answer from the selected or
 * favourite card, the login state and feature flags, all read from shared singletons at call time.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl;
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences;
import nl.ns.android.domein.mijnovchipcards.MyOvChipcard;
import nl.ns.android.featuretoggle.RuntimeBehavior;
import nl.ns.lib.authentication.domain.model.features.AvailableProduct;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;

/**
 * Gson, used by the repository, writes these constants by their names, so renaming a constant
 * changes how stored entries are read back.
 */
public enum WidgetType {
    DIRECT_NAAR("directNaarCard", 1, R.string.widget_direct_naar, true, 1) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return false;
        }
    },
    /**
     * The only kind allowing up to three entries; every other constant allows one.
     */
    FAVORITE_STOPS("favoriteStopsCard", 3, R.string.widget_favorite_stops, true, 2),
    TICKET("ticketCard", 1, R.string.ticket_card, false, 5),
    /**
     * Offered only for an auto-imported or business selected card.
     */
    CURRENT_MIJNNS_BALANCE("currentBalanceCard", 1, R.string.card_current_balance_title, true, 4) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return isImportedCard() || isBusinessCard();
        }
    },
    OPGESLAGEN_REIZEN("opgeslagenReizenCard", 1, R.string.card_opgeslagen_reizen_title, false, 3),
    /**
     * Offered while the questionnaire feature flag is on.
     */
    GIVE_FEEDBACK("giveFeedbackKto3", 1, R.string.kto_geefFeedback, true, 6) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return RuntimeBehavior.isFeatureEnabled(FeatureFlag.KTO_QUESTIONNAIRE);
        }
    },
    TRANSACTIONS("transactionsCard", 1, R.string.widget_transactions, true, 7) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return isImportedCard() || isBusinessCard();
        }
    },
    /**
     * Offered with flex, or for a business login whose selected card's business products include
     * class switching.
     */
    CLASS_SWITCH("classSwitchCard", 1, R.string.widget_class_switch, true, 8) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            if(hasFlex()) return true;
            final MyOvChipcard selectedOrFavoriteCard = OvChipCardsPreferences.INSTANCE.getSelectedOrFavoriteCard(null);
            return MijnNsPreferencesImpl.INSTANCE.isZakelijkIngelogd()
                && selectedOrFavoriteCard != null && selectedOrFavoriteCard.getBusinessCard() != null
                && selectedOrFavoriteCard.getBusinessCard().getAvailableProducts().contains(AvailableProduct.CLASS_SWITCH);
        }
    },
    PAS("pasCard", 1, R.string.pas_boeken_menu, false, 9),
    /**
     * Offered only when hasFlex is true; SAMENREISKORTING also needs its feature flag.
     */
    FLEX_COSTS("flexCostsCard", 1, R.string.widget_flex_costs, true, 10) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return hasFlex();
        }
    },
    SAMENREISKORTING("smenreiskortingCard", 1, R.string.widget_samenreiskorting, true, 11) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return hasFlex() && RuntimeBehavior.isFeatureEnabled(FeatureFlag.TRAVEL_TOGETHER_DISCOUNT);
        }
    },
    /**
     * This constant and each one after it up to BUSINESS_TAXI is never offered in the add menu.
     */
    GREENWHEELS("greenwheels", 1, R.string.greenwheels_kop, false, 12) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return false;
        }
    },
    CARD_NOTIFICATIONS("cardnotifications", 1, R.string.card_notifications_title, false, 13) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return false;
        }
    },
    CARD_SETTINGS("cardsettings", 1, R.string.card_settings_title, false, 14) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return false;
        }
    },
    PROMOTE_LOGIN("promotelogin", 1, R.string.promo_login_title, false, 15) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return false;
        }
    },
    LINK_CARD_TO_MIJNNS("linkcardtomijnns", 1, R.string.couple_card_title, false, 16) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return false;
        }
    },
    BUSINESS_TAXI("businesstaxi", 1, R.string.business_taxi_widget_title, false, 17) {
        @Override
        public boolean shouldShowInAddWidgetMenu() {
            return false;
        }
    },
    FAVORITE_LOCATIONS("favoritelocations", 1, R.string.widget_menu_add_favorite_locations, true, 18),
    HISTORY("travelhistory", 1, R.string.widget_menu_add_history_card, true, 19),
    /**
     * Both use the empty label resource; the repository adds them itself to the dynamicCards list
     * when they are missing.
     */
    REGISTER_JOURNEY("register_journey", 1, R.string.empty, false, 20),
    HIGHLIGHTED_FEATURES("highlighted_features", 1, R.string.empty, false, 21),
    TRAIN_DETECTION("trainDetection", 1, R.string.widget_train_detection_new_title, true, 22);

    @NonNull
    private final String code;

    /**
     * Highest number of entries of this kind in one stored list.
     */
    private final int maximum;

    @StringRes
    private final int addMenuResourceId;

    private final boolean dynamic;

    private final int itemId;

    @StringRes
    public int getAddMenuResourceId() {
        return addMenuResourceId;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    public int getItemId() {
        return itemId;
    }

    public int getMaximum() {
        return maximum;
    }

    /**
     * True only when a selected or favourite card exists, a flex feature is known, that card has
     * the feature and a consumer account is logged in.
     */
    public boolean hasFlex() {
        final MyOvChipcard selectedOrFavoriteCard = OvChipCardsPreferences.INSTANCE.getSelectedOrFavoriteCard(null);
        if (selectedOrFavoriteCard == null) {
            return false;
        }
        return nl.ns.android.activity.mijnns.MijnNsPreferencesImpl.INSTANCE.getNsFlexFeature() != null
            && nl.ns.android.activity.mijnns.MijnNsPreferencesImpl.INSTANCE.hasNsFlexFeatureOnCard(selectedOrFavoriteCard.getCardNumber())
            && MijnNsPreferencesImpl.INSTANCE.isConsumerAccountIngelogd();
    }

    /**
     * False when no card is selected or favourited; otherwise compares the card's type with the
     * business type.
     */
    public boolean isBusinessCard() {
        final MyOvChipcard selectedOrFavoriteCard = OvChipCardsPreferences.INSTANCE.getSelectedOrFavoriteCard(null);
        if (selectedOrFavoriteCard == null) {
            return false;
        }
        return MyOvChipcard.OvChipcardType.BUSINESS == selectedOrFavoriteCard.getCardType();
    }

    public boolean isDynamic() {
        return dynamic;
    }

    /**
     * Reports whether the selected or favourite card was auto-imported, and gives false when there
     * is none.
     */
    public boolean isImportedCard() {
        MyOvChipcard selectedOrFavoriteCard = OvChipCardsPreferences.INSTANCE.getSelectedOrFavoriteCard(null);
        if (selectedOrFavoriteCard == null){
            return false;
        }
        return selectedOrFavoriteCard.getAutoImported();
    }
    

    /**
     * Uses a strict comparison: for FAVORITE_STOPS with maximum 3, a count of 2 allows one more
     * and a count of 3 does not.
     */
    public boolean isNotMaximumReached(final int widgetCount) {
        return widgetCount < maximum;
    }

    WidgetType(@NonNull final String code, final int maximum, @StringRes final int addMenuResourceId, final boolean dynamic, final int itemId) {
        this.code = code;
        this.maximum = maximum;
        this.addMenuResourceId = addMenuResourceId;
        this.dynamic = dynamic;
        this.itemId = itemId;
    }

    /**
     * Default for constants without an override, which are always offered in the add menu.
     */
    public boolean shouldShowInAddWidgetMenu() {
        return true;
    }
}
