/*
 * Wraps an Android Context in a private field and exposes no members.
 */
package app.driver

import android.content.Context

class ContextProvider(private val context: Context)
