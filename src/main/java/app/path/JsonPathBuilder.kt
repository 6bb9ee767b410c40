package app.path

import app.descriptor.PathKind
import app.descriptor.PathNode

/**
 * Tracks the current position while walking a document and renders it as a `$`-rooted path string.
 *
 * Each stack entry holds either a [PathNode] (with the current element index in [indices])
 * or a pushed value, which is marked with an index of -2.
 */
class JsonPathBuilder {
    private var values = arrayOfNulls<Any>(8)
    private var indices = IntArray(8) { -1 }
    private var topIndex = -1

    private fun grow() {
        val newSize = topIndex * 2
        values = values.copyOf(newSize)
        indices = indices.copyOf(newSize)
    }

    fun buildPath(): String {
        val builder = StringBuilder()
        builder.append("$")
        for (i in 0..topIndex) {
            val node = values[i]
            if (node is PathNode) {
                if (node.kind != PathKind.ObjectKind) {
                    val arrayIndex = indices[i]
                    if (arrayIndex != -1) {
                        builder.append("[")
                        builder.append(arrayIndex)
                        builder.append("]")
                    }
                } else {
                    val index = indices[i]
                    if (index >= 0) {
                        builder.append(".").append(node.keyAt(index))
                    }
                }
            } else if (node !== NullSentinel) {
                builder.append("[").append("'").append(node).append("'").append("]")
            }
        }

        return builder.toString()
    }

    fun pop() {
        if (indices[topIndex] == -2) {
            // clear the fake childname tracking key
            indices[topIndex] = -1
            topIndex--
        }
        if (topIndex != -1) {
            topIndex--
        }
    }

    fun push(node: PathNode) {
        topIndex++
        if (topIndex == values.size) grow()
        values[topIndex] = node
    }

    fun markNullValue() {
        if (indices[topIndex] == -2) {
            values[topIndex] = NullSentinel
        }
    }

    /**
     * Pushes a value onto the stack; if the top of the stack already holds a value,
     * that entry is replaced instead of pushing a new one.
     */
    fun pushValue(value: Any?) {
        if (indices[topIndex] != -2) {
            topIndex++
            if (topIndex == values.size) grow()
        }
        values[topIndex] = value
        indices[topIndex] = -2
    }

    fun setIndex(value: Int) {
        indices[topIndex] = value
    }

    override fun toString(): String {
        return buildPath()
    }

    private object NullSentinel
}
