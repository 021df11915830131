package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * Kinds of content page a family dialog's pager can hold; each picks its content manager.
 */
public enum ContentTypeEnum {
    TYPE_NUMBERPICKER,
    TYPE_FOMMATER_NUMBERPICKER,
    TYPE_COUNT_DOWN,
    TYPE_COUNT_DOWN_HM,
    TYPE_PALETTE,
    TYPE_CHOOSE_ICON,
    TYPE_CHOOSE_PIC,
    TYPE_LIST_ITEM,
    TYPE_LIGHT_COLOR_NEW,
    TYPE_LIGHT_COLOR_OLD,
    TYPE_LIGHT_WHITE_B,
    TYPE_LIGHT_WHITE_T,
    TYPE_LIGHT_WHITE_BAT
}
