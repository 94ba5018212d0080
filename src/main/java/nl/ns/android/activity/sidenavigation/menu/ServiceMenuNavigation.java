/*
 * Tags an intent with the service screen to open by storing the ServiceEnum under the
 * "servicetype" extra and adding FLAG_ACTIVITY_CLEAR_TOP.
 */
package nl.ns.android.activity.sidenavigation.menu;

import android.content.Intent;

import nl.ns.android.activity.service.ServiceEnum;

public class ServiceMenuNavigation {
    public static Intent addExtraDataFor(Intent aIntent, ServiceEnum aProfifleType) {
        switch (aProfifleType) {
            case OVERDEZEAPP:
                aIntent.putExtra("servicetype", ServiceEnum.OVERDEZEAPP);
                aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case KLANTENSERVICE:
                aIntent.putExtra("servicetype", ServiceEnum.KLANTENSERVICE);
                aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            // Any other ServiceEnum value fails fast instead of returning an intent without a
            // service type.
            default:
                throw new IllegalArgumentException("switch case for [" + aProfifleType + "] not implemented.");

        }

        return aIntent;
    }
}
