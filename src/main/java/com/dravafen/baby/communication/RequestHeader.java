/*
 * Byte values matched against the first byte of each notification to tell acknowledgements,
 * connection packets and guide packets apart from data.
 */
package com.dravafen.baby.communication;

public interface RequestHeader {
     byte RegisterType=(byte)0x68;
     byte RegisterUID=(byte)0x69;
     byte ConnectionType=(byte)0x70;
     /**
      * Guide packets carry the history packet count read into mGuidNum.
      */
     byte DataGuideType=(byte)0x58;
     byte FrontBackSwitchType=(byte)0x78;
     byte LeaningType=(byte)0xF5;
     byte SitPostureType=(byte)0x80;
     /**
     * ota
     * */
     byte DfuType=(byte)0xE9;
     /**
    * baby alert ack
     * */
     byte BabyAlertAck=(byte)0xF6;
     /**
      * alarm 闹钟
      * */
     byte AlarmSetType=(byte)0xF4;
     byte BreathAlarm=(byte)0xB0;
     byte TemAlarm=(byte)0xB2;
     byte HSENSENAlarm=(byte)0xB4;
     byte KickingAlarm=(byte)0xB3;
    /**
     * shake 
     * */
     byte ShakeStrength=(byte)0xF7;

}
