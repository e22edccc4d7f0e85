/*
 * Loops without end. While the fragment's autoScroll flag is set, it posts the current page index
 * to the fragment's handler and then advances the page.
 */
package com.braneza.umanto.fragment;

class AutoScrollRunnable implements Runnable {
    final MainPageFragment fragment;

    AutoScrollRunnable(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        while (true) {
            if (fragment.autoScroll) {
                fragment.autoScrollHandler.sendEmptyMessage(fragment.currentIndex.get());
                fragment.advancePage();
            }
        }
    }
}
