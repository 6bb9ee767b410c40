/*
 * Describes one field of a dynamic input form and carries it across a Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. Enums
 * travel by name, booleans as 1 or 0, and each nullable list as a 0/1 presence flag followed by a
 * size and the elements.
 */
package com.teltanix.driver.view.adapterDynamicInput

import android.os.Parcel
import android.os.Parcelable
import us.cylevik.common.model.validation.ValidationRuleUi

/**
 * text, editable and listIndex are mutable. listIndex defaults to -1 and is the position the view
 * reports to its DocFieldListener.
 */
class DynamicInputItem(
        val key: String,
        val label: String,
        var text: String = "",
        val inputType: InputType,
        var editable: Boolean = false,
        val filters: List<DynamicInputFilter>? = null,
        val placeholder: String? = null,
        val rules: List<ValidationRuleUi>? = null,
        var listIndex : Int = -1,
) : Parcelable {
    enum class InputType {
        STRING,
        DATE,
        YEAR
    }

    enum class DynamicInputFilter {
        NO_WHITESPACE
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicInputItem> {
            override fun createFromParcel(parcel: Parcel): DynamicInputItem {
                val key = parcel.readString()!!
                val label = parcel.readString()!!
                val text = parcel.readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no InputType
                // constant.
                val inputType = InputType.valueOf(parcel.readString()!!)
                val editable = parcel.readInt() != 0
                // Flag 0 means the list was null; otherwise a size follows. An empty list is
                // written as 1, 0 and comes back as an empty list, not null.
                val filters = if (parcel.readInt() == 0) null else {
                    val filterSize = parcel.readInt()
                    mutableListOf<DynamicInputFilter>().also { list ->
                        for (i in 0 until filterSize) {
                            list.add(DynamicInputFilter.valueOf(parcel.readString()!!))
                        }
                    }
                }
                val placeholder = parcel.readString()
                val rules = if (parcel.readInt() == 0) null else {
                    val rulesSize = parcel.readInt()
                    mutableListOf<ValidationRuleUi>().also { list ->
                        for (i in 0 until rulesSize) {
                            // Each rule is read with this class's loader, to pair with the
                            // writeParcelable calls in writeToParcel.
                            list.add(parcel.readParcelable(DynamicInputItem::class.java.classLoader)!!)
                        }
                    }
                }
                val listIndex = parcel.readInt()

                return DynamicInputItem(
                    key,
                    label,
                    text,
                    inputType,
                    editable,
                    filters,
                    placeholder,
                    rules,
                    listIndex
                )
            }

            override fun newArray(size: Int): Array<DynamicInputItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: filters = [NO_WHITESPACE] writes 1, 1, "NO_WHITESPACE", while filters = null writes
     * only 0. Because constants are stored by name, renaming one makes parcels written before the
     * rename unreadable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(text)
        parcel.writeString(inputType.name)
        // Read back as readInt() != 0, so any non-zero value restores true.
        parcel.writeInt(if (editable) 1 else 0)
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            filters.forEach { parcel.writeString(it.name) }
        }
        parcel.writeString(placeholder)
        if (rules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rules.size)
            rules.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeInt(listIndex)
    }
}
