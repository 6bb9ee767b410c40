package app.myrides

import android.content.res.Resources

/**
 * Data source for resource access.
 */
class ResourceDataSource(private val res: Resources)
