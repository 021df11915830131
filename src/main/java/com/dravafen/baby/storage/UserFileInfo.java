/*
 * Holds fixed file and directory names as constants: a log directory plus paired temporary and
 * target names for general, baby and shoe sense data.
 */
package com.dravafen.baby.storage;

public class UserFileInfo {
	public final static String DirLog="log";
	public final static String TmpuploadFile="tmpsensedata.txt";
	public final static String TmpBabyuploadFile="tmpsensebabydata.txt";
	public final static String TmpShoeuploadFile="tmpsenseshoedata.txt";
	public final static String TargetUploadFile="sensedata.txt";
	public final static String TargetBabyUploadFile="sensebabydata.txt";
	public final static String TargetShoeUploadFile="senseshoedata.txt";
}
