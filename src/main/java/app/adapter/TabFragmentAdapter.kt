package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.extensions2.instantiateFragment
import app.extensions2.putAnyValue
import models.FragmentRequest

class TabFragmentAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle,
) : FragmentStateAdapter(fm, lifeCycle) {

    private val fragmentManager: FragmentManager = fm

    private var fragmentSpecs = arrayOf<FragmentRequest>()

    override fun getItemCount(): Int = fragmentSpecs.size

    fun findFragment(index: Int): Fragment? {

        // FragmentStateAdapter tags its fragments "f" plus the item id. Position-based tags and
        // view ids are tried as fallbacks.
        var result = fragmentManager.findFragmentByTag("f${getItemId(index)}")

        if (result == null) {
            result = fragmentManager.findFragmentByTag("f$index")

            if (result == null) {
                result = fragmentManager.findFragmentById(getItemId(index).toInt())

                if (result == null) {
                    result = fragmentManager.findFragmentById(index)
                }
            }
        }

        return result
    }

    override fun createFragment(position: Int): Fragment = fragmentSpecs[position].let {

        fragmentManager.instantiateFragment(
            className = it.fragmentClass
        ).apply {

            // Existing arguments are kept and extended, and extras with null values are left out.
            val arguments = arguments ?: Bundle()

            it.extras?.forEach { entry ->
                entry.value?.let { value ->
                    arguments.putAnyValue(entry.key, value)
                }
            }

            setArguments(arguments)
        }
    }

    fun getFragmentSpecs(): Array<FragmentRequest> {
        return fragmentSpecs
    }

    override fun getItemId(position: Int): Long {

        // A spec's uniqueId becomes the stable id. Without one, the default is used.
        return fragmentSpecs.getOrNull(position)?.uniqueId ?: super.getItemId(position)
    }

    /**
     * When the first spec has a uniqueId, ids are matched against the specs. Otherwise the default
     * range check applies.
     */
    override fun containsItem(itemId: Long): Boolean {

        return fragmentSpecs.getOrNull(0)?.uniqueId?.let {
            fragmentSpecs.any { spec -> spec.uniqueId == itemId }
        } ?: super.containsItem(itemId)
    }

    fun setFragmentSpecs(value: Array<FragmentRequest>) {
        // A full refresh follows. With uniqueIds set, fragments whose ids are no longer present can
        // be dropped.
        fragmentSpecs = value
        notifyDataSetChanged()
    }
}
