/*
 * Repository holding the context's ContentResolver, with a last id of -1 and an empty last name as
 * starting values.
 */
package app.store

import android.content.ContentResolver
import android.content.Context

class ContentProviderSource(private val context: Context) : HomeRepository {

    private var resolver  : ContentResolver = context.contentResolver
    private var lastId : Long = -1
    private var lastName  : String = ""

}
