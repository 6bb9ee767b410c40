/*
 * Bottom sheet that lists selection options and reports the user's choice through the fragment
 * result API. newInstance stores the options in arguments, and building the content view reads
 * them back into the adapter. A tap sends a result with the chosen type, or for CANCEL just
 * dismisses. When recordShowTime runs without a selection, a dismissed flag goes out under the
 * same request key, so listeners tell the two results apart by bundle key.
 */
package us.cylevik.common.photoSelection

import com.teltanix.driver.R

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.extensions2.addDivider
import app.extensions2.toArrayList
import app.resources.DrawableIds
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import us.cylevik.common.databinding.FragmentPhotoSelectionDialogBinding
import us.cylevik.common.fragment.BaseBottomSheetFragment

class FileSelectionDialogFragment : BaseBottomSheetFragment() {

    private val layoutId = R.layout.fragment_photo_selection_dialog
    /**
     * Reset on each content view creation, and decides whether recordShowTime reports a dismissal.
     */
    private var selectionMade = false
    val binding: FragmentPhotoSelectionDialogBinding by viewBinding(FragmentPhotoSelectionDialogBinding::bind)

    private fun handleSelection(type: SelectionType) {
        // CANCEL sends no selection result and leaves selectionMade false, so recordShowTime can
        // still report a dismissal.
        if (type == SelectionType.CANCEL) {
            selectionMade = false
            dismiss()
            return
        }
        // Set before the result and dismiss, so a later recordShowTime posts no dismissal result.
        selectionMade = true
        val args = Bundle()
        args.putParcelable("selection_type", type)
        setFragmentResult("PhotoSelectionDialogFragment_request", args)
        dismiss()
    }

    override val layoutResId: Int
        get() = layoutId

    override fun onContentViewCreated(rootView: View) {
        setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        selectionMade = false
        val adapter = PhotoSelectionAdapter()
        with(binding) {
            selectionList.adapter = adapter
            selectionList.addDivider(DrawableIds.recycler_divider_geyser_grey_light)
        }
        adapter.setItems(arguments.extractSelections().toMutableList())
        adapter.clickLive.observe(viewLifecycleOwner) {
            handleSelection(it.item.type)
        }
    }

    override fun recordShowTime() {
        super.recordShowTime()
        if (!selectionMade) {
            val args = Bundle()
            args.putBoolean("dialog_dismissed", true)
            setFragmentResult("PhotoSelectionDialogFragment_request", args)
        }
    }

    /**
     * Throws if arguments or the list are missing, so the fragment must come from newInstance. API
     * 33 and up uses the typed lookup, and older versions the untyped one.
     */
    private fun Bundle?.extractSelections(): List<Selection> = this?.let {
        if (Build.VERSION.SDK_INT >= 33)
            it.getParcelableArrayList("selection_types", Selection::class.java)
        else
            it.getParcelableArrayList<Selection>("selection_types")
    }!!

    class Selection(
        val description: String,
        val type: SelectionType,
    ) : Parcelable {

        /**
         * Writes the description, then the type's name. createFromParcel must read in this same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
            type.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Selection> {

            override fun createFromParcel(source: Parcel) = Selection(
                source.readString()!!,
                SelectionType.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<Selection?> = arrayOfNulls(size)
        }
    }

    enum class SelectionType : Parcelable {
        TAKE_PHOTO,
        OPEN_GALLERY,
        BROWSE,
        CANCEL;

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcelled by constant name. valueOf throws on a name not in this enum, so renaming a
            // constant breaks reading parcels written with the old name.
            dest.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SelectionType> {

            override fun createFromParcel(source: Parcel): SelectionType =
                valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<SelectionType?> = arrayOfNulls(size)
        }
    }

    companion object {

        fun newInstance(selectionTypes: List<Selection>) =
            FileSelectionDialogFragment().apply {
                arguments =
                    Bundle().apply { putParcelableArrayList("selection_types", selectionTypes.toArrayList()) }
            }
    }
}
