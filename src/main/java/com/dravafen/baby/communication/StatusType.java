/*
 * Defines integer codes for device states and activity types, numbered 1 to 23.
 */
package com.dravafen.baby.communication;

public class StatusType {
	/**
	 * The values run consecutively with no gaps; the sit-up and side-bend packages write 13 and 22
	 * as sport_item_id, which match SitUp and SideBend.
	 */
	public static final int Battery = 0x001;// 电量
	public static final int FallAlert = 0x002;

	public static final int Walk = 0x003;
	public static final int Run = 0x004;
	public static final int NotWear = 0x005;
	public static final int Wear = 0x006;
	public static final int Upstair = 0x007;// 上台阶

	public static final int Sleep = 0x008;// 睡眠

	public static final int Badminton = 0x009;
	public static final int Bicycle = 0x00A;
	public static final int RopeSkipping = 0x00B;

	public static final int PushUp = 0x00C; // 俯卧撑
	public static final int SitUp = 0x00D; // 仰卧起坐

	public static final int HulaUp = 0x00E; // 呼啦圈 hula hoop
	public static final int Callisthenics = 0x00F; // 广播体操
	public static final int HealthWalk = 0x010;

	public static final int JackJump = 0x011;
	public static final int PullUp = 0x012;

	public static final int DeepSquat = 0x013;// 深蹲

	public static final int Plank = 0x014;// 平板支撑 plank

	public static final int Jogging = 0x015;// 慢跑 jogging

	public static final int SideBend = 0x016;// 侧弯

	/**
	 * 0x0017 is the same value as 0x017, namely 23, despite the extra digit.
	 */
	public static final int SeatedEasyTwist = 0x0017;// 盘坐
}
