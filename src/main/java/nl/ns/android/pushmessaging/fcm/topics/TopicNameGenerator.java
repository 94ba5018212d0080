/*
 * Builds the Firebase topic names that the app subscribes to. Disruption topics depend on the
 * device language and on the current environment. National push topics instead take the
 * environment as an explicit argument and spread devices over ten buckets using the stored channel
 * id.
 */
package nl.ns.android.pushmessaging.fcm.topics;

import nl.ns.android.configuration.Configuration;
import nl.ns.android.configuration.environments.Environment;
import nl.ns.android.util.Preferences;
import nl.ns.android.util.language.LanguageHelper;

public final class TopicNameGenerator {
    private static final String DISRUPTION_TOPIC_PREFIX = "disruption";

    private static final String LANDELIJKEPUSH_TOPIC_PREFIX = "landelijkepush";
    private static final String NON_PROD_ENV_SUFFIX = "_acc";

    private static String buildLandelijkePushTopic(String environment, String channel) {
        // The result has the form landelijkepush_<bucket>_<channel>_<environment>. For example, a
        // channel id of -23 gives abs 23, and 23 % 10 = 3, so the production name is
        // "landelijkepush_3_<channel>_prod".
        return LANDELIJKEPUSH_TOPIC_PREFIX + "_"
                // The channel id is spread over ten topic buckets
                + (Math.abs(Preferences.getChannelId()) % 10)
                + "_" + channel + "_" + environment;
    }

    public static String getDisruptionTopic(String disruptionId) {
        // The result has the form disruption_<id>_<language>. Outside production, "_acc" is
        // appended. For example, id 42 in the acceptance environment becomes
        // "disruption_42_<lang>_acc".
        return DISRUPTION_TOPIC_PREFIX +
                "_" +
                disruptionId +
                "_" +
                LanguageHelper.getLanguageCode() +
                (Configuration.getInstance().getCurrentEnvironment() == Environment.PRODUCTION ? "" : NON_PROD_ENV_SUFFIX);
    }

    public static String getLandelijkePushAcc(String channel) {
        return buildLandelijkePushTopic("acc", channel);
    }

    public static String getLandelijkePushProd(String channel) {
        return buildLandelijkePushTopic("prod", channel);
    }
}
