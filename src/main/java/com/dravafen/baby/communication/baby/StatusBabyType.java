package com.dravafen.baby.communication.baby;

/**
 * Status codes for record 6 packets; StatusBabySwitchPackage remaps them for upload.
 */
class StatusBabyType {
	// 电量
	static final int Battery = 1;
	// 非佩戴
	static final int NOTWEAR = 2;
	// 佩戴
	static final int WEAR = 3;
	// 睡眠
	static final int SLEEP = 4;
}
