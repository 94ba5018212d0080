/*
 * Holds a set of topics, in which duplicates collapse by name because Topic equality compares only
 * the name.
 */
package nl.ns.lib.pushmessaging.domain.topics

data class SubscribedTopics (val topics: Set<Topic>)
