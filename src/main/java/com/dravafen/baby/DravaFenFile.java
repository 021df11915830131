/*
 * Builds a file path from a storage root, a folder, an optional user subfolder and a file name,
 * and creates the folders when the object is constructed. The write, read, delete, exist and
 * length methods then all work on that one mFile. I/O exceptions are printed instead of thrown, so
 * the boolean results mostly report only whether the file exists. The static helpers append text
 * lines to a per-user file under the default root.
 */
package com.dravafen.baby;

import android.os.Environment;

import com.dravafen.baby.storage.DataManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//读写文件操作
public class DravaFenFile {

    private String mFileString = null;
    private String mFolderString = null;
    /**
     * Stays null when the three-argument constructor is used.
     */
    public String mFolderUserString = null;
    public File mFile = null;
    private File mFolderFile = null;
    private File mFolderUserFile = null;

    /**
     *
     * 外部存储路径
     * Environment.getExternalStorageDirectory();
     *
     * file路径
     * Environment.getDataDirectory();
     *
     * 系统基本目录
     * Environment.getRootDirectory();
     *
     * 公共目录
     * Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
     *
     * 缓存路径
     * Environment.getDownloadCacheDirectory();
     */
    private final static int FILE_SDCARD = 0;
    private final static int FILE_DATA     = 1;
    private final static int FILE_ROOT    = 2;
    private final static int FILE_PUBLIC = 3;
    private final static int FILE_CACHE  = 4;
    /**
     * FILE_DEFAULT means trying types 0 to 4 in order; any type outside 0 to 5 gets a null root,
     * and the constructors then throw a NullPointerException at getAbsolutePath.
     */
    public final static int FILE_DEFAULT= 5;
    /**
     * With folder "dravafen", user "u1" and file "log.txt", the path is root/dravafen/u1/log.txt; the
     * folders are created here, the file is not.
     */
    public DravaFenFile(int type, String folder, String user, String file){
        File files = null;
        if (type == FILE_DEFAULT){
            files = getDefaultRootFolder();
        }else{
            files = getRootFolder(type);
        }
        mFolderString= new String(files.getAbsolutePath() + File.separator + folder);
        mFolderUserString= new String(files.getAbsolutePath() + File.separator + folder + File.separator + user);
        mFileString = new String(mFolderUserString + File.separator + file);
        // The folder-creation result is ignored, so a failed mkdirs only shows up later when
        // writing.
        FileCreate();
    }

    /**
     * Two-level variant: the path is root/folder/file, with no user folder.
     */
    public DravaFenFile(int type, String folder, String file){
        File files = null;
        if (type == FILE_DEFAULT){
            files = getDefaultRootFolder();
        }else{
            files = getRootFolder(type);
        }
        mFolderString = new String(files.getAbsolutePath() + File.separator + folder);
        mFileString = new String(mFolderString + File.separator + file);
        RootFileCreate();
    }

    private static File getRootFolder(int type){
        File files = null;
        switch(type){
            case FILE_SDCARD:
                files = Environment.getExternalStorageDirectory();
                break;
            case FILE_DATA:
                files = Environment.getDataDirectory();
                break;
            case FILE_ROOT:
                files = Environment.getRootDirectory();
                break;
            case FILE_PUBLIC:
                files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                break;
            case FILE_CACHE:
                files = Environment.getDownloadCacheDirectory();
                break;
        }
        return files;
    }

    private static File getDefaultRootFolder(){
        File files = null;
        // The loop stops at the first root whose getter returns non-null; if all five are null,
        // the result is null.
        for(int type = FILE_SDCARD; type < FILE_DEFAULT; type++){
            files = getRootFolder(type);
            if (files != null){
                break;
            }
        }
        return files;
    }

    private boolean FileCreate(){
        boolean result2 = true;
        mFolderFile = new File(mFolderString);
        // The result of creating the parent folder is ignored; result2 only reports whether the
        // user folder exists or was created.
        if (!mFolderFile.exists()){
            mFolderFile.mkdirs();
        }
        mFolderUserFile = new File(mFolderUserString);
        result2 = mFolderUserFile.exists();
        if (result2 == false){
            result2 = mFolderUserFile.mkdirs();
        }
        mFile = new File(mFileString);
        return result2;
    }

    private boolean RootFileCreate(){
        boolean result = true;
        mFolderFile = new File(mFolderString);
        result = mFolderFile.exists();
        if (result == false){
            result = mFolderFile.mkdirs();
        }
        mFile = new File(mFileString);
        return result;
    }

    /**
     * Always returns true, even when opening or writing fails. append set to true adds to the end
     * of the file, while false truncates it first.
     */
    public boolean FileWrite(byte[] data, boolean append){
        try{
            FileOutputStream fos = null;
            if (append) {
                fos = new FileOutputStream(mFile,true);
            }else{
                fos = new FileOutputStream(mFile);
            }
            fos.write(data);
            fos.close();
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A single read call fills data from index 0 and the number of bytes read is not returned; for
     * example, a 10-byte file read into a 100-byte array leaves the last 90 entries unchanged.
     * Returns false only when the file is missing.
     */
    public boolean FileRead(byte[] data){
        boolean result = true;
        result = FileExist();
        if (result == false) {
            return result;
        }
        try {
            FileInputStream fis = new FileInputStream(mFile);
            fis.read(data);
            fis.close();
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false only when the file is missing; the result of delete itself is ignored.
     */
    public boolean FileDelete(){
        boolean result = true;
        if (mFile.exists()) {
            mFile.delete();
        }else{
            result = false;
        }
        return result;
    }

    public boolean FileExist(){
        boolean result = true;
        result = mFile.exists();
        return result;
    }

    /**
     * available() on a freshly opened file stream gives the whole file size as an int, and a
     * missing file gives 0.
     */
    public int FileLength(){
        int length = 0;
        if (FileExist() == false) {
            return length;
        }
        try {
            FileInputStream fis = new FileInputStream(mFile);
            length = fis.available();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }


    static private final String LOGFILE = "log.txt";
    /**
     * Appends the text and then a newline in two separate writes, each opening the file again, to
     * dravafen/username/log.txt under the default root.
     */
    public static void senseudata(String test){
        // Each call builds a new object, which creates the folders again; a null username would
        // become a folder literally named "null" through string concatenation.
        DravaFenFile SuFile = new DravaFenFile(DravaFenFile.FILE_DEFAULT,"dravafen", DataManager.getInstance().getUsername() ,LOGFILE);
        // getBytes uses the platform default charset.
        SuFile.FileWrite(test.getBytes(),true);
        String huang = "\n";
        SuFile.FileWrite(huang.getBytes(),true);
    }

    /**
     * Works the same as senseudata, except that the caller chooses the file name inside the user
     * folder.
     */
    public static void senseutestdata(String test, String filename){
        DravaFenFile SuFile = new DravaFenFile(DravaFenFile.FILE_DEFAULT,"dravafen", DataManager.getInstance().getUsername() ,filename);
        SuFile.FileWrite(test.getBytes(),true);
        String huang = "\n";
        SuFile.FileWrite(huang.getBytes(),true);
    }


}
