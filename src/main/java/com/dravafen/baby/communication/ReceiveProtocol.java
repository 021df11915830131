/*
 * Turns each notification from the wearable into app state. parseConnectionCharactistic stores the
 * bytes in mClipdata, then sends them to acknowledgement handling, the realtime parser or the
 * history parser, depending on the characteristic UUID and the guided-packet count left in
 * mGuidNum. Both parsers decode record, status and timestamp from the leading bytes, build a
 * package object into the shared packageBase field, and queue it for upload through
 * mDataBaseManager. Results also reach other code through EventBus posts and two single-slot
 * listeners. Because mClipdata, header, record, status, stamp and packageBase are fields, each
 * packet must be fully parsed before the next one is stored.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.ble.BleUtil;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.baby.BabySleepDetailPackage;
import com.dravafen.baby.communication.baby.ReceiveBabyProtocol;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.DfuDelegate;
import com.dravafen.baby.dfu.RequestIndicator;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.TimeDataCenter;
import com.dravafen.baby.model.TimeSleepAngle;
import com.dravafen.baby.model.baby.BabyThType;
import com.dravafen.baby.proxy.BleDataCheckProxy;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.AlarmItem;
import com.dravafen.baby.tag.GpsTag;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.simple.eventbus.EventBus;

public class ReceiveProtocol extends ReceiveBabyProtocol {
	/**
	 * Single-slot callback: adding one replaces any earlier listener. It fires only for realtime
	 * sleep packets whose sleep_mode is 1, and receives the lay status just stored in
	 * TimeSleepAngle.
	 */
	public  interface SleepTimeListener{
		public void notifySleep(long sleepType);
	}
	private SleepTimeListener mSleepTimeListener;
	public void addSleepTimeListener(SleepTimeListener mListener){
		mSleepTimeListener=mListener;
	}
	public void removeSleepTimeListener(){
		mSleepTimeListener=null;
	}
	/**
	 * Single-slot like the sleep listener. It is notified with the lock_angle of realtime wear
	 * packets whose lock_status is 1.
	 */
	public  interface SitTimeListener{
		public void notifySit(long sitTime);
	}
	private SitTimeListener mSitTimeListener;
	public void addSitTimeListener(SitTimeListener mListener){
		mSitTimeListener=mListener;
	}
	public void removeSitTimeListener(){
		mSitTimeListener=null;
	}
	/**
	 * Shared singleton that receives the latest realtime sit angle and sleep angles written below.
	 */
	private TimeDataCenter mTimeDataCenter=TimeDataCenter.getInstance();

	
	/**
	 * True once a connection packet has failed BleUtil.ackData in parseNormalPackage.
	 */
	public boolean isAckError(){
		return AckError;
	}
	
	
	public void parseConnectionCharactistic(byte[]data,String uuid){
	    // Stored first because every parser below reads the packet from this field, not from a
	    // parameter.
	    mClipdata=data;	
		mDataBaseManager.updateLastTime(System.currentTimeMillis(), ProductType.mCurreentProductType);
	    // Only this characteristic carries guided history. Packets on any other UUID skip the
	    // counting and go straight to realtime parsing.
	    if(uuid.contains("01021923")){
			header=mClipdata[0];
	    	if(header==RequestHeader.DataGuideType){
				// The guide packet announces how many history packets follow; it is not itself
				// parsed as data.
				mGuidNum=DigitalUtil.parsedataguidenum(mClipdata);
			}else{
				// While the count is nonzero, each packet takes the history path and the count
				// then drops by one. Decrementing after parsing lets the history parser see 1 on
				// the last packet: with a count of 3, packets see 3, 2 and 1. After initConnected
				// sets -1, the count stays nonzero until a guide packet arrives.
				if(mGuidNum!=0l){

					parseNormalPackage(true);
					--mGuidNum;
				}else{
					// A count of zero means history is over, so a refresh is posted, the file
					// upload starts and the stack is cleared before this packet is handled as
					// realtime.
					EventBus.getDefault().post("sport","refresh_sport_time");
					mFileUpLoad.startUploadFile();
					clearStack();
					parseNormalPackage(false);
					// mBatteryPackage is filled only by history battery records and is cleared on
					// connect, so this check runs only when history delivered one. A flag of 1
					// skips it.
					if(mBatteryPackage!=null){
					   if(mBatteryPackage.battery_flag!=1l){
						BleDataCheckProxy.checkBattery((int)mBatteryPackage.battery_percent);
					   }
					}
					DravaFenFile.senseutestdata("pass data mGuidNum="+mGuidNum+" --end time is "+System.currentTimeMillis(),
							"pass.txt");
				}
	    	}}else{
			    parseNormalPackage(false);
			}
	}
	/**
	 * 用于对开始连接的一些操作
	 */
	private void initConnected(){
		// Runs only after BleUtil.ackData accepts a connection packet. It drops the packets and
		// battery package left over from an earlier session.
		mPrevious=null;
		mCurrent=null;
		mGuidNum=-1l;
		mBatteryPackage=null;
		if(mBleAckCallBack!=null){
			mBleAckCallBack.ackSuccess();
		}
		DeviceInfo mDeviceInfo=mDataBaseManager.getmDeviceInfo();
		// mUid must be read before syncAlarm, since the alarm lookup and every later upload insert
		// use it.
		mUid=RequestManager.getInstance().getmAccountReq().getAccount().getUid();
	    mDeviceInfo.setDevicehave(true);
		mDeviceInfo.savePref();
		// Byte 3 of the connection packet is the battery value passed to updateBattery and tested
		// against 40 below. As a signed Java byte it ranges from -128 to 127.
		mDataBaseManager.updateBattery(mClipdata[3], true,true, ProductType.mCurreentProductType);
		BleProxy mBleSendProxy=BleProxy.getInstance();
		mBleSendProxy.startLeaningdata();
		mBleSendProxy.syncAlarm(mDataBaseManager.getAlarmItems(mUid));
		checkStackAndDatabase();
		// DFU pairing is checked only when that battery byte is at least 40.
		if(mClipdata[3]>=40)
			DfuDelegate.getInstance().checkIfNeccessaryDfuPair();
	}
	/**
	 * 
	 * 防止数据包出错的一些处理
	 * @param isHistory
	 */
	
	private void parseNormalPackage(boolean isHistory){
		 // Null or empty packets are ignored.
		 if(mClipdata!=null&&mClipdata.length>0){
			 header=mClipdata[0];
			 // History packets skip every acknowledgement check. header is still set here because
			 // the history parser decodes record and status from it.
			 if(isHistory){
				 processHistoryDataPackage();
			 }else{
				 if(header==RequestHeader.RegisterType){}
				 else  if(header==RequestHeader.ConnectionType){
				        // A valid connection ack starts session setup. An invalid one sets
				        // AckError and reports failure to mBleAckCallBack.
				        if(BleUtil.ackData(mClipdata)){
				        	initConnected();
	                    }else{
				            AckError=true;
				            if(mBleAckCallBack!=null){
				            mBleAckCallBack.ackFailure();
				            }
			         }
				  }else if(header==RequestHeader.LeaningType){ 
					    // Each ack header cancels the pending timeout message for its request and
					    // zeroes the matching RequestIndicator counter.
					    mAckHandler.removeMessages(MSG_DLeaningType);
					    RequestIndicator.CLeaningType=0;
					}
				 else if(header==RequestHeader.SitPostureType){ 
					    mAckHandler.removeMessages(MSG_DSitPostureType);
					    RequestIndicator.CSitPostureType=0;
					}
				 else if(header==RequestHeader.FrontBackSwitchType){
					    mAckHandler.removeMessages(MSG_DFrontBackSwitchType);
					    RequestIndicator.CFrontBackSwitchType=0;
					}
				 else if(header==RequestHeader.DfuType){
					mAckHandler.removeMessages(MSG_DDfuType);
				}
				 else if(header==RequestHeader.AlarmSetType){
					//ack
					mAckHandler.removeMessages(MSG_DAlarmType);
					RequestIndicator.CAlarmSetType=0;
				}
				 else if(header==RequestHeader.ShakeStrength){
					//ack
					mAckHandler.removeMessages(MSG_DShakeStrengthType);
					RequestIndicator.CShakeStrengthType=0;
					// Byte 1 of the shake ack is posted as an Integer under the shakeack tag.
					EventBus.getDefault().post(new Integer(mClipdata[1]), "shakeack");
				}
				 else				
				{
				    // Any header not listed above is treated as a realtime data packet.
				    processDataPackage();
			   }
			}
		 }
	}
	/**
	 * 
	 * 实时数据的一些处理
	 * 
	 */
	private void processDataPackage(){
	    // Cleared by branches whose data should not be queued. The final insert also needs
	    // packageBase to be non-null.
	    boolean isUplaod=true;
	    // A nonzero byte 19 turns on duplicate filtering. The hex of byte 19 and of the whole
	    // packet are compared with the values saved for the current product. A match means the
	    // same bytes arrived again, so the packet is logged and dropped; otherwise the new pair is
	    // saved. A zero byte 19 skips the filter. Reading index 19 needs a packet of at least 20
	    // bytes.
	    if(mClipdata[19]!=0){
	    	tmp[0]=mClipdata[19];
	    	mCurrentTag=DigitalUtil.bytesToHexString(tmp);
	    	mCurrentTagStr=DigitalUtil.bytesToHexString(mClipdata);
	    	mTmpUserinfo= mDataBaseManager.getUserInfoObject(ProductType.mCurreentProductType);
	    	if(mTmpUserinfo!=null&&mTmpUserinfo.getCurrenttag()!=null&&mTmpUserinfo.getCurrenttag().equalsIgnoreCase(mCurrentTag)&&
	    			mTmpUserinfo.getCurrenttagstr()!=null&&mTmpUserinfo.getCurrenttagstr().equalsIgnoreCase(mCurrentTagStr)){
	    		if(isLog)DravaFenFile.senseutestdata("create time:"+TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(),TimeZoneUtils.DravaFenDateFormate.SDF2,false)+"date:"+DigitalUtil.bytesToHexString(mClipdata)+"---------tag="+mCurrentTag+"--tagstr"+mCurrentTagStr, "filter.txt");
	    		return;}else{
	    	     mDataBaseManager.updateTag(mCurrentTag, mCurrentTagStr, ProductType.mCurreentProductType);
	    	}
	    }
	    // Record comes from the header byte alone, status from the header plus byte 1, and the
	    // timestamp from bytes 0 to 4.
	    record=DigitalUtil.parserecord(header);
	    status=DigitalUtil.parsestatus(header, mClipdata[1]);
	    stamp=TimeZoneUtils.parseTime(mClipdata[0],mClipdata[1],mClipdata[2],mClipdata[3],mClipdata[4]);
		/**
		 * 不同的记录的特别处理
		 */
		packageBase=null;
	 // packageBase was reset to null just above, so any branch that builds no package queues
	 // nothing.
	 if(record==5){ 
		    // Status 2 is skipped. Other status switches clear the stack; statuses 3 and 4 leave
		    // GPS alone, while every other status posts GpsClear.
		    if(status!=2){
		    	clearStack();
			packageBase=StatusSwitchPackage.createPackage(record,status,stamp,mClipdata);
			{
				mTag="status";
				// Statuses accepted by isMoreSport are built but not queued.
				if((isMoreSport(status)))isUplaod=false;
				if((status!=3)&&(status!=4)){
					EventBus.getDefault().post("gpsclear", "GpsClear");
					}
			 }
		   
		   }
        }else if(record==6){
      		  // Realtime battery packages are queued but not kept in mBatteryPackage, unlike on
      		  // the history path.
      		  if(status==1){
                  packageBase=BatteryPackage.createPackage(record, status, stamp, mClipdata,true);
                  mTag="power";
      		  }else if(status!=2){
      			// Walk and run handling takes mLock, the same lock the history walk and run
      			// handlers take.
      			if(status==3){
      				synchronized(mLock){
      				processWalkReatime(record, status, stamp, mClipdata);
      		      }
      			}else if(status==4){
      				synchronized(mLock){
      				processRunReatime(record, status, stamp, mClipdata);}
      			}else if(status==6){
	      		    WearPackage mWearPackage=WearPackage.createPackage(record,status, stamp, mClipdata);
	     		     packageBase=mWearPackage;
	      		    mTag="posture";
	      		    // A byte 9 equal to 1 keeps the package out of the upload queue.
	      		    if(mClipdata[9]==1)isUplaod=false;
	      		    // Only live packets with lock_status 1 update the shared sit angle and notify
	      		    // the listener.
	      		    if(isRealTime&&mWearPackage.lock_status==1){
	      		    					if(mSitTimeListener!=null){
	      		    						mSitTimeListener.notifySit(mWearPackage.lock_angle);
	      		    					}	
	      		    					mTimeDataCenter.getmTimeSitAngel().setTimeanglenum(mWearPackage.lock_angle);
	      		                }
      			}else if(status==8){
      				SleepPackage mSleepPackage=SleepPackage.createPackage(record,status, stamp, mClipdata);
	      		    packageBase=mSleepPackage;
	      		    mTag="sleep";
	      		    if(mClipdata[9]==1)isUplaod=false;
	      		    // Only live packets with sleep_mode 1 copy the three angles and the lay status
	      		    // into the shared TimeSleepAngle before the listener is called.
	      		    if(isRealTime&&mSleepPackage.sleep_mode==1){
	            	  TimeSleepAngle mTimeSleepAngle=mTimeDataCenter.getmTimeSleepAngle();
	            	  mTimeSleepAngle.setmSleepAngleX(mSleepPackage.sleep_bAngleX);
	            	  mTimeSleepAngle.setmSleepAngleY(mSleepPackage.sleep_bAngleY);
	      		      mTimeSleepAngle.setmSleepAngleZ(mSleepPackage.sleep_bAngleZ);
	      		      mTimeSleepAngle.setmSleeptypeangle(mSleepPackage.sleep_layStatus);
	      		      if(mSleepTimeListener!=null){
	      		    	mSleepTimeListener.notifySleep(mTimeSleepAngle.getmSleeptypeangle());
	      		      }
	      		     }
	      		   
      			}else if(status==9){
                    packageBase=BadmintonPackage.createPackage(record, status, stamp, mClipdata);
                    mTag="sport";
	      		}else{
                           // Every remaining status in this record, such as 0, 5 or 7, goes to
                           // processMoreSport.
                           processMoreSport(record,status,stamp,mClipdata);
	      		}
      			}
        }else if(record==7){}
        else if(record==8){
	    	    if(status==1){
	    	    	ThPackage mThPackage=ThPackage.createPackage(record, status, stamp, mClipdata);
	    	      packageBase=mThPackage;	
	            	mTag="th";
	            	// Kept in the field as the latest ThPackage and posted to subscribers of the
	            	// Th tag.
	            	this.mThPackage=mThPackage;
	            	EventBus.getDefault().post(mThPackage, "Th");
	    	    }else if(status==2){
	            	SitPackage mSitPackage=SitPackage.createPackage(record, status, stamp, mClipdata);
	      		    packageBase=mSitPackage;
	      		    mTag="shock";
	      		    isUplaod=true;
	      		    // A shock_type of 0 posts Sitng; any other value posts Sitlongng.
	      		    if(mSitPackage.shock_type==0){
	      		    	EventBus.getDefault().post(BleTag.SitType.Sitng, "sit_nottification");
	      		    }else{
	      		    	EventBus.getDefault().post(BleTag.SitType.Sitlongng, "sit_nottification");
	      		    }
	            }else if(status==3){
	            	packageBase=BabySleepDetailPackage.createPackage(record, status, stamp, mClipdata);
	      		    mTag="sleep_detail";
	            }else if(status==4){
	            	
	                
	    	            // Alarm acks update the stored alarm but never set packageBase, so nothing
	    	            // is queued for them.
	    	            AlarmAckPackage mAlarmAckPackage=AlarmAckPackage.createAlarmAckPackage(record, status, stamp, mClipdata);
		      		    DataManager mDataManager=DataManager.getInstance();
		      		    AlarmItem mAlarmItem=		mDataManager.getAlarmItem(mUid, mAlarmAckPackage.getTag());
		      		    // An ack for an unknown alarm tag ends processing.
		      		    if(mAlarmItem==null){
		      		    	return;
		      		    }
		    	        if(mAlarmAckPackage.getEvent()==0){//start
		    	        	// A one-shot alarm (repeat 0) is deactivated and saved when it starts,
		    	        	// completes or times out. Repeating alarms stay active.
		    	        	if(mAlarmItem.getRepeat()==0){
		    	        		mAlarmItem.setActivate(false);
		    	        		mDataManager.updateAlarmItem(mAlarmItem);
		    	        		EventBus.getDefault().post(mAlarmAckPackage, "alrmstart");
		    	        	}
		    	           }else if(mAlarmAckPackage.getEvent()==1){//complete
		    	        	if(mAlarmItem.getRepeat()==0){
		    	        		mAlarmItem.setActivate(false);
		    	        		mDataManager.updateAlarmItem(mAlarmItem);
		    	        		EventBus.getDefault().post(mAlarmAckPackage, "alrmcomplete");
		    	        	}
		    	           }else if(mAlarmAckPackage.getEvent()==2){//timeout
		    	        	   if(mAlarmItem.getRepeat()==0){
			    	        		mAlarmItem.setActivate(false);
			    	        		mDataManager.updateAlarmItem(mAlarmItem);
			    	        		EventBus.getDefault().post(mAlarmAckPackage, "alrmcomplete");
			    	        	}
		    	        	// The timeout event is posted for every alarm, repeating or not. For a
		    	        	// one-shot alarm it follows the complete event.
		    	        	EventBus.getDefault().post(mAlarmAckPackage, "alrmtimeout");
			    	           }
	            }else if(status==5){
	            	// Byte 5 equal to zero posts Close; any other value posts Open.
	            	if(mClipdata[5]==0x00){
	            		EventBus.getDefault().post(GpsTag.GpsControl.Close, "GpsSwitch");
	            	}else{
	            		EventBus.getDefault().post(GpsTag.GpsControl.Open, "GpsSwitch");
	            	}
	            }else if(status==30){
	            	EventBus.getDefault().post(Integer.valueOf(mClipdata[5]), "MideaTag");
	            }
		}
		// Realtime rows are inserted with the last argument false; the history path passes true.
		if(packageBase!=null&&isUplaod){
		   mDataBaseManager.insertUpLoadData(mUid, packageBase.toJsonString1(), packageBase.toString(), mTag, packageBase.status, false);
		}
	
	}
	
	/**
	 * 处理历史数据的一些信息*/
	
	
	private void processHistoryDataPackage(){
		// Mirrors processDataPackage for guided history packets, with its own filter log file and
		// the differences noted below.
		boolean isUplaod=true;
	  if(mClipdata[19]!=0){
	    	tmp[0]=mClipdata[19];
	    	mCurrentTag=DigitalUtil.bytesToHexString(tmp);
	    	mCurrentTagStr=DigitalUtil.bytesToHexString(mClipdata);
	    	mTmpUserinfo= mDataBaseManager.getUserInfoObject(ProductType.mCurreentProductType);
	    	if(mTmpUserinfo!=null&&mTmpUserinfo.getCurrenttag()!=null&&mTmpUserinfo.getCurrenttag().equalsIgnoreCase(mCurrentTag)&&
	    			mTmpUserinfo.getCurrenttagstr()!=null&&mTmpUserinfo.getCurrenttagstr().equalsIgnoreCase(mCurrentTagStr)){
	    		if(isLog)DravaFenFile.senseutestdata("create time:"+TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(),TimeZoneUtils.DravaFenDateFormate.SDF2,false)+"date:"+DigitalUtil.bytesToHexString(mClipdata)+"---------tag="+mCurrentTag+"--tagstr"+mCurrentTagStr, "historyfilter.txt");
	    		return;}else{
	    	     mDataBaseManager.updateTag(mCurrentTag, mCurrentTagStr, ProductType.mCurreentProductType);
	    	}
	    }
		
		
	    record=DigitalUtil.parserecord(header);
	    status=DigitalUtil.parsestatus(header, mClipdata[1]);
	    stamp=TimeZoneUtils.parseTime(mClipdata[0],mClipdata[1],mClipdata[2],mClipdata[3],mClipdata[4]);
		/**
		 * 不同的记录的特别处理
		 */
		packageBase=null;
	// Unlike the realtime path, status 7 is skipped as well as 2, the stack is not cleared, and
	// isMoreSport does not block the upload.
	if(record==5){ 
		    if(status!=2&&status!=7){
		      packageBase=StatusSwitchPackage.createPackage(record, status, stamp, mClipdata);
		      mTag="status";
		      if((status!=3)&&(status!=4)){
					EventBus.getDefault().post("gpsclear", "GpsClear");
					}
		      }else if(status==7){
		      }
              }else if(record==6){
	      		  if(status==1){
	      			 // Kept in mBatteryPackage so parseConnectionCharactistic can run the battery
	      			 // check once history ends.
	      			 mBatteryPackage=BatteryPackage.createPackage(record, status, stamp, mClipdata,true);
	                  packageBase=mBatteryPackage;
	                  mTag="power";
	      		  }else if(status!=2){
	      			if(status==3){
	      				synchronized(mLock){
	      				processHistoryWalkReatime(record, status, stamp, mClipdata);
	      		      }
	      			}else if(status==4){
	      				synchronized(mLock){
		      		processHistoryRunReatime(record, status, stamp, mClipdata);}
	      			}else if(status==6){
	               	  packageBase=WearPackage.createPackage(record, status, stamp, mClipdata);	      		     
	                  if(mClipdata[9]==1)isUplaod=false;
	                  mTag="posture";
	      		    }else if(status==8){
	      		    	packageBase=SleepPackage.createPackage(record,status, stamp, mClipdata);
	          		    mTag="sleep";
	      			}else if(status==7){
	                     // Status 7 builds an UpstairPackage but never queues it.
	                     isUplaod=false;
	                     packageBase=UpstairPackage.createPackage(record, status, stamp, mClipdata);
	                      mTag="sport";
		      		}
	      			else if(status==9){
	                           packageBase=BadmintonPackage.createPackage(record, status, stamp, mClipdata);
	                           mTag="sport";
		      		}
	      		}
	          }else if(record==7){}
	          else if(record==8){
		    	    if(status==1){
		    	       packageBase=ThPackage.createPackage(record, status, stamp, mClipdata);
		            	mTag="th";
		    	    }else if(status==2){
		            	SitPackage mSitPackage=SitPackage.createPackage(record, status, stamp, mClipdata);
		      		    packageBase=mSitPackage;
		      		    mTag="shock";
		      		    packageBase=mSitPackage;
		      		    mTag="shock";
		      		    isUplaod=true;
		            }
		            else if(status==3){
		            	packageBase=BabySleepDetailPackage.createPackage(record, status, stamp, mClipdata);
		      		    mTag="sleep_detail";
		            }
			}
		  // refreshLocalToServer runs on the last announced history packet, when the count is 1,
		  // but only if that packet produced a package.
		  if(packageBase!=null){
		   if(isUplaod){
		    mDataBaseManager.insertUpLoadData(mUid, packageBase.toJsonString1(), packageBase.toString(), mTag, packageBase.status, true);}
		  
		   if(mGuidNum==1l){
			   refreshLocalToServer();
		   }
		}
	}
}
