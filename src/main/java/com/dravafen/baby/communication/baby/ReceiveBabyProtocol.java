/*
 * Handles each notification packet from the baby device: it logs the raw bytes, then sorts them by
 * characteristic and first byte into command acknowledgements, a connection handshake, history
 * packets or live data, and turns data packets into typed packages. Live packages are posted on
 * the EventBus under topics such as "Th", "Alarm", "gesture" and "Breath", and most record types
 * are also queued in the local database for upload. Several values are shared across calls: the
 * history count mGuidNum, the cached header, and the inherited record, status and stamp fields.
 * Packets therefore have to go through parseBabyConnectionCharactistic in arrival order, and that
 * method is synchronized so calls cannot interleave.
 */
package com.dravafen.baby.communication.baby;

import android.util.Log;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.ble.BleUtil;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.BatteryPackage;
import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.communication.ReceiveAckProtocol;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.DfuDelegate;
import com.dravafen.baby.dfu.RequestIndicator;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.model.baby.BabyThType;
import com.dravafen.baby.proxy.BleDataCheckProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.database.Userinfo;
import com.dravafen.baby.util.FtoCUtils;
import com.dravafen.baby.util.SPUtil;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.simple.eventbus.EventBus;

/**
 * 解析原始指令收到的byte，决定uplaod数据生成不生成脏数据
 */
public class ReceiveBabyProtocol extends ReceiveAckProtocol {
    public static final boolean isAsNormal = false;
    /**
     * When true, every raw packet and each status-switch, wear, sleep and sleep-detail package is
     * appended to text files through DravaFenFile.
     */
    private static boolean LOG = true;

    protected byte header;
    protected BatteryPackage mBatteryPackage;
    protected PackageBase packageBase;
    protected String mTag;
    /**
     * One-byte buffer reused to hex-encode byte 19 of a data packet as its dedupe tag.
     */
    protected byte tmp[] = new byte[1];
    protected Userinfo mTmpUserinfo;

    protected ThPackage mThPackage;
    protected boolean AckError;
    /**
     * Battery level compared with byte 3 of the handshake and of live battery packets; reSet
     * returns it to 0.
     */
    private int mBatteryPercent = 0;

    @Override
    public void refreshLocalToServer() {
        if (ProductType.mCurreentProductType == 1) {
            mUploadReq.startBabyUpload();
        } else {
            if (!clearStack()) {
                mUploadReq.startUpload();
            }
        }
    }

    @Override
    public void reSet() {
        // Beyond the base reset, drops the cached Th package and the battery baseline, so the next
        // connection starts without them.
        super.reSet();
        mThPackage = null;
        mBatteryPercent = 0;
    }

    public ReceiveBabyProtocol() {
    }

