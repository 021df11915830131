/*
 * Splits a raw scan record into length, type and data entries, then reports whether any entry of
 * type 0x03 or 0x14 has data whose hex text contains the given string. The parser is private, so
 * containServiceUUID is the only way in.
 */
package com.dravafen.device;

import com.zaldeto.utils.DigitalUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdRecordUtil{
    public static class AdRecord{
          private int type;
          private byte[] data;
          public AdRecord(int length,int type,byte[] data) {
                  this.type=type;
                  this.data=data;
          }
  }
     /**
      * Each length byte counts the type byte plus the data. For example, bytes 03 03 CE 20 give
      * type 3 and data CE 20, and the next entry starts at index 4. Parsing stops at a zero
      * length, at a zero type, or when the record ends right after a length byte.
      */
     private static List<AdRecord> parseScanRecord(byte[] scanRecord) {
          List<AdRecord> records=new ArrayList<AdRecord>();
          int index=0;
          while (index<scanRecord.length) {
                  int length=scanRecord[index++] & 0xFF;
                  if(length==0)break;
                  if(index>=scanRecord.length)break;
                  // The type is not masked with 0xFF, so type bytes above 0x7F become negative and
                  // never match 0x03 or 0x14.
                  int type=scanRecord[index];
                  if(type==0)break;
                  byte[] data=Arrays.copyOfRange(scanRecord, index+1, index+length);
                  records.add(new AdRecord(length,type, data));
                  index+=length;
          	}
                  return records;
   }
       
    /**
   * Whether the scan record advertises a service UUID whose hex text contains the given one
   * @param scanRecord
   * @param uuid
   * @return
   */
     public static boolean containServiceUUID(byte[] scanRecord,String uuid) {
           List<AdRecord> records=parseScanRecord(scanRecord);
           for (AdRecord adRecord : records) {
                   if(adRecord.type==0x03 || adRecord.type==0x14)
                   if(adRecord.data!=null){
                           // The match is a substring test, so the given text can match anywhere
                           // inside the data's hex form.
                           if(DigitalUtil.bytesToHexString(adRecord.data).contains(uuid))return true;
                   }
           }
       return false;
   }
}
