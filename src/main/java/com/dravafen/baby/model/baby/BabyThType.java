/*
 * Declares a two-value enum, LEARING and DARA, with no other members.
 */
package com.dravafen.baby.model.baby;

public enum BabyThType {
	LEARING, DARA
}
// 宝贝分享类型
