/*
 * A shared singleton that exposes the CategoryLogger category methods without creating an
 * instance.
 */
package us.cylevik.client.util

object DefaultLogger : CategoryLogger()