    /**
     * Entry point for every notification. Packets on a characteristic whose UUID contains
     * "01021923" go through history counting. A header of 0x58 with byte 7 equal to 0 sets
     * mGuidNum from the packet. While mGuidNum is nonzero, each following packet is parsed as
     * history and the count drops by one; for example, a count of 3 makes the next three packets
     * history and the fourth live. Packets on any other characteristic are always parsed as live.
     */
    public synchronized void parseBabyConnectionCharactistic(byte[] data, String characteristicUUid) {
        //收到消息就认为设备上线
        mDataBaseManager.updateLastTime(System.currentTimeMillis(), 1);
        // Kept in a shared field because every later parse step reads the packet from mClipdata
        // rather than from a parameter.
        mClipdata = data;
        //记录指令
        if (LOG) {
            if (mClipdata != null) {
                String date = "create time=" + TimeZoneUtils.
                        convertTimeToString2(System.currentTimeMillis(), TimeZoneUtils.DravaFenDateFormate.SDF2, false)
                        + "--"
                        + DigitalUtil.bytesToHexString(mClipdata);
                DravaFenFile.senseutestdata(date, "babydata.txt");
            }
        }
        if (characteristicUUid.contains("01021923")) {
            header = mClipdata[0];

            if (header == 0x58) {
                // With byte 7 nonzero, both remaining branches make the same DFU pair check,
                // whatever byte 8 holds.
                if (mClipdata[7] == 0x0) {
                    //获取原始指令个数
                    mGuidNum = DigitalUtil.parsedataguidenum(mClipdata);
                } else if (mClipdata[8] >= 0x14) {
                    DfuDelegate.getInstance().checkIfNeccessaryDfuPair();
                } else {
                    DfuDelegate.getInstance().checkIfNeccessaryDfuPair();
                }
            } else {
                // Once the history count is used up, the file upload starts and the packet is
                // treated as live. A battery check follows only if a battery package was cached
                // and its battery_flag is not 1.
                if (mGuidNum == 0) {
                    mFileUpLoad.startUploadBabyFile();
                    parseBabyNormalPackage(false);
                    if (mBatteryPackage != null && mBatteryPackage.battery_flag != 1) {
                        BleDataCheckProxy.checkBattery((int) mBatteryPackage.battery_percent);
                    }
                } else {
                    parseBabyNormalPackage(true);
                    mGuidNum--;
                }
            }
        } else {
            parseBabyNormalPackage(false);
        }
    }

    public ThPackage getmThPackage() {
        return mThPackage;
    }

    /**
     * 初始化baby链接成功后数据
     */
    private void initBabyConected() {
        // Runs after a verified 0x70 handshake. It resets parsing state, confirms the ack
        // callback, marks the device as present and reports battery and lying posture from bytes 3
        // and 4. It then sends learning, alert and sensitivity settings from the account profile
        // to the device.
        mPrevious = null;
        mCurrent = null;
        mGuidNum = -1;
        mBatteryPackage = null;
        if (mBleAckCallBack != null) {
            mBleAckCallBack.ackSuccess();
        }
        DeviceInfo mDeviceInfo = mDataBaseManager.getmDeviceInfo();

        Account userObject = RequestManager.getInstance().getmAccountReq().getAccount();
        mUid = userObject.getUid();
        mDeviceInfo.setDevicehave(true);
        mDeviceInfo.savePref();
        // Byte 3 is reported as the battery level only when it is positive and differs from
        // mBatteryPercent; otherwise 0 is passed with the third flag false.
        if (mClipdata[3] > 0) {
            if (mBatteryPercent != mClipdata[3]) {
                mDataBaseManager.updateBattery(mClipdata[3], true, true, 1);
            } else {
                mDataBaseManager.updateBattery(0, true, false, 1);
            }
        } else {
            mDataBaseManager.updateBattery(0, true, false, 1);
        }
        BabyGesturepackage babyGesturepackage = new BabyGesturepackage();
        babyGesturepackage.layStatus = mClipdata[4];
        EventBus.getDefault().post(babyGesturepackage, "gesture");

        BleProxy bleSendProxy = BleProxy.getInstance();
        bleSendProxy.startLeaningdata();
        //同步服务器上的数据
        AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
        if (mAccountReq != null) {
            Account account = mAccountReq.getAccount();
            ProfileForBaby profileForBaby = account.getmProfileForBaby();
            if (account != null) {
                bleSendProxy.startH_sensendata(profileForBaby.getIs_on_h_alert(),
                        profileForBaby.getH_sensitivity());
                bleSendProxy.startBreathdata(profileForBaby.getIs_on_null_breath(),
                        profileForBaby.getBreath_sensitivity());
                Log.e("baby", profileForBaby.getT_height() + "-->" + profileForBaby.getT_low());
                // With a t_unit of 1, the stored thresholds pass through FtoCUtils.FtoC1 before
                // sending; otherwise they are sent as stored.
                if (profileForBaby.getT_unit() == 1) {
                    bleSendProxy.startSetHighAndTowTem(profileForBaby.getIs_on_t_alert(), FtoCUtils.FtoC1(profileForBaby.getT_height()), FtoCUtils.FtoC1(profileForBaby.getT_low()));
                } else {
                    bleSendProxy.startSetHighAndTowTem(profileForBaby.getIs_on_t_alert(),
                            profileForBaby.getT_height(), profileForBaby.getT_low());
                }

                bleSendProxy.startSetKicking(profileForBaby.getIs_on_null_quilt_alert(),
                        profileForBaby.getQuilt_sensitivity(), profileForBaby.getT_unit());
            }
        }
        // Built from the record, status and stamp left by the last processed data packet, not from
        // the handshake header, so its content depends on what was parsed before.
        ThPackage thPackage = ThPackage.createPackage(record, status, stamp, mClipdata);
        mThPackage = thPackage;
        EventBus.getDefault().post(thPackage, "Th");
    }

