/*
 * Builds the taxi screen in code: the mediator view holds all the content, and the activity only
 * sets the title and passes itself to the view.
 */
package nl.ns.android.activity.choosetaxi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.framework.localization.content.R

/**
 * Taxi screen of the menu: books an OV-taxi through the web, or a taxi on a business card.
 */
class ChooseTaxiActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.menu_item_book_taxi)
        setContentView(ChooseTaxiPhoneMediatorView(this))
    }
}
