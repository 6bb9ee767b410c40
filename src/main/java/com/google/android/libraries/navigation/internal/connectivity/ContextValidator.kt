/*
 * Declares a class built from an application context that stores nothing and has no members.
 */
package com.google.android.libraries.navigation.internal.connectivity

import android.content.Context

internal class ContextValidator(applicationContext: Context)