    /**
     * History packets skip the header checks and go straight to data processing with live
     * notifications suppressed. Live packets first have their header matched against
     * acknowledgement codes.
     */
    private void parseBabyNormalPackage(boolean isHistory) {
        if (mClipdata != null && mClipdata.length > 0) {
            header = mClipdata[0];
            if (isHistory) {
                //历史数据不通知当前图表
                processBabyDataPackage(true);
                return;
            }

            // Header 0x68 is ignored. Each 0xb2, 0xb3, 0xb4, 0xf5, 0x78, 0xe9 or 0xb0 header
            // acknowledges a command: its pending message is removed from mAckHandler, and for all
            // but 0xe9 its RequestIndicator flag is reset to 0.
            if (header == 0x68) {

            } else if (header == (byte) 0xb2) {
                mAckHandler.removeMessages(MSG_SET_TEM);
                RequestIndicator.SET_TMP_TYPE = 0;
                //设置阈控制返回
            } else if (header == (byte) 0xb3) {
                mAckHandler.removeMessages(MSG_KICKNING);
                RequestIndicator.KickingType = 0;
            } else if (header == (byte) 0xb4) {
                mAckHandler.removeMessages(MSG_H_SENSENV);
                RequestIndicator.HSENSETYPE = 0;
            } else if (header == 0x70) {
                // BleUtil.ackData decides whether the handshake is valid; on failure AckError is
                // set and the failure callback fires.
                if (BleUtil.ackData(mClipdata)) {
                    initBabyConected();
                } else {
                    AckError = true;
                    if (mBleAckCallBack != null) {
                        mBleAckCallBack.ackFailure();
                    }
                }

            } else if (header == (byte) 0xf5) {//清除数据指令
                mAckHandler.removeMessages(MSG_DLeaningType);
                RequestIndicator.CLeaningType = 0;
            } else if (header == 0x78) {//收到前后数据
                mAckHandler.removeMessages(MSG_DFrontBackSwitchType);
                RequestIndicator.CFrontBackSwitchType = 0;
            } else if (header == (byte) 0xe9) {//停止学习数据指令
                mAckHandler.removeMessages(MSG_DDfuType);
            } else if (header == (byte) 0xb0) {//止住呼吸
                mAckHandler.removeMessages(MSG_BREATH_ALARM);
                RequestIndicator.BREATEALARM = 0;
            } else {
                // Any header not matched above is treated as a data packet.
                processBabyDataPackage(false);
            }
        }
    }

