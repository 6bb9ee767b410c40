/*
 * Adapter for experience items keyed by uniqueId. It supports insert-or-replace and removal by id,
 * plus queries over the current items: description names, localized type labels and summed year
 * counts. Views get experienceState only if it is set when they are created.
 */
package quavevo

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.extensions.intOrZero
import app.extensions2.nullIfEmpty
import com.teltanix.driver.signUp.experienceList.viewItem.SignUpExperienceItemView
import experience.ExperienceItem
import mp.localizeExperienceType
import us.cylevik.common.view.ItemViewHolder
import view.callback.Callback

class SignUpExperienceAdapter : BaseRecyclerAdapter<ExperienceItem, SignUpExperienceItemView>() {

    var experienceState: Callback? = null

    fun upsertItem(item: ExperienceItem) {
        // Only the first item with a matching uniqueId is replaced, keeping its position. Unknown
        // ids are appended.
        val index = items.indexOfFirst { it.uniqueId == item.uniqueId }
        if (index == -1) {
            addItem(item)
        } else {
            replaceItem(item, index)
        }
    }

    fun removeItem(id: String) {
        val index = items.indexOfFirst { it.uniqueId == id }
        // An id not in the list is silently ignored.
        if (index != -1) removeAt(index)
    }

    fun getExperienceNames() : List<String>? {
        val experiences = mutableListOf<String>()
        items.forEach{
            it.description?.let { name -> experiences.add(name) }
        }
        // Items without a description are skipped. When none remain, the result is null rather
        // than an empty list.
        return experiences.nullIfEmpty()
    }

    fun getExperienceLabels(context: Context) : List<String> {
        val experiences = mutableListOf<String>()
        items.forEach{
            // Untyped items, and types that localize to null, are skipped. Unlike
            // getExperienceNames, this returns an empty list when nothing matches.
            it.type?.let { type -> type.localizeExperienceType(context)}?.let { label ->
                experiences.add(label)
            }
        }

        return experiences
    }

    fun getTotalPrimary(): Int {
        var total = 0
        for (item in items) {
            // Sums yearsChildExperience over all items, so items with 2 and 3 give 5.
            total += item.yearsChildExperience.intOrZero()
        }
        return total
    }

    fun getTotalSecondary(): Int {
        var total = 0
        for (item in items) {
            // Same summation as getTotalPrimary, but over yearsExperience.
            total += item.yearsExperience.intOrZero()
        }
        return total
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(experienceState?.let { SignUpExperienceItemView(parent.context, it) } ?: SignUpExperienceItemView(parent.context))
    }
}
