/*
 * Pauses the fragment's auto-scroll while a finger is down or moving, and resumes it on lift or
 * any other action. Returning false leaves the event to the view's own handling, so swiping still
 * works.
 */
package com.braneza.umanto.fragment;

import android.view.MotionEvent;
import android.view.View;

class MainPageTouchListener implements View.OnTouchListener{
MainPageFragment fragment;

MainPageTouchListener(MainPageFragment fragment){
    this.fragment = fragment;
}

@Override
public boolean onTouch(View v, MotionEvent event) {
    switch(event.getAction()) {
        //开始滑动
        case MotionEvent.ACTION_MOVE:
            fragment.autoScroll = false;
            break;
        // 手指抬起，开始滚动
        case MotionEvent.ACTION_UP:
            fragment.autoScroll = true;
            break;
        //手指按下
        case MotionEvent.ACTION_DOWN:
            fragment.autoScroll = false;
            break;
        //其他情况，比如系统接管事件或其它，开始按时滚动
        default:
            fragment.autoScroll = true;
    }
    return false;
}
}
