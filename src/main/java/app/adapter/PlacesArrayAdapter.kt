/*
 * Shows PlacesModel rows in an ArrayAdapter and replaces them from autocomplete predictions. The
 * constructor's list is the one ArrayAdapter reads, and the init block stores that same instance
 * here. Later clears and refills therefore change what the adapter shows. Each row is a
 * PlacesAdapterLayout given its item and, when set, a text color.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filterable
import com.google.android.libraries.places.api.model.AutocompletePrediction
import us.cylevik.common.adapter.PlacesAdapterLayout
import us.cylevik.common.model.PlacesModel

class PlacesArrayAdapter(
    context: Context,
    places: MutableList<PlacesModel>
) : ArrayAdapter<PlacesModel>(context, -1, places), Filterable {

    private var places: MutableList<PlacesModel>? = null

    private var textColor: Int? = null

    init {
        replacePlaces(places)
    }

    fun replacePlaces(newPlaces: MutableList<PlacesModel>?) {

        val current = this.places

        // Once a list is held, it is emptied and refilled in place rather than swapped, because
        // ArrayAdapter keeps reading the original instance. A null newPlaces leaves it empty.
        if (current != null) {

            current.clear()
            newPlaces?.let { list ->
                this.places?.addAll(list)
            }
        } else {
            this.places = newPlaces
        }

        notifyDataSetChanged()
    }

    fun updatePredictions(list: List<AutocompletePrediction>?) {

        // A null or empty prediction list keeps the current places instead of clearing them.
        if (list.isNullOrEmpty()) return
        replacePlaces(toPlaces(list))
    }

    override fun clear() {
        places?.clear()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled convertView is reused, and the cast below expects it to be a
        // PlacesAdapterLayout made by this method.
        val result = convertView ?: PlacesAdapterLayout(context)

        val item = getItem(position) ?: return result

        with(result as PlacesAdapterLayout) {

            setItem(place = item)

            // The color is applied only after setTextColor gave a non-null value.
            this@PlacesArrayAdapter.textColor?.let { color -> setTextColor(color) }
        }

        return result
    }

    fun setTextColor(textColor: Int?) {
        this.textColor = textColor
    }

    companion object {

        fun toPlaces(places: List<AutocompletePrediction?>?): MutableList<PlacesModel> {

            // A null list gives an empty list and null predictions are skipped, so callers always
            // receive a mutable list.
            return if (places != null) {
                mutableListOf<PlacesModel>().also {
                    places.forEach { item ->
                        item ?: return@forEach
                        it += PlacesModel(prediction = item)
                    }
                }
            } else {
                mutableListOf()
            }
        }
    }
}
