/*
 * Reads unsigned values and bit fields out of raw bytes by turning the bytes into lowercase hex
 * text and parsing that text back as a number. Every helper goes through bytesToHexString.
 */
package com.dravafen.baby.utils.number;

import java.util.Formatter;

public class DigitalUtil {
	public static int parserecord(byte b){
		byte[] bytes = new byte[1];
		bytes[0] = b;
		int i = bytesToInt(bytes);
		// Keeps bits 3 to 7 of the unsigned byte. For example, 0xA8 gives 168, 168>>>3 is 21, and
		// 21&0x1f stays 21.
		int num = (i>>>3&0x1f);
		return num;
	}
	
	
	public static long parsedataguide(byte b){
		byte[] bytes = new byte[1];
		bytes[0] = b;
		return bytesToLong(bytes);
	}
	public static int parsedataguidenum1(byte[] bytes){
		// Needs at least seven bytes and returns the byte at index 6 as a value from 0 to 255.
		byte b = bytes[6];
		byte[] bArray = new byte[1];
		bArray[0] = b;
		String str = bytesToHexString(bArray);
		int i = Integer.parseInt(str,16);
		return i;
	}
	
	
	public static int parsestatus(byte b1,byte b2){
		byte[] bytes = new byte[2];
		bytes[0] = b1;
		bytes[1] = b2;
		// Reads the pair high byte first and keeps bits 6 to 10. For example, 0x07 0xC0 gives
		// 1984, and 1984>>>6 is 31.
		int i = (bytesToInt(bytes)>>>6&0x1f);
		return i;
	}
	
	public static String bytesToHexString(byte[] bytes) {  
	    StringBuilder sb = new StringBuilder(bytes.length * 2);  
	  
	    Formatter formatter = new Formatter(sb);  
	    for (byte b : bytes) {  
	        // %02x prints a negative byte in its unsigned two-digit form, so (byte)-1 becomes
	        // "ff".
	        formatter.format("%02x", b);  
	    }  
	    formatter.close();  
	      
	    return sb.toString();  
	} 
	
	public static long bytesToLong(byte[] bytes) {  
	    if (bytes.length > 63) {  
	        return 0;  
	    } else {  
	        return Long.parseLong(bytesToHexString(bytes), 16);  
	    }  
	}
	public static int bytesToInt(byte[] bytes) {  
	    // 2³¹-1  2147483647 = 0x7FFFFFFF  
	    if (bytes.length > 4) {  
	        return 0;  
	    } else {  
	        // Four bytes above 0x7FFFFFFF wrap to a negative value. For example, ff ff ff ff
	        // parses to 4294967295 and the cast turns it into -1.
	        return (int) Long.parseLong(bytesToHexString(bytes), 16);  
	    }  
	} 
}
