/*
 * A host and a path, where either may be null.
 */
package models

class HostPath(
    var host: String?,
    var path: String?
)
