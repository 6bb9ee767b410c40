/*
 * Sets up the app's Gson instance by overriding the configure hook of AbstractGsonHolder to
 * register runtime-type adapter factories for PinStyle and ContactSupportDocumentState. Each
 * factory writes and reads a "type" field holding a label for the concrete subclass, so a field
 * declared as the base type comes back as the right subclass. AppPreferences stores and reads many
 * values through GsonConfig.gson.
 */
package com.teltanix.driver.util

import us.cylevik.client.gson.AbstractGsonHolder
import us.cylevik.client.gson.RuntimeTypeAdapterFactory
import us.cylevik.common.map.PinStyle
import com.google.gson.GsonBuilder
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState

object GsonConfig : AbstractGsonHolder() {
    /**
     * The holder itself, for callers that reach it as GsonConfig.instance.
     */
    val instance: GsonConfig
        get() = this

    private fun registerContactSupportAdapters(gsonBuilder: GsonBuilder) {
        // Only Rejected and InReview are given labels, so any other subtype has none. The labels
        // are the strings saved in JSON, so renaming one stops older stored JSON from resolving.
        val adapterFactory = RuntimeTypeAdapterFactory
            .of(ContactSupportDocumentState::class.java, "type")
            .registerSubtype(ContactSupportDocumentState.Rejected::class.java, "Rejected")
            .registerSubtype(ContactSupportDocumentState.InReview::class.java, "InReview")
        gsonBuilder.registerTypeAdapterFactory(adapterFactory)
    }

    private fun registerPinStyleAdapters(gsonBuilder: GsonBuilder) {
        // The labels are the strings saved in JSON, and not all of them match the class names:
        // NormalLarge is "LargeNormal", CustomBitmap is "BitmapCustom" and CustomDrawable is
        // "DrawableCustom". They need to stay as they are so saved JSON keeps resolving.
        val pinStyleAdapterFactory = RuntimeTypeAdapterFactory
            .of(PinStyle::class.java, "type")
            .registerSubtype(PinStyle.Normal::class.java, "Normal")
            .registerSubtype(PinStyle.NormalLarge::class.java, "LargeNormal")
            .registerSubtype(PinStyle.NormalSmall::class.java, "NormalSmall")
            .registerSubtype(PinStyle.NormalBlue::class.java, "NormalBlue")
            .registerSubtype(PinStyle.NormalBlueLarge::class.java, "NormalBlueLarge")
            .registerSubtype(PinStyle.NormalBlueSmall::class.java, "NormalBlueSmall")
            .registerSubtype(PinStyle.Home::class.java, "Home")
            .registerSubtype(PinStyle.SearchAddress::class.java, "SearchAddress")
            .registerSubtype(PinStyle.Number::class.java, "Number")
            .registerSubtype(PinStyle.NumberOutlined::class.java, "NumberOutlined")
            .registerSubtype(PinStyle.Car::class.java, "Car")
            .registerSubtype(PinStyle.Poi::class.java, "Poi")
            .registerSubtype(PinStyle.EnergyDome::class.java, "EnergyDome")
            .registerSubtype(PinStyle.NumberWithStaticInfo::class.java, "NumberWithStaticInfo")
            .registerSubtype(PinStyle.NumberOutlinedWithStaticInfo::class.java, "NumberOutlinedWithStaticInfo")
            .registerSubtype(PinStyle.CustomBitmap::class.java, "BitmapCustom")
            .registerSubtype(PinStyle.CustomDrawable::class.java, "DrawableCustom")
        gsonBuilder.registerTypeAdapterFactory(pinStyleAdapterFactory)
    }

    override fun configure(builder: GsonBuilder) {
        registerPinStyleAdapters(builder)
        registerContactSupportAdapters(builder)
    }
}
