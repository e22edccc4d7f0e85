/*
 * Adds pull gestures to a list. onTouchEvent measures the finger's vertical travel between events
 * and divides it by PULL_RATIO. Downward drags at the top become the header's height, and upward
 * drags at the bottom become footerPull. On release, a pull beyond threshold starts a refresh or a
 * load: it sets refreshing or loading and calls the listener with listenerId. Those flags block
 * further callbacks until stopRefresh or stopLoadMore runs, and setHeaderHeight keeps the header
 * text in step with its height.
 */
package com.external.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView with one header row and one footer row. Pulling the top down past a threshold and
 * letting go refreshes (onRefresh) until stopRefresh(); pulling the bottom up, or tapping the
 * footer, loads more (onLoadMore) until stopLoadMore().
 */
public class XListView extends ListView {
    /**
     * Drag distance is divided by this, so a 90 px move grows the header or footer pull by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    /**
     * Its layout height is the header's visible height, which is 0 while closed.
     */
    private TextView headerText;
    private TextView footerText;
    private XListViewListener listener;
    private int listenerId;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * 60 dp in pixels, e.g. 120 at density 2. It is the pull needed to refresh or load, and also
     * the footer's minimum height.
     */
    private int threshold;
    private int headerHeight;
    /**
     * Scaled upward pull at the bottom during the current gesture; reset on every release.
     */
    private float footerPull;
    /**
     * Raw Y of the previous event, or -1 between gestures.
     */
    private float lastY = -1;
    /**
     * Null until setRefreshTime runs; after that it is shown as a second line under the header
     * hint.
     */
    private String refreshTime;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header);
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setMinHeight(threshold);
        footerText.setText(R.string.xlistview_footer_hint_normal);
        // A tap goes through the same guard as a pull, so it does nothing while loading or when
        // pull-load is disabled.
        footerText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer);
    }

    public void setXListViewListener(XListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        // Cleared before resizing, so setHeaderHeight replaces the hold-on text with the hint.
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText(R.string.xlistview_footer_hint_normal);
    }

    public void setRefreshTime() {
        refreshTime = new SimpleDateFormat("HH:mm").format(new Date());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Acts only at the top of the list, and only when the header is already open or
                // the finger moves down. Returning true keeps the list from scrolling, and
                // setSelection(0) pins it to the top.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || dy > 0)) {
                    // E.g. height 0 and dy 36 give 20. Dragging back up shrinks the header, never
                    // below 0.
                    setHeaderHeight(Math.max(0, (int) (headerHeight + dy / PULL_RATIO)));
                    setSelection(0);
                    return true;
                }
                // The last position is the footer row. An upward move (dy < 0) adds to footerPull,
                // and the event still reaches the list.
                if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1
                        && (footerPull > 0 || dy < 0)) {
                    footerPull = Math.max(0, footerPull - dy / PULL_RATIO);
                    footerText.setText(footerPull > threshold ? R.string.xlistview_footer_hint_ready
                            : R.string.xlistview_footer_hint_normal);
                }
                break;
            // Any other action, such as up or cancel, ends the gesture.
            default:
                lastY = -1;
                // Past the threshold the header stays open at exactly threshold height while
                // refreshing. Otherwise it closes, unless a refresh is already running.
                if (headerHeight > threshold && pullRefreshEnable && !refreshing) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    headerText.setText(R.string.hold_on);
                    if (listener != null) {
                        listener.onRefresh(listenerId);
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                // A release past threshold loads more; footerPull restarts at 0 for the next
                // gesture either way.
                if (footerPull > threshold) {
                    startLoadMore();
                }
                footerPull = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        // While refreshing, the hold-on text stays.
        if (!refreshing) {
            String hint = getResources().getString(height > threshold ? R.string.xlistview_header_hint_ready
                    : R.string.xlistview_header_hint_normal);
            headerText.setText(refreshTime == null ? hint
                    : hint + "\n" + getResources().getString(R.string.xlistview_header_last_time, refreshTime));
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        params.height = height;
        headerText.setLayoutParams(params);
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading) {
            loading = true;
            footerText.setText(R.string.hold_on);
            if (listener != null) {
                listener.onLoadMore(listenerId);
            }
        }
    }
}
