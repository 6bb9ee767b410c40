/*
 * Converts between the helper's and the dialog's SelectionType by matching constants of the same
 * name, one function for each direction, and each is the inverse of the other.
 */
package us.cylevik.common.helper

import us.cylevik.common.photoSelection.FileSelectionDialogFragment

/**
 * The when expression has no else branch, so it must cover every constant, and adding one to
 * either type stops compilation until it is mapped.
 */
fun FileSelectionHelper.SelectionType.toSelectionType(): FileSelectionDialogFragment.SelectionType {
    return when (this) {
        FileSelectionHelper.SelectionType.TAKE_PHOTO -> FileSelectionDialogFragment.SelectionType.TAKE_PHOTO
        FileSelectionHelper.SelectionType.OPEN_GALLERY -> FileSelectionDialogFragment.SelectionType.OPEN_GALLERY
        FileSelectionHelper.SelectionType.BROWSE -> FileSelectionDialogFragment.SelectionType.BROWSE
        FileSelectionHelper.SelectionType.CANCEL -> FileSelectionDialogFragment.SelectionType.CANCEL
    }
}

/**
 * CANCEL maps to CANCEL, so a dismissed dialog stays distinguishable from the other options after
 * conversion.
 */
fun FileSelectionDialogFragment.SelectionType.toSelectionOption(): FileSelectionHelper.SelectionType {
    return when (this) {
        FileSelectionDialogFragment.SelectionType.TAKE_PHOTO -> FileSelectionHelper.SelectionType.TAKE_PHOTO
        FileSelectionDialogFragment.SelectionType.OPEN_GALLERY -> FileSelectionHelper.SelectionType.OPEN_GALLERY
        FileSelectionDialogFragment.SelectionType.BROWSE -> FileSelectionHelper.SelectionType.BROWSE
        FileSelectionDialogFragment.SelectionType.CANCEL -> FileSelectionHelper.SelectionType.CANCEL
    }
}
