/*
 * Holds a button's id and label and its colour (BLACK, BLUE or WHITE). After construction only the
 * colour can be changed; the item has no sub-objects and updateValues always returns false.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

public class ButtonUpdateItem implements IDisplayableItem {


	public enum ButtonColor {
		BLACK,
		BLUE,
		WHITE
	}

	String id;
	String btText;
	ButtonColor color;

	public ButtonUpdateItem(String id, String btText, ButtonColor buttonColor) {
		this.id = id;
		this.btText = btText;
		color = buttonColor;
	}

	public String getBtText() {
		return btText;
	}

	@Override
	public String getId() {
		return id;
	}

	public ButtonColor getColor() {
		return color;
	}

	public void setColor(ButtonColor mcolor) {
		color = mcolor;
	}

	@Override
	public List getSubObjects() {
		return null;
	}

	@Override
	public boolean updateValues(Object[] values) {
		return false;
	}
}
