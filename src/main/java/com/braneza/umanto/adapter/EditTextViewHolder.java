/*
 * Holds the EditText of a spinner row for reuse.
 */
package com.braneza.umanto.adapter;

import android.widget.EditText;

class EditTextViewHolder {
	EditText editText;
	StringSpinnerAdapter adapter;
	EditTextViewHolder(StringSpinnerAdapter adapter) {
		this.adapter = adapter;
	}
}
