package app.util.placeholder

/**
 * A marker interface for placeholder objects.
 */
interface Placeholder {
  /**
   * One shared instance for callers that need any Placeholder value.
   */
  object PlaceholderImpl : Placeholder
}
