// Stand-in for the chat SDK's KusEvent (com.dranebex.ui.model; the SDK is not served and this class is
// not in the sources): a value handed to observers once.
package com.dranebex.ui.model

class KusEvent<out T>(val content: T)
