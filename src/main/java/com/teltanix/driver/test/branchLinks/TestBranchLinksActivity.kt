package com.teltanix.driver.test.branchLinks

import app.links.WebLink
import deeplink.Deeplink
import push.test.DeeplinkTestNotifier
import us.cylevik.common.testScreen.branchLinks.BaseDeeplinkTestActivity

/**
 * Driver-app subclass of BaseDeeplinkTestActivity that supplies the app's
 * deeplinks and hands each test to [DeeplinkTestNotifier].
 */
class TestBranchLinksActivity: BaseDeeplinkTestActivity() {

    /**
     * Every WebLink constant is offered for testing, in declaration order, so adding a constant
     * adds it here.
     */
    private val links = WebLink.values().toList()

    override fun getDeeplinks(): List<Deeplink> = links

    override fun onDeeplinkResult(title: String, url: String, visitCount: Int) {
        DeeplinkTestNotifier.showDeeplinkTest(title, url, visitCount, this)
    }
}
