/*
 * Adapter contract giving a column count and moving an item between positions.
 */
package com.android.framework.gridview.dynamicgrid;

public interface DynamicGridAdapterInterface {

	int getColumnCount();

	void reorderItems(int originalPosition, int newPosition);
}
