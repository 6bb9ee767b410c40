/*
 * Reads an EditText's current contents as a plain String snapshot.
 */
package app.extensions2

import android.widget.EditText

 fun EditText.textString(): String = text.toString()
