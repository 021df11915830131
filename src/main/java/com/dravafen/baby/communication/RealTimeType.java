/*
 * Integer codes for realtime modes and activities. Each of the 22 values is distinct, and a
 * receiver must compare against these exact numbers.
 */
package com.dravafen.baby.communication;

public class RealTimeType {
	public final static int APP_BACK = 0;
	public final static int APP_FRAONT = 1;
	public final static int GESTURE = 2;
	public final static int STEPS = 3;
	public final static int BATMINTON = 4;
	public final static int SLEEP = 5;
	public final static int STAIR = 6;
	public final static int ROPESKIPPING = 7;//跳绳
	/**
	 * Declaration order does not follow numeric order, and 8 is not assigned by this class.
	 */
	public final static int HULAHOPE = 11;
	public final static int PUSHUP = 9;//俯卧撑
	public final static int SITUP = 10;//仰卧起坐
	public final static int CALLISTHENICS = 12;
	public final static int HEALTHWALK = 13;//散步
	public final static int JACKJUMP = 14;//开合跳
	public final static int PULLUP = 15;//引体向上
	public final static int DEEPSQUAT = 16;//深蹲
	public final static int PLANK = 17;//平板支撑
	public final static int SIDEBEND = 18;//侧身弯腰
	public final static int SEATEDEASYTWIST = 19;//坐式简单扭
	public final static int MIDEA = 20;
	/**
	 * The diaper codes sit at 100 and 101, apart from the activity range.
	 */
	public final static int DIAPERS_OPEN = 100;//open diapers
	public final static int DIAPERS_CLOSE = 101;//close diapers

}
