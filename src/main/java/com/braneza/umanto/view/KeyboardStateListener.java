/*
 * Receives keyboard state codes. ResizeLinearLayout sends -1, -2 and -3.
 */
package com.braneza.umanto.view;

public interface KeyboardStateListener {
	void onKeyBoardStateChange(int state);
}
