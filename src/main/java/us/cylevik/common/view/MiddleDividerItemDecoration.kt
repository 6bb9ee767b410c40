package us.cylevik.common.view

/**
 * A divider between rows only: none after the last row.
 */
class MiddleDividerItemDecoration(context: android.content.Context, drawableRes: Int) :
    RecyclerDivider(context, drawableRes)
