package com.teltanix.driver.home.documents.view

import com.google.gson.reflect.TypeToken
import com.teltanix.driver.home.homeScreen.model.DriverDocument

/** Gson [TypeToken] for a [List] of [DriverDocument] — used to deserialize documents from an Intent extra. */
internal class DocumentListTypeToken : TypeToken<List<DriverDocument>>()
