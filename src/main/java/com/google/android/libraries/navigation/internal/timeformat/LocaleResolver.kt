package com.google.android.libraries.navigation.internal.timeformat

import android.content.Context
import java.util.Locale

class LocaleResolver internal constructor() {
  companion object {
    /** Returns the primary locale in use in the provided Context. */
    fun getPrimaryLocale(context: Context): Locale {
      // Index 0 is the highest-priority locale in the configuration's list.
      return context.resources.configuration.locales[0]
    }
  }
}
