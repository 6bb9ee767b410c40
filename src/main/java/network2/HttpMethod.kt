/*
 * Names the five HTTP request methods as enum constants.
 */
package network2

enum class HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
