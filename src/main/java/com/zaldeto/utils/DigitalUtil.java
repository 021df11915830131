/*
 * Converts between byte arrays, hex strings and numbers, and pulls bit fields out of protocol
 * bytes. Most numeric conversions go through bytesToHexString. It turns the bytes into lowercase
 * hex, which Integer.parseInt or Long.parseLong then reads as an unsigned number, so the byte 0xF0
 * counts as 240, not -16. The field parsers build on bytesToInt and bytesToLong, while
 * hexStringToBytes and stringToHexBytes go the other way.
 */
package com.zaldeto.utils;

import java.text.DecimalFormat;
import java.util.Formatter;

/**
 * 工具类，负责完成byte[]<->HexString
 * （4byte以内的）byte[]->int
 * byte[]->long
 * 以及从协议字节中解析字段
 * 等的转换
 */
public class DigitalUtil {
	
	public final static DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
	// 格式化设置  
    public final static DecimalFormat decimalFormat2 = new DecimalFormat("0.00");
    public final static DecimalFormat decimalFormat3 = new DecimalFormat("##0.0");
    public final static DecimalFormat decimalFormat4 = new DecimalFormat("##0.00");

    /**
     * Formats the value with whichever shared pattern is passed: "0.0" and "##0.0" both give one
     * decimal, and the other two give two decimals.
     */
    public static String getDecimal(double value, DecimalFormat decimalFormat){  	
    	return  decimalFormat.format(value);
    }
        
    /*
    *parserecord:取一个Byte的第3~7位（共5位）作为int返回
    */
    public static int parserecord(byte date){
    	
    	int  int_date=0;
		
		byte[]byte_date=new byte[1];

		byte_date[0]=(date);
		
		int_date = bytesToInt(byte_date);
			
		// Going through hex keeps the value unsigned (0 to 255), so shifting right by 3 and
		// masking with 0x1F keeps the top five bits; for example 0x48 = 72 gives 72 >>> 3 = 9.
		int_date=int_date>>>3;
		
		int_date=int_date & 0x1F;
		
		return int_date;
		
    }
    
    public static long parsedataguide(byte date){
    	
    	long  int_date=0;
		
		byte[]byte_date=new byte[1];

		byte_date[0]=(date);
		
		// Returns the byte as an unsigned value, so 0xFF gives 255.
		int_date = bytesToLong(byte_date);
		
		return int_date;
		
   }
    

    public static int parsedataguidenum(byte[]date){
    	
    	byte[]byte_date=new byte[2];
    	
    	int num = 0;
		
		// Byte 6 goes first so it becomes the high byte: date[5] = 0x34 and date[6] = 0x12 give
		// "1234", which is 4660; date needs at least seven elements.
		byte_date[0]=(date[6]);
		
		byte_date[1]=(date[5]);
		
		num=Integer.parseInt(bytesToHexString(byte_date),16);
		
		return num;
	
    }
    
    
    public static int parsedataguidenum1(byte[]b){
    	
    	byte[]byte_date=new byte[1];
    	
    	int num = 0;
		
		// Returns the unsigned value of b[6] alone, from 0 to 255.
		byte_date[0]=(b[6]);
		
		num=Integer.parseInt(bytesToHexString(byte_date),16);
		
		return num;
	
    }   
    
    
    
    /*
    *parsestatus:将两个Byte拼成int，取其第6~10位（共5位）返回
    */
    public static int parsestatus(byte date1,byte date2){
    	
    	int  int_date=0;
		
		byte[]byte_date=new byte[2];

		byte_date[0]=(date1);
		
		byte_date[1]=(date2);
		
		// date1 is the high byte, so 0x07 and 0xC0 give 0x07C0 = 1984; 1984 >>> 6 = 31, and the
		// mask keeps bits 6 to 10, which gives 31.
		int_date = bytesToInt(byte_date);
			
		int_date=int_date>>>6;
		
		int_date=int_date & 0x1F;
		
		return int_date;
		
   }

