/*
 * Single-method callback contract: implementations act on the SwipeMenu passed to create.
 */
package com.android.framework.customview.swipemuenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);

}
