package codeinput

/**
 * Border state of a code input: INVALID marks a rejected code.
 */
enum class CodeInputState {
    NORMAL,
    INVALID
}