	/*
	*hexStringToBytes:16进制字符串转为Byte[]
	*@param：length为Byte数组长度
	*/
	public static byte[] hexStringToBytes(String hex) {
		
		int length = hex.length();
		
		byte[] bytedate = new byte[length/2];
		
		int i = 0, k = 0;
        
		// Reads two hex digits per byte; an odd trailing digit is dropped ("0a1" gives the single
		// byte 0x0a), and a pair that is not hex throws NumberFormatException.
		for (;i <= length-2; ++k,i = i+2){

		bytedate[k] = (byte) Integer.parseInt(hex.substring(i,i+2), 16);
		
		}
		
		return bytedate;
    }
	
	/*
	 *stringToBytes:String转为16进制Byte[]
	 */
	public static byte[] stringToHexBytes(String string) {
		// Only the part before the first dot is read, as a decimal int: "300.5" becomes 300, hex
		// "12c", padded to "012c", and then the bytes {0x01, 0x2c}; a negative value gives its
		// eight-digit two's-complement hex.
		int index = string.indexOf(".");
		if (index == -1) {
			index = string.length();
		}
		
		 String temp = Integer.toHexString(Integer.parseInt(string.substring(0,index)));
		 if (temp.length() % 2 != 0) {
			 temp = "0" + temp;
		 }
		 return hexStringToBytes(temp);
	}

	/*
	*bytesToHexString:byte转为16进制字符串
	*/
	public static String bytesToHexString(byte[] bytes){
	
		StringBuilder stringBuilder = new StringBuilder(2 * bytes.length);
		
		Formatter formatter = new Formatter(stringBuilder);
		
		for (byte b : bytes) {

			// On a byte argument, %02x prints it unsigned, so -1 becomes "ff"; each byte adds
			// exactly two characters, and an empty array gives "".
			formatter.format("%02x", b);
	    
	    }
		
		formatter.close();
		
	    return stringBuilder.toString();

	}

	/*
	*bytesToLong:将Byte[]转为long类型
	*@param:数组长度不超过63时才转换，否则返回0
	*/
	public static long bytesToLong(byte[] bytes){
		
		long longdate = 0;
		
		int length = bytes.length;
			
		// Because the bytes are parsed as hex, the result fits a long only for up to eight bytes
		// whose top bit is clear; parsedataguide passes a single byte.
		if (length <= 63) {
			
			longdate = Long.parseLong(bytesToHexString(bytes), 16);
			
		}
		
		return longdate;
	
	}
	
	
	/*
	*byteToInt:将Byte转为int类型
	*@param:数组长度不超过4时才转换，否则返回0
	*/
	public static int bytesToInt(byte[] bytes){
	  
	  int i = 0;
	  
	  int num = bytes.length * 8;
	  // Over 4 bytes returns 0; an empty array gives "" and parseLong throws on it.
	  if (num <= 32) {
		   
		   // Reading through a long lets four bytes with the top bit set wrap on the cast, so ff
		   // ff ff ff gives 4294967295, which becomes -1.
		   i = (int) Long.parseLong(bytesToHexString(bytes), 16);
		   
		  }
	  
	  return i;
	  
	}
	
	/*
	*isTwoByteArrayEqual:比较两个Byte[]是否相等
	*@param: 如果两个都为null或者长度相同，判断成员是否相同
	*/
	public static boolean isTwoByteArrayEqual(byte[]byte1,byte[]byte2){
		
	boolean result = true;
	
	// Two nulls skip this block and count as equal; exactly one null or differing lengths give
	// false, and two empty arrays are equal.
	if ( byte1 != null || byte2 != null){
	
		if ((byte1 == null && byte2 != null) 
			||(byte1 != null && byte2 == null)) {
	    	  result = false;
		}
		
		else if (byte1.length == byte2.length ) {
			
			for (int i = 0; i < byte1.length; i++) {
				
				if (byte1[i] != byte2[i]) {
				          return false;
				    }
			}            
		}
	
		else {
			result = false;
		}
	}
	
	return result;

	}
}
