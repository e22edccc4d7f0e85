package cn.smssdk;

/**
 * Stand-in for SMSSDK's event handler: told the result of each request, from another thread.
 */
public abstract class EventHandler {
	public abstract void afterEvent(int event, int result, Object data);
}
