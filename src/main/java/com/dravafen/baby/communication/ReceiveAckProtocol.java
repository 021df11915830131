/*
 * Schedules delayed retry messages for BLE commands and handles them on a Handler that fires one
 * second after a send*TimeOut call. Each retriable type has its own static counter in
 * RequestIndicator. Each firing bumps that counter, re-issues the command through the BleProxy
 * singleton when paired, and at RETY_COUNT removes pending messages of that type and zeroes the
 * counter. Parameters travel in arg1/arg2, or as a dash-joined string in obj for temperature and
 * kicking, which the handler splits back apart.
 */
package com.dravafen.baby.communication;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyLog;
import com.dravafen.baby.dfu.BleAckCallBack;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.RequestIndicator;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.AlarmItem;

import java.util.List;

public class ReceiveAckProtocol extends MoreSportReceiveProtocol{
	   
		/**
		 * These three types and MSG_DDfuType only reach a bare break in the handler, so they are
		 * never retried.
		 */
		private static final int MSG_DataGuideType = 0;
		private static final int MSG_DRegisterType = 1;
		private static final int MSG_DConnectionType = 2;


	//定义了模式切换的ACK的message，可以引用，必须确保里面的值对应 ，否则无法找到接收受的
	public static final int MSG_DFrontBackSwitchType = 3;
    public static final int MSG_DSitPostureType = 4;
    public static final int MSG_DLeaningType = 5;
    public static final int MSG_DDfuType = 6;
    public static final int MSG_DAlarmType = 7;
	public static final int MSG_DShakeStrengthType= 8;
	public static final int MSG_BREATH_ALARM = 9;
	public static final int MSG_SET_TEM = 10;
	public static final int MSG_KICKNING = 11;
	public static final int MSG_H_SENSENV = 12;




	/**
	 * Limit of firings per type. Whether the last firing still re-sends depends on the case.
	 */
	private final static int RETY_COUNT = 3;

	  /**
	   * The no-argument Handler constructor binds to the Looper of the thread that builds this
	   * object, so every retry runs on that thread.
	   */
	  protected   Handler mAckHandler=new Handler()
       {
        	@Override
        	public void handleMessage(android.os.Message msg) {
				BleProxy bleSendProxy=BleProxy.getInstance();
        		// The handler never posts another message itself, so each further firing needs
        		// another delayed message in the queue.
        		switch (msg.what)
				{
				case MSG_DDfuType:
				case MSG_DRegisterType:
				case MSG_DataGuideType:
				case MSG_DConnectionType:
					break;
				// Re-sends before testing the count, so with RETY_COUNT 3 all three firings call
				// startFetchTimedata. The third also clears the queue and zeroes the counter.
				case MSG_DFrontBackSwitchType:
					RequestIndicator.CFrontBackSwitchType++;
					VolleyLog.e(" mode switch count="+RequestIndicator.CFrontBackSwitchType);
					if(bleSendProxy.isPaired()) {
						bleSendProxy.startFetchTimedata(msg.arg1);
					}
				    if(RequestIndicator.CFrontBackSwitchType>=RETY_COUNT){
			        mAckHandler.removeMessages(MSG_DFrontBackSwitchType);
					RequestIndicator.CFrontBackSwitchType=0;}
					break;
				// Tests the count first: firings 1 and 2 re-send and firing 3 only clears.
				// Leaning, alarm, shake strength and breath follow the same pattern.
				case MSG_DSitPostureType:
					RequestIndicator.CSitPostureType++;
					if(RequestIndicator.CSitPostureType>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_DSitPostureType);
						RequestIndicator.CSitPostureType=0;
					}else{
						if(bleSendProxy.isPaired()){
							bleSendProxy.startPassTimedata(msg.arg1);}

						}
					break;
				case MSG_DLeaningType:
					RequestIndicator.CLeaningType++;
					if(RequestIndicator.CLeaningType>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_DLeaningType);
						RequestIndicator.CLeaningType=0;
					}else{
						if(bleSendProxy.isPaired()) {
							bleSendProxy.startLeaningdata();
						}
					}
					break;
				case MSG_DAlarmType://send
					RequestIndicator.CAlarmSetType++;
					if(RequestIndicator.CAlarmSetType>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_DAlarmType);
						RequestIndicator.CAlarmSetType=0;
					}else{
						if(bleSendProxy.isPaired()) {
							// The alarm list for mUid is re-read on every retry, so changes made
							// between firings are sent.
							List<AlarmItem> AlarmItems= DataManager.getInstance().getAlarmItems(mUid);
							bleSendProxy.syncAlarm(AlarmItems);
						}
					}
					break;
				case MSG_DShakeStrengthType://send
					RequestIndicator.CShakeStrengthType++;
					if(RequestIndicator.CShakeStrengthType>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_DShakeStrengthType);

