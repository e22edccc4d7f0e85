/*
 * Drives two home-list behaviours from scroll events. It fades the fragment's title bar in as the
 * first row scrolls away, and it requests the next article page when scrolling stops at the
 * bottom. The fragment's lastEndPosition and lastEndY remember where the last load was triggered,
 * and canLoadMore is cleared before each load request.
 */
package com.braneza.umanto.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class MainPageScrollListener implements AbsListView.OnScrollListener{
MainPageFragment fragment;
MainPageScrollListener(MainPageFragment fragment)
{
    this.fragment = fragment;
}
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	    // 根据首项滚动距离调整标题栏透明度
	    if(firstVisibleItem == 0){
	    	View firstView = fragment.listView.getChildAt(0);
	        if (firstView == null) {
	            return;
	        }
	        // Example: first row 400 px tall with its top at -100 gives offset = 100 and alpha
	        // (100/400)*255 = 63.
	        int offset = -firstView.getTop();
	        // The row height is stored on the fragment on each scroll while the first row is on
	        // top, and it is the divisor of the fade fraction.
	        fragment.firstItemHeight = firstView.getHeight();
	        
	        // Offsets outside 0 to the row height leave the alpha as it was.
	        if (offset <= fragment.firstItemHeight && offset >= 0){
	        	float fraction = (float)offset/(float)fragment.firstItemHeight;
	        	// mutate() gives this background drawable its own state, so the alpha change does
	        	// not spread to other users of the same drawable.
	        	fragment.titleBar.getBackground().mutate().setAlpha((int)(fraction*255));
	        	fragment.titleView.setAlpha((int)(fraction*255));
	            fragment.titleBar.invalidate();
	        }
	        
	    	
	    }else if(firstVisibleItem > 0){
	        // Once any later row is first, the bar is fully opaque.
	        fragment.titleBar.getBackground().setAlpha(255);
	    }else{
	    	 fragment.titleBar.getBackground().setAlpha(0);
	    }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Only an idle list whose last adapter item is on screen can trigger a load.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {

                View lastView = view.getChildAt(view.getChildCount() - 1);
                int[] location = new int[2];
                lastView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                Log.e("x" + x, "y" + y);

                // 到达底部且最后一项的位置和纵坐标都与上次不同时才加载下页
                if (view.getLastVisiblePosition() != fragment.lastEndPosition && fragment.lastEndY != y) {
                    fragment.lastEndPosition = view.getLastVisiblePosition();
                    fragment.lastEndY = y;
                    /*加载下页*/
                    if (fragment.hasMorePages && fragment.canLoadMore) {
                    	fragment.canLoadMore = false;
                        fragment.articleManager.loadNextPage();
                    }
                    // Returning here skips the reset below, which would otherwise clear the
                    // markers just stored.
                    return;
                } else if (view.getLastVisiblePosition() == fragment.lastEndPosition && fragment.lastEndY == y) {

                }
            }
            // Every idle stop that did not just trigger a load clears the markers, so the next
            // arrival at the bottom counts as new.
            fragment.lastEndPosition = 0;
            fragment.lastEndY = 0;
        }
    }
}
