/*
 * Callback taking a clicked position and its view.
 */
package com.braneza.umanto.view;

import android.view.View;

	public interface IndexClickListener {
		void onPositionClick(int index ,View view);
	}
