/*
 * Lists test deeplinks in a RecyclerView and lets a developer fire each one either as an
 * ACTION_VIEW intent started right away or as a notification built by TripNotificationBuilder that
 * opens the link when tapped. populateItems hands a fixed item list to DeeplinkAdapter and
 * registers the activity as its listener, so the adapter's calls to addListener and removeListener
 * are the entry points. Each entry point checks isInternalDeeplink. The five parameterized
 * prefixes first collect input through chained BasicInputDialog prompts, while every other link is
 * used exactly as written. Both prompt paths build the same URL shapes and differ only in whether
 * they start an activity or post a notification.
 */
package com.teltanix.driver.test.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks3.Callback
import app.binding.ActivityTestDeeplinksBinding
import app.deeplink.DeeplinkItem
import dialog.BasicInputDialog
import app.extensions2.isBlankText
import app.extensions2.isInteger
import app.listeners2.ListenerRegistry
import app.notifications.TripNotificationBuilder
import org.joda.time.DateTime
import app.search.AddressQuery
import us.cylevik.common.activity.BaseHsdActivity
import us.cylevik.common.testScreen.view.DeeplinkAdapter
import app.assets.TextHelper

/**
 * Reference material for developers. Use this to test deeplinks manually.
 */
class TestDeeplinksActivity : BaseHsdActivity(), ListenerRegistry {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE means that
     * first access is not synchronized.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTestDeeplinksBinding.inflate(layoutInflater) }

    /**
     * These prefixes are compared by exact string equality in isInternalDeeplink and in both
     * prompt methods, so an item counts as parameterized only when its path is one of them
     * verbatim; user input is appended directly after the trailing slash.
     */
    private val claimTripPrefix = "hsd-driver://claim_trip/"
    private val tripDetailsPrefix = "hsd-driver://trip_details/"
    private val singleRideDetailsPrefix = "hsd-driver://single_ride_details/"
    /**
     * Ends in "address=" so formatMarketplaceQuery can append the encoded address and then the
     * "&radius" and "&end_date" parameters.
     */
    private val marketplaceQueryPrefix = "hsd-driver://marketplace_query/address="
    private val promotionDetailsPrefix = "hsd-driver://promotion_details/"

    /**
     * Prompt for UUID or query param parts
     */
    private fun promptForUuid(item: DeeplinkItem) {
        // Reached from removeListener, so the finished link is started at once as an ACTION_VIEW
        // intent rather than posted as a notification. The three trip prefixes share one UUID
        // prompt. When isBlankText reports the input blank, the callback launches nothing;
        // otherwise the input is appended unchanged to the prefix.
        if (item.deeplinkPath == claimTripPrefix || item.deeplinkPath == tripDetailsPrefix || item.deeplinkPath == singleRideDetailsPrefix) {
            BasicInputDialog(this, "Enter trip UUID", object: Callback<String> {
                override fun onResult(result: String) {
                    if (!result.isBlankText()) {
                        val uri = Uri.parse("${item.deeplinkPath}$result")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }
                }
            }).show()
        } else if (item.deeplinkPath == marketplaceQueryPrefix) {
            // Defaults of 20 and 7 stay in place when the radius or days input fails isInteger.
            // The three dialogs are nested so each one opens only from the previous one's result,
            // and the callbacks capture and update these locals in that order.
            var address: String
            var radius = 20
            var days = 7

            BasicInputDialog(this, "Enter an address", object: Callback<String> {
                override fun onResult(result: String) {
                    address = result

                    BasicInputDialog(this@TestDeeplinksActivity, "Enter a radius", object: Callback<String> {
                        override fun onResult(result: String) {
                            if (result.isInteger()) {
                                radius = result.toInt()
                            }

                            BasicInputDialog(this@TestDeeplinksActivity, "Days in future", object: Callback<String> {
                                override fun onResult(result: String) {
                                    val endDate: String
                                    if (result.isInteger()) {
                                        days = result.toInt()
                                    }
                                    // Today's date plus days, formatted as year-month-day; with
                                    // the default of 7 the end date is one week ahead.
                                    endDate = DateTime().plusDays(days).toString("yyyy-MM-dd")
                                    // Only the address passes through urlEncode. radius and
                                    // endDate are joined into the link unchanged.
                                    val addressQuery = TextHelper.urlEncode(address)
                                    val addressQueryEndDate = AddressQuery(addressQuery, radius, endDate)
                                    // For a radius of 15 and days left at 7, the result is the
                                    // marketplace prefix, the encoded address, "&radius=15", and
                                    // "&end_date=" followed by the date a week from today.
                                    val url = formatMarketplaceQuery(addressQueryEndDate)
                                    val uri = Uri.parse(url)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    startActivity(intent)
                                }
                            }).show()
                        }
                    }).show()
                }
            }).show()
        } else if (item.deeplinkPath == promotionDetailsPrefix) {
            // Uses the same blank check as the trip path, but the prompt asks for a promotion
            // UUID.
            BasicInputDialog(this, "Enter promotion UUID", object: Callback<String> {
                override fun onResult(result: String) {
                    if (!result.isBlankText()) {
                        val uri = Uri.parse("${item.deeplinkPath}$result")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }
                }
            }).show()
        }
    }

    /**
     * Prompt for UUID or query param parts
     */
    private fun promptAndLaunchDeeplink(item: DeeplinkItem) {
        // Mirrors promptForUuid prompt by prompt. Instead of starting an activity, each branch
        // hands the finished link to showTestNotification with the item's title and id, so the
        // link opens only when the notification is tapped.
        if (item.deeplinkPath == claimTripPrefix || item.deeplinkPath == tripDetailsPrefix || item.deeplinkPath == singleRideDetailsPrefix) {
            BasicInputDialog(this, "Enter trip UUID", object: Callback<String> {
                override fun onResult(result: String) {
                    if (!result.isBlankText()) {
                        showTestNotification(item.title, "${item.deeplinkPath}$result", item.id)
                    }
                }
            }).show()
        } else if (item.deeplinkPath == marketplaceQueryPrefix) {
            // Uses the same defaults and nesting as promptForUuid, and the address is passed
            // through urlEncode here too.
            var address: String
            var radius = 20
            var days = 7

            BasicInputDialog(this, "Enter an address", object: Callback<String> {
                override fun onResult(result: String) {
                    address = result

                    BasicInputDialog(this@TestDeeplinksActivity, "Enter a radius", object: Callback<String> {
                        override fun onResult(result: String) {
                            if (result.isInteger()) {
                                radius = result.toInt()
                            }

                            BasicInputDialog(this@TestDeeplinksActivity, "Days in future", object: Callback<String> {
                                override fun onResult(result: String) {
                                    val endDate: String
                                    if (result.isInteger()) {
                                        days = result.toInt()
                                    }
                                    endDate = DateTime().plusDays(days).toString("yyyy-MM-dd")
                                    val addressQuery = TextHelper.urlEncode(address)
                                    val addressQueryEndDate = AddressQuery(addressQuery, radius, endDate)
                                    val url = formatMarketplaceQuery(addressQueryEndDate)
                                    showTestNotification(item.title, url, item.id)
                                }
                            }).show()
                        }
                    }).show()
                }
            }).show()
        } else if (item.deeplinkPath == promotionDetailsPrefix) {
            BasicInputDialog(this, "Enter promotion UUID", object: Callback<String> {
                override fun onResult(result: String) {
                    if (!result.isBlankText()) {
                        showTestNotification(item.title, "${item.deeplinkPath}$result", item.id)
                    }
                }
            }).show()
        }
    }

    /**
     * Builds the string by plain concatenation. Only urlEncodedAddress is expected to be encoded
     * already, while radius and endDate are inserted in their toString forms.
     */
    private fun formatMarketplaceQuery(addressQuery: AddressQuery): String {
        val marketplaceQuery = "$marketplaceQueryPrefix${addressQuery.urlEncodedAddress}&radius=${addressQuery.radius}&end_date=${addressQuery.endDate}"
        return marketplaceQuery
    }

    /**
     * Matches exactly. A path that merely starts with one of these prefixes, such as a
     * trip-details link with a UUID already appended, counts as non-internal and is used as
     * written.
     */
    private fun isInternalDeeplink(deeplinkPath: String): Boolean {
        val internalDeeplinks = listOf(
            claimTripPrefix,
            tripDetailsPrefix,
            marketplaceQueryPrefix,
            singleRideDetailsPrefix,
            promotionDetailsPrefix
        )

        return internalDeeplinks.contains(deeplinkPath)
    }

    /**
     * The link becomes the notification's ACTION_VIEW intent and the item id becomes the
     * notification id, so each list entry posts under its own id from 1 to 25.
     */
    private fun showTestNotification(notificationTitle: String, link: String, id: Int) {
        TripNotificationBuilder(this)
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setTitle(notificationTitle)
            .setMessage("Tap to test the deeplink")
            .setNotificationId(id)
            .show()
    }

    private fun populateItems() {
        val adapter = DeeplinkAdapter()
        binding.deeplinkRecycler.layoutManager = LinearLayoutManager(applicationContext)
        binding.deeplinkRecycler.adapter = adapter
        binding.deeplinkRecycler.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))

        // Registers this activity so the adapter's item callbacks arrive in addListener and
        // removeListener below.
        adapter.setListener(this)
        // Ids run from 1 to 25 without gaps. The parameterized entries use the prefix constants so
        // isInternalDeeplink matches them, while the static and dialog links are complete URLs
        // used as they are.
        adapter.setItems(mutableListOf(
            DeeplinkItem("Invite Friends",                      "hsd-driver://static/invite",                                        1),
            DeeplinkItem("My Rides",                            "hsd-driver://static/my_rides",                                      2),
            DeeplinkItem("My Series",                           "hsd-driver://static/my_series",                                     3),
            DeeplinkItem("Marketplace today",                   "hsd-driver://static/available_single_rides_today",                  4),
            DeeplinkItem("Marketplace tomorrow",                "hsd-driver://static/available_single_rides_tomorrow",               5),
            DeeplinkItem("Marketplace Query",                   marketplaceQueryPrefix,                                              6),
            DeeplinkItem("Marketplace Series List",             "hsd-driver://static/available_ride_series",                         7),
            DeeplinkItem("Shopping Cart",                       "hsd-driver://static/cart",                                          8),
            DeeplinkItem("Trip Details",                        tripDetailsPrefix,                                                   9),
            DeeplinkItem("Single Ride Details",                 singleRideDetailsPrefix,                                             10),
            DeeplinkItem("History",                             "hsd-driver://static/history",                                       11),
            DeeplinkItem("Waybill",                             "hsd-driver://static/waybill",                                       12),
            DeeplinkItem("Dialog",                              "hsd-driver://dialog/title=Test%20Title&message=Test%20message",     13),
            DeeplinkItem("Promotion Details",                   promotionDetailsPrefix,                                              14),
            DeeplinkItem("Sign Up\n(must be logged out)",       "hsd-driver://static/sign_up",                                       15),
            DeeplinkItem("Promotions",                          "hsd-driver://static/promotions_list",                               16),
            DeeplinkItem("Ride Tutorial",                       "hsd-driver://static/ride_tutorial",                                 17),
            DeeplinkItem("Profile",                             "hsd-driver://static/profile",                                       18),
            DeeplinkItem("Account Details",                     "hsd-driver://static/account_details",                               19),
            DeeplinkItem("Documents",                           "hsd-driver://static/documents",                                     20),
            DeeplinkItem("Vehicles",                            "hsd-driver://static/vehicles",                                      21),
            DeeplinkItem("Qualifications",                      "hsd-driver://static/qualifications",                                22),
            DeeplinkItem("Settings",                            "hsd-driver://static/settings",                                      23),
            DeeplinkItem("Help Center",                         "hsd-driver://static/help_center",                                   24),
            DeeplinkItem("Chat",                                "hsd-driver://static/chat",                                          25),
        ))
    }

    /**
     * Handles the notification path. A null item is ignored, internal prefixes go through the
     * prompts in promptAndLaunchDeeplink, and any other link is posted as a notification directly.
     */
    override fun addListener(item: DeeplinkItem?) {
        if (item == null) return
        if (isInternalDeeplink(item.deeplinkPath)) {
            this.promptAndLaunchDeeplink(item)
        } else {
            this.showTestNotification(item.title, item.deeplinkPath, item.id)
        }
    }

    /**
     * Handles the direct launch path. Internal prefixes go through promptForUuid, and any other
     * link is parsed and started as an ACTION_VIEW intent at once.
     */
    override fun removeListener(item: DeeplinkItem?) {
        if (item == null) return
        if (isInternalDeeplink(item.deeplinkPath)) {
            this.promptForUuid(item)
        } else {
            val uri = Uri.parse(item.deeplinkPath)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.populateItems()
    }

    /**
     * Home, the up arrow enabled in onCreate, triggers onBackPressed. The item is still passed to
     * the superclass, and its return value is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
