package us.cylevik.common.dialogCommon2.buttonAdapter

import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig

/**
 * One button row of a GenericDialogFragment.
 */
class ButtonItemModel(
    val config: ButtonConfig?
)