    /**
     * Dedupes first. When byte 19 is nonzero, its hex form and the hex of the whole packet are
     * compared with the tag pair stored for user 1. A packet matching both is dropped before
     * parsing; otherwise the new pair is stored. For example, a resent packet with identical bytes
     * is filtered, but one with the same byte 19 and any other byte changed is kept.
     */
    private void processBabyDataPackage(boolean isHistory) {
        if (isHistory) {
            if (isLog) {
                String date = "history create time:" + TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(), TimeZoneUtils.DravaFenDateFormate.SDF2, false) + "date:" + DigitalUtil.bytesToHexString(mClipdata);
                DravaFenFile.senseutestdata(date, "historydata.txt");
            }
        }
        boolean isUplaod = true;
        if (mClipdata[19] != 0) {
            tmp[0] = mClipdata[19];
            mCurrentTag = DigitalUtil.bytesToHexString(tmp);
            mCurrentTagStr = DigitalUtil.bytesToHexString(mClipdata);
            mTmpUserinfo = mDataBaseManager.getUserInfoObject(1);
            if (mTmpUserinfo != null && mTmpUserinfo.getCurrenttag() != null) {
                if (mTmpUserinfo.getCurrenttag().equalsIgnoreCase(mCurrentTag) && mTmpUserinfo.getCurrenttagstr() != null && mTmpUserinfo.getCurrenttagstr().equalsIgnoreCase(mCurrentTagStr)) {
                    if (isLog) {
                        String date = "create time:" + TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(), TimeZoneUtils.DravaFenDateFormate.SDF2, false) + "date:" + DigitalUtil.bytesToHexString(mClipdata) + "---------tag=" + mCurrentTag + "--tagstr" + mCurrentTagStr;
                        DravaFenFile.senseutestdata(date, "filter.txt");
                    }

                    return;
                }
            }
            mDataBaseManager.updateTag(mCurrentTag, mCurrentTagStr, 1);
        }
        // record comes from the header, status from the header and byte 1, and the stamp from
        // bytes 0 to 4.
        record = DigitalUtil.parserecord(header);
        status = DigitalUtil.parsestatus(header, mClipdata[1]);
        stamp = TimeZoneUtils.parseTime(mClipdata[0], mClipdata[1], mClipdata[2], mClipdata[3], mClipdata[4]);
        // Reset for each packet, so record types that build nothing, such as record 7 or the
        // not-wearing status, insert no upload row.
        packageBase = null;
        if (record == 5) {
            clearStack();
            packageBase = StatusBabySwitchPackage.createPackage(record, status, stamp, mClipdata);
            if (LOG) {
                DravaFenFile.senseutestdata(packageBase.toJsonString(), "sleep.txt");
            }
            mTag = StatusBabySwitchPackage.TAG;
        } else if (record == 6) {
            //单独处理电量数据
            if (status == StatusBabyType.Battery) {
                //低功耗需要判断电量变化
                if (isHistory) {
                    // History battery packets are cached in mBatteryPackage, which the live path
                    // in parseBabyConnectionCharactistic later checks.
                    mBatteryPackage = BatteryPackage.createPackage(record, status, stamp, mClipdata, false);
                    packageBase = mBatteryPackage;
                } else {
                    // A live battery package is flagged true only when a nonzero baseline exists
                    // and byte 3 differs from it. With a baseline of 80 and byte 3 of 79 the flag
                    // is true; with a baseline of 0 it is always false.
                    if (mBatteryPercent > 0 && mBatteryPercent != mClipdata[3]) {
                        packageBase = BatteryPackage.createPackage(record, status, stamp, mClipdata, true);
                    } else {
                        packageBase = BatteryPackage.createPackage(record, status, stamp, mClipdata, false);
                    }
                }
                mTag = "power";
            } else if (status == StatusBabyType.NOTWEAR) {

            } else if (status == StatusBabyType.WEAR) {//佩戴设备状态
                BabyWearPackage wearPackage = BabyWearPackage.createPackage(record, status, stamp, mClipdata);
                if (LOG) {
                    DravaFenFile.senseutestdata(wearPackage.toJsonString(), "sleep.txt");
                }
                packageBase = wearPackage;
                mTag = "posture";
            } else if (status == StatusBabyType.SLEEP) {

                BabySleepPackage sleepPackage = BabySleepPackage.createPackage(record, status, stamp, mClipdata);
                if (LOG) {
                    DravaFenFile.senseutestdata(sleepPackage.toJsonString(), "sleep.txt");
                }
                packageBase = sleepPackage;
                mTag = "sleep";
            }
        } else if (record == 7) {
            //必须只需要往云端发的类型这里定义
        } else if (record == 8) {
            if (status == 1) {
                ThPackage thPackage = ThPackage.createPackage(record, status, stamp, mClipdata);
                packageBase = thPackage;
                mTag = "th";

                // Cached for getmThPackage for both history and live packets, but posted only for
                // live ones.
                mThPackage = thPackage;
                if (!isHistory) {
                    EventBus.getDefault().post(thPackage, "Th");
                }

            } else if (status == 2) {
                BabyAlertPackage alertPackage = BabyAlertPackage.createPackage(record, status, stamp, mClipdata);
                mTag = "alert";
                // Alert, gesture and breath packages are posted but never queued for upload.
                // Alerts are posted only for live packets, and only when the stored "isOpenTo"
                // setting is "true", which is also its default.
                isUplaod = false;
                boolean isOpen;
                String isOpeString = SPUtil.get("isOpenTo", "true").toString();
                isOpen=isOpeString.equals("true")?true:false;
                if (!isHistory && isOpen) {
                    EventBus.getDefault().post(alertPackage, "Alarm");
                }
            } else if (status == 4) {
                BabyGesturepackage babyGesturepackage = BabyGesturepackage.createPackage(record, status, stamp, mClipdata);
                mTag = "gesture";
                if (!isHistory) {
                    EventBus.getDefault().post(babyGesturepackage, "gesture");
                }
                isUplaod = false;
            } else if (status == 5) {
             //处理心率呼吸
                BabyBreathpackage babyBreathpackage = BabyBreathpackage.createPackage(record, status, stamp, mClipdata);
                mTag = "breath";
                int breathRate = babyBreathpackage.getmBreathRate();
                AccountReq ac = RequestManager.getInstance().getmAccountReq();
                Account account = ac.getAccount();
                //post breath
                if (!isHistory) {
                    EventBus.getDefault().post(babyBreathpackage, "Breath");
                }
                 boolean isOpen;
                String isOpeString = SPUtil.get("isOpenTo", "true").toString();
                isOpen=isOpeString.equals("true")?true:false;
                  // timeline is not 00000000, then the moment is true
                int isHistoryNumber = DigitalUtil.parsedataguidenum1(mClipdata);
                // A breath alarm is built when all of these hold: the rate is 0 or from 61 to 254,
                // the profile's null-breath alert is on, "isOpenTo" is "true", and
                // parsedataguidenum1 of the packet is nonzero. A rate of 65 triggers it, while 60
                // or 255 do not. Unlike the other posts, this one is also sent for history
                // packets.
                if ((breathRate == 0 || (breathRate > 60 && breathRate < 255)) && account.getmProfileForBaby().getIs_on_null_breath() == 1 && isOpen && isHistoryNumber!=0) {
                    //手动组装一个心率呼吸包
                    BabyAlertPackage alertPackage = BabyAlertPackage.createPackageNoPack(breathRate, breathRate, breathRate, mClipdata);
                    EventBus.getDefault().post(alertPackage, "Alarm");
                }
                isUplaod = false;
            } else if (status == 3) {

                BabySleepDetailPackage babySleepDetailPackage = BabySleepDetailPackage.createPackage(record, status, stamp, mClipdata);
                packageBase = babySleepDetailPackage;
                if (LOG) {
                    DravaFenFile.senseutestdata(babySleepDetailPackage.toJsonString(), "sleep.txt");
                }
                mTag = "sleep_detail";
            } else {
                VolleyLog.e("test package");
            }
        }
        // Only packages built above with isUplaod still true are inserted, tagged with mTag and
        // marked as history or live.
        if (packageBase != null && isUplaod) {
            mDataBaseManager.insertBabyUpLoadData(mUid, packageBase.toJsonString1(), packageBase.toString(), mTag, packageBase.status, isHistory);
        }
    }

}
