package com.calverex.smart.commonbiz.api.family;

/**
 * A current family getter used where nothing but the id and name is wanted.
 */
public abstract class OnCurrentFamilyDefaultGetter implements OnCurrentFamilyGetter {
}
