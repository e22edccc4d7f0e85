/*
 * Callback taking a selected position and its view.
 */
package com.braneza.umanto.view;

import android.view.View;

public interface IndexViewListener {
    void onPositionSelect(int index , View view);
}
