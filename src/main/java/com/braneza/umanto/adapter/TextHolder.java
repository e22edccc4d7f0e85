/*
 * Holds one TextView together with the StringSpinnerAdapter passed to its constructor.
 */
package com.braneza.umanto.adapter;

import android.widget.TextView;

class TextHolder {
    TextView textView;

    TextHolder(StringSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    final StringSpinnerAdapter adapter;

}
