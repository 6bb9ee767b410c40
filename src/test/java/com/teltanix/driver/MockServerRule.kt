package com.teltanix.driver

import org.junit.rules.ExternalResource
import server.MockServer
import us.cylevik.client.util.EnvManager

/** For each test: the REST server replacement on port 8080, and the app pointed at it (MOCK_FOR_TESTS). */
class MockServerRule : ExternalResource() {

    lateinit var server: MockServer
        private set

    override fun before() {
        server = MockServer(8080).start()
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, EnvManager.EnvConfig.MOCK_FOR_TESTS.name)
    }

    override fun after() {
        server.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }
}
