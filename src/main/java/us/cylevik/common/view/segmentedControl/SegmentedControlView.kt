/*
 * Wraps a TabLayout as a segmented control and publishes the Parcelable key of each selected tab
 * through tabSelected. setTabs rebuilds the tabs and stores each key as the tab's tag. The
 * selection listener added in init reads the tag back and posts it to the LiveData, so selections
 * made by the program and by the user are reported the same way. Tab is Parcelable, so a tab list
 * can be written into a Parcel and read back.
 */
package us.cylevik.common.view.segmentedControl

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import app.binding.SegmentedControlViewBinding
import app.extensions2.nullIfZero
import app.callbacks3.TabSelectedListener
import com.teltanix.driver.R

class SegmentedControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val binding: SegmentedControlViewBinding = SegmentedControlViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is the private writable source, and tabSelected exposes it read-only.
     */
    private val selectionLiveData: MutableLiveData<Parcelable> = MutableLiveData<Parcelable>()
    val tabSelected: LiveData<Parcelable> = selectionLiveData

    /****************************************************************************************************
     * INITIALIZE
     ****************************************************************************************************/

    init {
        applyAttributes(attrs)
        // The listener is registered before any setTabs call, so selections made while the tabs
        // are being built are also published.
        binding.tabLayout.addOnTabSelectedListener(object : TabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Executes whenever a tab is selected, including selections made in setTabs
                val key = (((tab?.tag ?: return) as? Parcelable) ?: return)
                // LiveData.setValue must run on the main thread.
                selectionLiveData.value = key
            }
        })
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // A view created in code has no attrs and keeps the height from its layout.
        attrs ?: return

        context.obtainStyledAttributes(attrs, R.styleable.SegmentedControlView).apply {
            // The attribute defaults to 0, which goes through nullIfZero. Only a non-null result
            // overrides the tab layout's height, in pixels.
            val height = getDimensionPixelSize(R.styleable.SegmentedControlView_scHeight, 0).nullIfZero()
            if (height != null) binding.tabLayout.layoutParams.height = height

            recycle()
        }
    }

    /****************************************************************************************************
     * PUBLIC
     ****************************************************************************************************/

    fun setTabs(tabs: List<Tab>) {
        this.binding.tabLayout.removeAllTabs()
        for (tab in tabs) {
            // The key is stored as the tag, and the selection listener reads it back from there.
            val newTab = binding.tabLayout.newTab().setText(tab.text).setTag(tab.key)
            binding.tabLayout.addTab(newTab)
            // TabLayout selects the first tab added, so its key is published even if its
            // isSelected is false. A later tab marked selected then publishes its own key. When
            // several tabs are marked selected, the last one wins.
            if (tab.isSelected) newTab.select()
        }
    }

    /****************************************************************************************************
     * TAB
     ****************************************************************************************************/

    class Tab(val text: String, val key: Parcelable, val isSelected: Boolean) : Parcelable {
        /****************************************************************************************************
         * PARCELABLE
         ****************************************************************************************************/

        override fun describeContents(): Int = 0

        /**
         * The fields are written in the order text, key, flag, and createFromParcel must read them
         * in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            out.writeParcelable(key, flags)
            // The boolean is stored as 1 or 0, and reading it back, any non-zero value counts as
            // true.
            out.writeInt(when {isSelected -> 1; else -> 0})
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Tab> = TabCreator()
        }

        /****************************************************************************************************
         * PARCELABLE CREATOR
         ****************************************************************************************************/

        class TabCreator : Parcelable.Creator<Tab> {
            /**
             * The key is read with Tab's class loader. The !! operator throws if a null text or
             * key comes back.
             */
            override fun createFromParcel(parcel: Parcel): Tab = Tab(parcel.readString()!!, parcel.readParcelable<Parcelable>(Tab::class.java.classLoader)!!, parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Tab?> = arrayOfNulls(size)
        }
    }
}
