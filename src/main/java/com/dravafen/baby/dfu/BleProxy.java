/*
 * BleProxy is a single shared instance that turns app requests into command packets built by
 * SendProtocol and writes them through mBluetoothModule to one of two characteristic identifiers.
 * Before most writes it arms an ack timeout on mReceiveProtocol. Incoming characteristic bytes are
 * wrapped in a PackageBlock and run through DravaFenApplication.executeOn. mLocalHandler runs
 * delayed work: entering DFU, ending paired or bound connections, and a ten-second check that
 * re-sends the DFU command.
 */
package com.dravafen.baby.dfu;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.communication.PackageBlock;
import com.dravafen.baby.communication.SendProtocol;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.storage.database.AlarmItem;

import java.util.List;

/**
 * 
 * Sending state machine
 * 
 *
 */
public class BleProxy extends BaseBleProxy {
	
	/**
	 * Selects the first argument of getBabyAlertAckData in sendBabyAlertAck: app sends 1, user
	 * sends 2.
	 */
	public enum BabyAckType{
		app,user
	}
	
	/**
	 * Created eagerly in the static initializer, so mLocalHandler below is bound to the looper of
	 * whichever thread first loads this class.
	 */
	private static BleProxy bleSendProxy = new BleProxy();
	
	protected static final int MSG_START_SEND_DFU_CMD = 1;
	protected static final int MSG_TERMINATEPAIRED=2;
	protected static final int MSG_TERMINATEBINDED=3;
	protected static final int MSG_CHECK_DFU_WRITE_CMD=4;
	
	
	public static BleProxy getInstance(){
		return  bleSendProxy;
	}
	
	private BleProxy(){
		
	}
	
