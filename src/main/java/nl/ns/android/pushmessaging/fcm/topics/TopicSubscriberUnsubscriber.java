/*
 * Subscribes the device to Firebase messaging topics and unsubscribes it again. It also keeps its
 * own record of the subscriptions as a JSON string under a single property key. Every public
 * operation reads that JSON, turns it into SubscribedTopics, changes it and writes the whole set
 * back. Because of this, the stored record and the Firebase state only stay aligned when every
 * change goes through this class. Topic entries compare by name alone, and each one carries a
 * subscription instant and a maximum age, which are used to find expired entries.
 */
package nl.ns.android.pushmessaging.fcm.topics;

import android.content.Context;
import android.util.Log;

import com.google.api.client.util.Strings;
import com.google.firebase.messaging.FirebaseMessaging;

import hirondelle.date4j.DateTime;

import java.util.HashSet;
import java.util.Set;

import nl.ns.android.service.PropertyService;
import nl.ns.android.util.Constants;
import nl.ns.commonandroid.util.functional.FArrayList;

public class TopicSubscriberUnsubscriber {

    public static final String TAG = TopicSubscriberUnsubscriber.class.getSimpleName();
    /**
     * This is the property key that holds the Gson-serialised SubscribedTopics. A missing or empty
     * value is treated as having no subscriptions.
     */
    private static final String FCM_SUBSCRIBED_TOPICS = "fcm_subscribed_topics";
    private final PropertyService propertyService;
    /**
     * When this flag is set, the FirebaseMessaging calls are skipped, but the stored record is
     * still read and written as usual.
     */
    private boolean test;

    public TopicSubscriberUnsubscriber(PropertyService propertyService) {
        this.propertyService = propertyService;
    }

    /**
     * Returns an empty SubscribedTopics when nothing has been stored yet, so callers never need to
     * handle a null result.
     */
    public SubscribedTopics getSubcribedTopics() {
        String subscribedTopicsJson = propertyService.getStringProperty(FCM_SUBSCRIBED_TOPICS);

        if (!Strings.isNullOrEmpty(subscribedTopicsJson)) {
            return PropertyService.GSON.fromJson(subscribedTopicsJson, SubscribedTopics.class);
        } else {
            return new SubscribedTopics();
        }
    }

    public boolean isSubscribedToTopic(String topic) {
        SubscribedTopics subscribedTopics = getSubcribedTopics();
        return subscribedTopics.isSubscribed(topic);
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public TopicSubscriberUnsubscriber(Context context) {
        propertyService = new PropertyService(context);
    }

    /**
     * Topic equality uses only the name, and the topics are kept in a HashSet. Subscribing again
     * to a name that is already stored therefore leaves the old entry, with its original
     * subscriptionTime and maxAgeMillis, in place. The new timing is dropped, so re-subscribing
     * does not extend the expiry.
     */
    public void subscribeToTopic(String topic, long subscriptionTime, long maxAgeMillis) {
        Log.i(TAG, "subscribe to topic " + topic);
        if (!test) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }

        String subscribedTopicsJson = propertyService.getStringProperty(FCM_SUBSCRIBED_TOPICS);
        if (!Strings.isNullOrEmpty(subscribedTopicsJson)) {
            SubscribedTopics subscribedTopics = PropertyService.GSON.fromJson(subscribedTopicsJson, SubscribedTopics.class);
            subscribedTopics.topics.add(new Topic(topic, subscriptionTime, maxAgeMillis));
            propertyService.createOrUpdateProperty(FCM_SUBSCRIBED_TOPICS, PropertyService.GSON.toJson(subscribedTopics));
        } else {
            SubscribedTopics subscribedTopics = new SubscribedTopics();
            subscribedTopics.topics.add(new Topic(topic, subscriptionTime, maxAgeMillis));
            propertyService.createOrUpdateProperty(FCM_SUBSCRIBED_TOPICS, PropertyService.GSON.toJson(subscribedTopics));
        }
    }

