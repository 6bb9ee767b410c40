/*
 * Displays one place as a single title line. It inflates adapter_place_list into itself and gives
 * the title the regular Proxima Nova typeface. setItem shows the place's address through
 * shortenAddress, and setTextColor recolors the title.
 */
package us.cylevik.common.adapter

import com.teltanix.driver.R

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.assets.TypefaceProvider
import app.resources.ViewIds
import us.cylevik.common.model.PlacesModel

class PlacesAdapterLayout (context: Context) : FrameLayout (context) {
    private val titleView : TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.adapter_place_list, this, true)
        titleView = findViewById<TextView>(ViewIds.PlaceAdapterTitleTextView)!!
        titleView.typeface = TypefaceProvider.getProximaNovaRegular(context)
    }

    fun setItem (place : PlacesModel) {
        // A null address shows as empty text.
        titleView.text = shortenAddress(place.address ?: "")
    }

    fun setTextColor (color: Int) {
        titleView.setTextColor(color)
    }

    companion object {
        // Cuts the trailing country name off an address
        fun shortenAddress(placeDescription : String) : String {
            // Each marker cuts the text at its first occurrence, so anything after it is dropped
            // too: "5 Oak Rd, Austin, TX, USA" becomes "5 Oak Rd, Austin, TX".
            var place = placeDescription
            val idx = place.indexOf(", United States")
            if (idx != -1) {
                place = place.substring(0, idx)
            }
            val idxUSA = place.indexOf(", USA")
            if (idxUSA != -1) {
                place = place.substring(0, idxUSA)
            }
            return place
        }
    }
}