	/**
	 * Every case first removes queued messages of its own kind, so several posts of the same kind
	 * that are already due are handled once.
	 */
	protected Handler mLocalHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_START_SEND_DFU_CMD:
				mLocalHandler.removeMessages(MSG_START_SEND_DFU_CMD);
				DfuDelegate.getInstance().enterDfu();
				break;
			case MSG_TERMINATEPAIRED:
				mLocalHandler.removeMessages(MSG_TERMINATEPAIRED);
				mBluetoothModule.terminateConnectionPaired(true, "msg");
				break;
			case MSG_TERMINATEBINDED:
				mLocalHandler.removeMessages(MSG_TERMINATEBINDED);
				mBluetoothModule.terminateConnectionBind(true);
				// After dropping the bound connection, scanning restarts unless a scan is already
				// running.
				if(!mBluetoothModule.isScan()){
					mBluetoothModule.startScan(this.getClass().getName()+"MSG_TERMINATEBINDED", false);
				}
				break;
			case MSG_CHECK_DFU_WRITE_CMD:
				mLocalHandler.removeMessages(MSG_CHECK_DFU_WRITE_CMD);
				// mTryCount is never reset here. Starting from 0, checks at counts 0, 1 and 2 may
				// re-send (the count becomes 3), and the fourth check reports the device as not
				// found.
				if(mTryCount<=2){
					mTryCount++;
					//已配对，且不在DFU模式或已开始写DFU指令时，重发DFU指令
					if(mBluetoothModule.IsPaired 
							&& (!DfuDelegate.getInstance().isDfuMode() 
								|| DfuDelegate.getInstance().isStartWriteDfu())){
						VolleyLog.e("mTryCount="+mTryCount);
						sendDfuCmd();
						mLocalHandler.sendEmptyMessageDelayed(MSG_CHECK_DFU_WRITE_CMD, 10000);
					}
				}else{
					mBluetoothModule.broadCastDeviceNotFound();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	public void clearWriteBle(){
		mReceiveProtocol.reSet();
	}

	/**
	 * The raw value, the characteristic UUID as a string and the current product type are captured
	 * together, so the parse does not run inside the GATT callback itself.
	 */
	public void parseCharacteristic(BluetoothGatt gatt , BluetoothGattCharacteristic characteristic){
		final PackageBlock packageBlock=new PackageBlock(mReceiveProtocol,characteristic.getValue(),characteristic.getUuid().toString(),ProductType.mCurreentProductType);
		DravaFenApplication.executeOn(0, packageBlock);
	}

	/**
	 * Cancels any pending check first. Only a successful write marks the DFU write as started and
	 * arms a new ten-second check.
	 */
	public boolean sendDfuCmd(){
		mLocalHandler.removeMessages(MSG_CHECK_DFU_WRITE_CMD);
		byte[] cmd=SendProtocol.getDfuData();
		boolean result = mBluetoothModule.sendClientCmd(cmd, "01021921-9E06-A079-2E3F");
		if(result){
			DfuDelegate.getInstance().setStartWriteDfu(true);
			mLocalHandler.sendEmptyMessageDelayed(MSG_CHECK_DFU_WRITE_CMD, 10000);
		}
		return result;
	}
	

	
	
	/**
	 * 开始打开手机和查看学习模式
	 * @return
	 */
	public synchronized boolean startLeaningdata(){
		// The setters arm their ack timeout on mReceiveProtocol before the write, so the timer
		// already runs when a reply can arrive.
		mReceiveProtocol.sendAckTimeOut(5, 0);
		byte[] cmd=SendProtocol.getLeaningData();
		return mBluetoothModule.sendClientCmd(cmd,"01021925-9E06-A079-2E3F");
	}
	
	/**
	 *说明：发送H_sensen报警设置
	 *@param statue
	 *@return
	 */
	public synchronized boolean  startH_sensendata(int statue,int times){
		// Uses the same timeout method as startBreathdata, but with code 12 instead of 9.
		mReceiveProtocol.sendAckBreateTimeOut(12, statue,times);
		byte[] cmd=SendProtocol.getH_sensenAlarmPack(statue,times);
		return mBluetoothModule.sendClientCmd(cmd, "01021925-9E06-A079-2E3F");
	}
	
	/**
	 * 设置温度学习参考
	 * @param statue
	 * @return
	 */
	public synchronized boolean startSetHighAndTowTem(int statue,float hightemp,float lowtemp ){
		mReceiveProtocol.sendAckTEMPTimeOut(10, hightemp, lowtemp, statue);
		byte[] cmd=SendProtocol.getTemAlarmPack(statue, hightemp, lowtemp);
		return mBluetoothModule.sendClientCmd(cmd, "01021925-9E06-A079-2E3F");
	}
	
	/**
	 * 设置踢被学习
	 * @param statue
	 * @param times
	 * @param tip
	 * @return
	 */
	public synchronized boolean startSetKicking(int statue,int times,int tip ){
		mReceiveProtocol.sendAckKickingTimeOut(11, statue, times, tip);
		byte[] cmd=SendProtocol.getKickingAlarmPack(statue, times, tip);
		return mBluetoothModule.sendClientCmd(cmd, "01021925-9E06-A079-2E3F");
	}
	

	
	/**
	 * 开始学习呼吸模式
	 * @param statue
	 * @return
	 */
	public synchronized boolean startBreathdata(int statue,int breateTime){
		mReceiveProtocol.sendAckBreateTimeOut(9, statue, breateTime);
		byte[] cmd=SendProtocol.getBreathAlarmPack(statue, breateTime);
		return mBluetoothModule.sendClientCmd(cmd, "01021925-9E06-A079-2E3F");
	}

	/**
	 *说明：发送摇动的强度。
	 *@param shakestrength
	 */
	public synchronized boolean startShakeStrength(int shakestrength){
		mReceiveProtocol.sendAckTimeOut(8,shakestrength);
		byte[] cmd=SendProtocol.getShakeStrengthCmd(shakestrength);
		return mBluetoothModule.sendClientCmd(cmd, "01021925-9E06-A079-2E3F");
	}
	
	/**
	 * 开始请求获取实时数据
	 * @param type
	 * @return
	 */
	public boolean startFetchTimedata(int type){
		mReceiveProtocol.sendAckTimeOut(3, type);
		byte[] cmd=SendProtocol.getRealTimeCmd(type);
		return mBluetoothModule.sendClientCmd(cmd,"01021921-9E06-A079-2E3F");
	}

	public boolean controlMidea(int type){
		// The fixed value 20 goes to both the timeout and the packet. The caller's type only
		// reaches the packet.
		mReceiveProtocol.sendAckTimeOut(3, 20);
		byte[] cmd=SendProtocol.getMideaCmd(20,type);
		return mBluetoothModule.sendClientCmd(cmd,"01021921-9E06-A079-2E3F");
	}
	/**
	 * 同步闹钟
	 * @param alarms
	 * @return
	 */
	public boolean syncAlarm(List<AlarmItem> alarms){
		// Unlike the other senders, this builds the packet before arming the timeout.
		byte[] cmd=SendProtocol.getAlarmData(alarms);
		mReceiveProtocol.sendAckTimeOut(7, 0);
		return mBluetoothModule.sendClientCmd(cmd,"01021925-9E06-A079-2E3F");
	}
	
	/**
	 * 传输睡姿
	 * @param type
	 * @return
	 */
	public boolean startPassTimedata(int type){
		// The timeout is armed for every type. Only 2 (sit angle) and 5 (sleep angle) build a
		// packet. For any other type, cmd stays null and that null is passed to sendClientCmd.
		mReceiveProtocol.sendAckTimeOut(4, type);
		byte[] cmd=null;
		
		if(type==2)
		{
			cmd=SendProtocol.getMonitorSitAngleData();
		}
		else if(type==5)
		{
			cmd=SendProtocol.getMonitorSleepAngleData();
		}
		return mBluetoothModule.sendClientCmd(cmd,"01021921-9E06-A079-2E3F");
	}
	/**
	 * 与startPassTimedata相同，传输坐姿或睡姿数据。
	 * @param type
	 * @return
	 */
	public boolean startBreath(int type){
		// Has the same body as startPassTimedata despite its name.
		mReceiveProtocol.sendAckTimeOut(4, type);
		byte[] cmd=null;
		
		if(type==2)
		{
			cmd=SendProtocol.getMonitorSitAngleData();
		}
		else if(type==5)
		{
			cmd=SendProtocol.getMonitorSleepAngleData();
		}
		return mBluetoothModule.sendClientCmd(cmd,"01021921-9E06-A079-2E3F");
	}
	
	public ThPackage getThPackage(){
		return mReceiveProtocol.getmThPackage();
	}

	@Override
	protected void startDfuMode() {
		// Waits 5000 ms before the handler calls DfuDelegate.enterDfu.
		mLocalHandler.sendMessageDelayed(mLocalHandler.obtainMessage(MSG_START_SEND_DFU_CMD),5000);
	}
	/**
	 *说明：发送报警后，App用户对报警的处理。
	 *@param type  发送类型 ，app用户。user给用户
	 *@param value  哪些类型按位表示
	 *@return
	 */
	public boolean sendBabyAlertAck(BabyAckType type ,int value){
		byte[] cmd=null;
		// Any type other than app, null included, takes the else branch and sends 2. No ack
		// timeout is armed for this command.
		if(type==BabyAckType.app){
			cmd = SendProtocol.getBabyAlertAckData(1, value);
		}else {
			cmd = SendProtocol.getBabyAlertAckData(2, value);
		}
		return mBluetoothModule.sendClientCmd(cmd,"01021925-9E06-A079-2E3F");
	}
	

}
