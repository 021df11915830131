package com.calverex.smart.commonbiz.api.family;

/**
 * Loads the family data a family manager starts from.
 */
public interface IFamilyManagerInitialization {

    void initialize();
}