    /**
     * Every stored topic is unsubscribed from Firebase one at a time, and then the record is saved
     * as an empty set. When nothing has been stored, the method does nothing at all.
     */
    public void unsubscribeFromAllTopics() {
        String subscribedTopicsJson = propertyService.getStringProperty(FCM_SUBSCRIBED_TOPICS);
        if (!Strings.isNullOrEmpty(subscribedTopicsJson)) {
            SubscribedTopics subscribedTopics = PropertyService.GSON.fromJson(subscribedTopicsJson, SubscribedTopics.class);

            for (Topic topic : subscribedTopics.topics) {
                if (!test) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.getName());
                }
            }
            // The set is cleared after the loop rather than during it, because removing elements
            // while iterating would fail.
            subscribedTopics.topics.clear();
            propertyService.createOrUpdateProperty(FCM_SUBSCRIBED_TOPICS, PropertyService.GSON.toJson(subscribedTopics));
        }
    }

    /**
     * Works only on the persisted record: the entries whose age has run out relative to now are
     * removed and the set is saved again. When nothing has been stored, nothing is written.
     */
    public void unsubscribeFromExpiredTopics(DateTime now) {
        String subscribedTopicsJson = propertyService.getStringProperty(FCM_SUBSCRIBED_TOPICS);
        if (!Strings.isNullOrEmpty(subscribedTopicsJson)) {
            SubscribedTopics subscribedTopics = PropertyService.GSON.fromJson(subscribedTopicsJson, SubscribedTopics.class);
            subscribedTopics.removeExpiredTopics(now);
            propertyService.createOrUpdateProperty(FCM_SUBSCRIBED_TOPICS, PropertyService.GSON.toJson(subscribedTopics));
        }
    }

    public void unsubscribeFromTopic(String topic) {
        Log.i(TAG, "unsubscribe from topic " + topic);
        if (!test) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }

        String subscribedTopicsJson = propertyService.getStringProperty(FCM_SUBSCRIBED_TOPICS);
        if (!Strings.isNullOrEmpty(subscribedTopicsJson)) {
            SubscribedTopics subscribedTopics = PropertyService.GSON.fromJson(subscribedTopicsJson, SubscribedTopics.class);
            // A name-only Topic is enough as the removal key, because equals and hashCode ignore
            // the timing fields. A name that is not stored leaves the set unchanged, but the set
            // is still rewritten.
            subscribedTopics.topics.remove(new Topic(topic));
            propertyService.createOrUpdateProperty(FCM_SUBSCRIBED_TOPICS, PropertyService.GSON.toJson(subscribedTopics));
        }
    }

    static class SubscribedTopics {
        private final Set<Topic> topics = new HashSet<>();

        /**
         * This lookup ignores case, unlike Topic.equals. A name stored as "Foo" is therefore
         * reported as subscribed for "foo", yet unsubscribeFromTopic("foo") would not remove it.
         */
        public boolean isSubscribed(String topicName) {
            return new FArrayList<>(topics).find(topic -> topic.name.equalsIgnoreCase(topicName)).isPresent();
        }

        /**
         * Expired entries are collected into a separate set first and then removed in one step.
         * This avoids changing the set while it is being iterated.
         */
        public void removeExpiredTopics(DateTime now) {
            Set<Topic> expiredTopics = new HashSet<>();

            for (Topic topic : topics) {
                // The expiry instant is subscriptionTime + maxAgeMillis, read in the default
                // timezone. An entry counts as expired only when that instant is strictly before
                // now. For example, subscribing at 1,000,000 ms with a maximum age of 3,600,000 ms
                // gives an expiry at 4,600,000 ms.
                if (DateTime.forInstant(topic.getSubscriptionTime() + topic.getMaxAgeMillis(), Constants.DEFAULT_TIMEZONE).lt(now)) {
                    expiredTopics.add(topic);
                }
            }

            topics.removeAll(expiredTopics);
        }
    }

    /**
     * Identity is the name only. Two entries with the same name but different timing count as the
     * same topic in the HashSet.
     */
    static class Topic {
        private final String name;
        private long subscriptionTime;
        private long maxAgeMillis;

        Topic(String name, long subscriptionTime, long maxAgeMillis) {
            this.name = name;
            this.subscriptionTime = subscriptionTime;
            this.maxAgeMillis = maxAgeMillis;
        }

        /**
         * This constructor leaves both timing fields at 0, so it suits lookups and removal by name
         * rather than storage.
         */
        public Topic(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Topic topic = (Topic) o;

            return name != null ? name.equals(topic.name) : topic.name == null;
        }

        public long getMaxAgeMillis() {
            return maxAgeMillis;
        }

        public String getName() {
            return name;
        }

        public long getSubscriptionTime() {
            return subscriptionTime;
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Topic{" +
                    "name='" + name + '\'' +
                    ", subscriptionTime=" + subscriptionTime +
                    ", maxAgeMillis=" + maxAgeMillis +
                    '}';
        }
    }
}
