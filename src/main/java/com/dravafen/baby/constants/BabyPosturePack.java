/*
 * Distinct int codes 0 to 4, compile-time constants usable as switch case labels.
 */
package com.dravafen.baby.constants;

public class BabyPosturePack {
    public final static int OnBack = 0;
    public final static int OnStomach = 1 ;
    public final static int LeftSide  = 2 ;
    public final static int RightSide = 3 ;
    public final static int StandUp   = 4 ;

}
