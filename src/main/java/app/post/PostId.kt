package app.post

/**
 * Holds a post identifier string privately and exposes no members of its own.
 */
class PostId(private val postId: String)