						RequestIndicator.CShakeStrengthType=0;
					}else{
						if(bleSendProxy.isPaired()) {
							bleSendProxy.startShakeStrength(msg.arg1);
						}
					}
					break;
				case MSG_BREATH_ALARM:
					RequestIndicator.BREATEALARM++;
					if(RequestIndicator.BREATEALARM>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_BREATH_ALARM);
						RequestIndicator.BREATEALARM=0;
					}else{
						if(bleSendProxy.isPaired()){

							// arg1 and arg2 carry state and temp exactly as sendAckBreateTimeOut
							// placed them.
							int state=msg.arg1;
							int temp=msg.arg2;
							bleSendProxy.startBreathdata(state,temp);
						}
					}
					break;
				case MSG_SET_TEM:
					RequestIndicator.SET_TMP_TYPE++;
					if(bleSendProxy.isPaired()){
						// obj holds "high-low-mode" from sendAckTEMPTimeOut. For example, 37.5,
						// 36.0 and 1 give "37.5-36.0-1", which splits into high 37.5, low 36.0 and
						// mode 1. The mode is last in the string but is passed first.
						String value=msg.obj.toString();
						String[] date = value.split("-");
						int modle=Integer.parseInt(date[2]);
						float high=Float.parseFloat(date[0]);
						float tow=Float.parseFloat(date[1]);
						bleSendProxy.startSetHighAndTowTem(modle,high,tow);
					}
					if(RequestIndicator.SET_TMP_TYPE>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_SET_TEM);
						RequestIndicator.SET_TMP_TYPE=0;
					}
					break;

				case MSG_KICKNING:
					RequestIndicator.KickingType++;
					if (bleSendProxy.isPaired()){
						// obj holds "state-temp-unit" from sendAckKickingTimeOut, and each part is
						// parsed back to an int.
						String value=msg.obj.toString();
						int state=Integer.parseInt(value.split("-")[0]);
						int temp=Integer.parseInt(value.split("-")[1]);
						int unit=Integer.parseInt(value.split("-")[2]);
						bleSendProxy.startSetKicking(state,temp,unit);
					}
					if (RequestIndicator.KickingType>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_KICKNING);
						RequestIndicator.KickingType=0;
					}
					break;
				//header sense
				case MSG_H_SENSENV:
					RequestIndicator.HSENSETYPE++;
					if (bleSendProxy.isPaired()){
						int first=msg.arg1;
						int second=msg.arg2;
						bleSendProxy.startH_sensendata(first,second);
					}
					if (RequestIndicator.HSENSETYPE>=RETY_COUNT){
						mAckHandler.removeMessages(MSG_H_SENSENV);
						RequestIndicator.HSENSETYPE=0;
					}
					break;
				default:
					// Other what values go to the base Handler.handleMessage, which does nothing.
					super.handleMessage(msg);
				}
        	}
        };
		/**
		 * None of these schedulers cancels an existing message of the same type, so two calls
		 * queue two firings one second out.
		 */
		public void sendAckTimeOut(int MSG_D,int modle){
			// the retry reads the mode from arg1
			mAckHandler.sendMessageDelayed(mAckHandler.obtainMessage(MSG_D, modle, 0), 1000);

		}
		public void sendAckBreateTimeOut(int MSG,int state,int temp){
			mAckHandler.sendMessageDelayed(mAckHandler.obtainMessage(MSG, state,temp), 1000);

		}

		/**
		 * Floats can't fit Message's int args, so both temperatures and the mode are packed into
		 * one String in obj.
		 */
		public void sendAckTEMPTimeOut(int MSG,float temp1,float temp2,int modle){
			String date=temp1+"-"+temp2+"-"+modle;
		mAckHandler.sendMessageDelayed(mAckHandler.obtainMessage(MSG, date), 1000);
		}

	public void sendAckKickingTimeOut(int msg,int state,int temp,int unit){
		String valueStr=state+"-"+temp+"-"+unit;
		mAckHandler.sendMessageDelayed(mAckHandler.obtainMessage(msg, valueStr), 1000);
	}
	protected BleAckCallBack mBleAckCallBack;
	public void initAckCallbACK(BleAckCallBack mCallBack){
		this.mBleAckCallBack=mCallBack;
	}

       /**
        * Removes pending messages of all twelve types and zeroes all eight static counters, so the
        * next send starts a fresh retry cycle. Because the counters are static, they otherwise
        * carry over between instances.
        */
       @Override
       public void reSet()
       {
    	   mAckHandler.removeMessages(MSG_DConnectionType);
			mAckHandler.removeMessages(MSG_DDfuType);
    	   mAckHandler.removeMessages(MSG_DFrontBackSwitchType);
    	   mAckHandler.removeMessages(MSG_DLeaningType);
    	   mAckHandler.removeMessages(MSG_DRegisterType);
		   mAckHandler.removeMessages(MSG_DSitPostureType);
		   mAckHandler.removeMessages(MSG_DAlarmType);
		   mAckHandler.removeMessages(MSG_DShakeStrengthType);
		   mAckHandler.removeMessages(MSG_SET_TEM);
		   mAckHandler.removeMessages(MSG_BREATH_ALARM);
		   mAckHandler.removeMessages(MSG_KICKNING);

    	   RequestIndicator.CFrontBackSwitchType=0;
    	   RequestIndicator.CLeaningType=0;
    	   RequestIndicator.CSitPostureType=0;
		   RequestIndicator.CAlarmSetType=0;
		   RequestIndicator.SET_TMP_TYPE=0;
		   RequestIndicator.BREATEALARM=0;
		   RequestIndicator.KickingType=0;
		   mAckHandler.removeMessages(MSG_H_SENSENV);
		   RequestIndicator.HSENSETYPE=0;

       }

}
