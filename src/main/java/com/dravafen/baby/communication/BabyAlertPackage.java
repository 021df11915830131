/*
 * Decodes a baby alert record from a raw byte frame into mode, notify and sleep-status fields,
 * plus optional posture and angle text. createPackage copies header values supplied by the caller
 * and reads bytes 5–7 as numbers. It then reads extra bytes according to mode: a posture byte for
 * mode 10, tenths-scaled angles for modes 3, 4 and 7, and a raw byte for 52–54.
 * createPackageNoosture builds the same type without parsing, choosing mode 9 or 8 from
 * statusType.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.utils.number.DigitalUtil;

/**
 * 0, 无， byte[5] byte[6] byte[7] 未0
 * 1,趴睡， byte[5]==1扣被子， 也可能是被子厚，宝宝趴睡
 * 2,刚开机几次
 * 3,光线大
 * 4,声音大
 * 5,热, 0=trunoff,fan正反， redlight， 任何一个打开，都认为是开着，时间 时间为基站时间之差0.5小时
 * 6,断电, [4] >> 3 & 0x1 == 0x1 断电充电开启  &  [5]秒数小于一整天的86400s认为有效  &    [9] - [5]时间差大于1分钟   发送断电充电开启报文，发24小时报错
 * 7,姿势过歪，app端一直查询
 * 8,wifi异常
 * 9,记录开关状态, 第5 byte为0关，1为开
 * 10,实时姿势
 *
 回复格式,0x25,      0x6f,record type,交易id,seq,[5]-[7]:0,[8]-[9]:0 24hour报警
 *
 *   byte[5] byte[6] byte [7] byte[8] byte[9]
 *
 */

public class BabyAlertPackage extends PackageBase {
    private int mode;
    private int notify;
    private int sleepStatus;
    /**
     * Public as well as exposed through getter and setter; it stays null for every mode the switch
     * below does not handle.
     */
    public String extend;
    /**
     * Only filled for mode 10; every other mode leaves it at the int default 0.
     */
    public int posture;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }


    /**
     * recordType, statusType and index come from the caller, while timeline is stamped with the
     * local clock at parse time, so the two times can differ.
     */
    public static BabyAlertPackage createPackage(int recordType, int statusType, long index, byte[] data) {
        BabyAlertPackage baby = new BabyAlertPackage();
        baby.recordType = recordType;
        baby.statusType = statusType;
        baby.stamp = index;
        baby.timeline = System.currentTimeMillis();


        // Each byte is turned into hex text and parsed in base 16, so the mode, notify and
        // sleep-status fields get numeric values rather than raw signed bytes; data must hold at
        // least 8 bytes.
        baby.setMode(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[5]}), 16));
        baby.setNotify(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[6]}), 16));
        baby.setSleepStatus(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[7]}), 16));
        // Mode 10 needs data[9], so frames in this mode must hold at least 10 bytes.
        if (baby.mode == 10) {                                                      //实时姿势
            baby.posture = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[9]}), 16);
        }
        /**
         * 0x0
         * 1: 趴睡：14.1度- 48.2度
         * 2: 侧睡：48.2度
         * 3: 仰睡：302度以上
         * 4: 侧睡：120-302度
         * 5: 侧睡：0-67.8度
         * 6: 上坡站立、下坡站立：0度-302度
         * 7: 逆时针站立：82.9度-0度
         * 8: 逆时针站立301.1度-321.7度
         * 9: 上坡坐、下坡坐： 120-241.7度
         */
        switch (baby.mode) {
            case 3://东：逆时针站立301.1度-321.7度，东北：逆时针站立321.7度-341.8度
            case 4://西：逆时针下坡站立82.9度-48，2度
                // data[9] is passed before data[8], so the later wire byte supplies the high-order
                // hex digits of the 16-bit value.
                int currentprecision = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[9], data[8]}), 16);
                // Values at or above 32768 become 32768 minus the value: 0x8005 (32773) gives -5
                // and 0xFFFF gives -32767; lower values stay as they are.
                currentprecision = currentprecision >= 32768 ? 32768 - currentprecision : currentprecision;
                // Scaled to tenths as a float and stored as text, so 100 becomes "10.0" and -5
                // becomes "-0.5".
                baby.extend = 1.0F * currentprecision / 10 + "";
                break;
            case 7: //逆时针向左倾
                // Mode 7 reads two angles, from bytes 8–9 and 10–11, so the frame must hold at
                // least 12 bytes; each uses the same sign mapping as above.
                int currentPrecise = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[9], data[8]}), 16);
                currentPrecise = currentPrecise >= 32768 ? 32768 - currentPrecise : currentPrecise;
                int nextPrecise = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[11], data[10]}), 16);
                nextPrecise = nextPrecise >= 32768 ? 32768 - nextPrecise : nextPrecise;
                // Joined with "-", so raw values 100 and 250 give "10.0-25.0"; a negative second
                // value yields a doubled dash.
                baby.extend = 1.0F * currentPrecise / 10 + "-" + 1.0F * nextPrecise / 10;
              break;

            case 52:
            case 53: //x，y缓慢抖动
                // A Java byte is signed, so 0xFF is stored as "-1" and anything above 0x7F appears
                // negative.
                byte aByte = data[8];
                baby.extend = aByte + "";
                break;
            case 54:
                byte bByte = data[8];
                baby.extend = bByte + "";
                /**
                 * 0 z抽动
                 * 1 x抽动
                 * 2 y抽动
                 * 3 xy抽动
                 */
        }
        return baby;
    }

    /**
     * Fills the same header fields as createPackage but reads nothing from data, so callers may
     * pass any frame.
     */
    public static BabyAlertPackage createPackageNoosture(int recordType, int statusType, long index, byte[] data) {
        BabyAlertPackage baby = new BabyAlertPackage();
        baby.recordType = recordType;
        baby.statusType = statusType;
        baby.stamp = index;
        baby.timeline = System.currentTimeMillis();


        // statusType 0 selects mode 9, and any other value selects mode 8.
        if (statusType == 0) {
            baby.setMode(9);//无姿势数据,开
        } else {
            baby.setMode(8);//无姿势数据，断
        }
        // notify is forced to 1, so isOpen() returns true for every packet built here.
        baby.setNotify(1);
        baby.setSleepStatus(0);
        return baby;
    }

    public int getMode() {
        return mode;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    /**
     * Any nonzero notify counts as open, not just 1.
     */
    public boolean isOpen() {
        return notify != 0;
    }

    @Override
    public String toString() {
        return "BabyAlertPackage{" +
                "mode=" + mode +
                ", notify=" + notify +
                ", sleepStatus=" + sleepStatus +
                ", extend='" + extend + '\'' +
                ", posture=" + posture +
                ", TAG='" + TAG + '\'' +
                ", statusType=" + statusType +
                ", recordType=" + recordType +
                ", stamp=" + stamp +
                ", timeline=" + timeline +
                '}';
    }
}
