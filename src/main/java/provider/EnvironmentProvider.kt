/*
 * Declares an empty interface with no members, which implementing types can use as a marker.
 */
package provider

interface EnvironmentProvider
