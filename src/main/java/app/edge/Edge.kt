/*
 * Enumerates four side constants with no fields or behaviour of their own.
 */
package app.edge

enum class Edge {
    LEFT, RIGHT, TOP, BOTTOM
}
