package com.easemob;

/**
 * Stand-in for EaseMob's chat event listener.
 */
public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
