/*
 * Callback with no arguments, called when something completes.
 */
package com.braneza.umanto.view;

public interface OnCompleteListener {
  void onComplete();
}
