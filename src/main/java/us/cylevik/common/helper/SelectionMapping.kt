package us.cylevik.common.helper

import us.cylevik.common.photoSelection.FileSelectionDialogFragment

/**
 * Exhaustive when: adding an option without a matching type fails to compile.
 */
fun FileSelectionHelper.SelectionOption.toSelectionType(): FileSelectionDialogFragment.SelectionType {
    return when (this) {
        FileSelectionHelper.SelectionOption.TAKE_PHOTO -> FileSelectionDialogFragment.SelectionType.TAKE_PHOTO
        FileSelectionHelper.SelectionOption.OPEN_GALLERY -> FileSelectionDialogFragment.SelectionType.OPEN_GALLERY
        FileSelectionHelper.SelectionOption.BROWSE -> FileSelectionDialogFragment.SelectionType.BROWSE
        FileSelectionHelper.SelectionOption.CANCEL -> FileSelectionDialogFragment.SelectionType.CANCEL
    }
}

/**
 * Inverse of toSelectionType, so converting there and back returns the same value.
 */
fun FileSelectionDialogFragment.SelectionType.toSelectionOption(): FileSelectionHelper.SelectionOption {
    return when (this) {
        FileSelectionDialogFragment.SelectionType.TAKE_PHOTO -> FileSelectionHelper.SelectionOption.TAKE_PHOTO
        FileSelectionDialogFragment.SelectionType.OPEN_GALLERY -> FileSelectionHelper.SelectionOption.OPEN_GALLERY
        FileSelectionDialogFragment.SelectionType.BROWSE -> FileSelectionHelper.SelectionOption.BROWSE
        FileSelectionDialogFragment.SelectionType.CANCEL -> FileSelectionHelper.SelectionOption.CANCEL
    }
}
