/*
 * Event carrying the news item chosen on a tile.
 */
package nl.ns.android.activity.news

import nl.ns.android.domein.nieuws.News

class NewsItemSelectedEvent(val nieuws: News)
