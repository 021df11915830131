/*
 * Writes log messages to rotating files in a folder off the calling thread.
 * QuadeRixLogDiskStrategy only posts each message to a Handler, using the level as what and the
 * text as obj. WriteHandler then appends the text on its looper's thread. Files are named by the
 * handler's start hour plus an index that grows whenever the current file reaches maxFileSize, and
 * the file ten indexes back is deleted. When the folder cannot be listed or holds more than 20
 * entries, construction also queues a pass that deletes files older than three days.
 */
package com.quaderix.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QuadeRixLogDiskStrategy implements LogStrategy {

    private final Handler handler;

    public QuadeRixLogDiskStrategy(Handler handler) {
        this.handler = Util.checkNotNull(handler);
    }

    /**
     * The tag is not forwarded; only the message text reaches the file. Writing happens later on
     * the handler's thread, so the caller never waits for file I/O.
     */
    @Override public void log(int level, String tag, String message) {
        Util.checkNotNull(message);
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    /**
     * isNewFile tells handleMessage to close the current writer, open this file and write a header
     * line before the message.
     */
    static class NewFileModel{
        public File file;
        public boolean isNewFile;

        public NewFileModel(File file, boolean isNewFile) {
            this.file = file;
            this.isNewFile = isNewFile;
        }
    }

    static class WriteHandler extends Handler {

        private static final int MAX_FILE_COUNT = 10;//最多10个文件轮流使用
        /**
         * Starts at 0 for every handler, so an existing file from the same start hour is appended
         * to until it fills.
         */
        private int fileCount = 0;
        private final String folder;
        /**
         * Compared against File.length() before each write, so a file can go over this size by up
         * to one message.
         */
        private final int maxFileSize;
        /**
         * Fixed once per handler, so a process that runs across days keeps writing files named
         * yyyyMMdd-HH-quaderix_log_N.log with its start hour.
         */
        private final String bootTime;

        WriteHandler(Looper looper, String folder, int maxFileSize) {
            super(Util.checkNotNull(looper));
            this.folder = Util.checkNotNull(folder);
            this.maxFileSize = maxFileSize;
            //开机时间的年月日时
            bootTime = new SimpleDateFormat("yyyyMMdd-HH", Locale.getDefault()).format(new Date());

            // listFiles returns null if the folder does not exist or is not a directory, which
            // also triggers cleanup. Posting the cleanup means it runs on the looper thread,
            // queued ahead of any log messages.
            File[] files = new File(folder).listFiles();
            if (files == null || files.length > 20) {
               post(this::clearCache);
            }
        }

        /**
         * The cutoff is today's date minus three days, formatted as yyyyMMdd. Because that format
         * sorts the same as the number it forms, a file is deleted when its first eight characters
         * parse to a number at or below the cutoff. Files from the last three days are kept.
         */
        private void clearCache() {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            //只保存三天日志文件
            calendar.add(Calendar.DAY_OF_MONTH, -3);
            final String three_days_ago = format.format(calendar.getTime());//三天前的日期
            File[] files = new File(folder).listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    boolean boo = true;
                    try {
                        int day = Integer.parseInt(name.substring(0, 8));
                        boo = day > Integer.parseInt(three_days_ago) ? false : true;
                    } catch (Exception e) {
                        QuadeRixLog.w("文件名对比时差出错,也要删除,不留后患;name=" + name);
                    }
                    return boo;
                }
            });
            if (files != null) {
                for (File file : files) {
                    if(file.delete()){
                        QuadeRixLog.i("删除文件成功:"+ file.getAbsolutePath());
                    }else{
                        QuadeRixLog.w("文件删除失败"+ file.getAbsolutePath());
                    }
                }
            }
        }

        @Override public void handleMessage(Message msg) {
            String content = (String) msg.obj;
            // Called for every message, so the size check and rotation happen before each write.
            NewFileModel logFile = getLogFile(folder, bootTime + "-quaderix_log");
            try{
                // The old writer is flushed and closed before the new file is opened. The new file
                // starts with a header holding the current time, repositoryDesc and sAssembleTime.
                if (logFile.isNewFile) {
                    if (null != fileWriter) {
                        fileWriter.flush();
                        fileWriter.close();
                    }
                    fileWriter = new FileWriter(logFile.file, true);
                    writeLog(fileWriter, "新log文件" + " + " + new Date() + "," +
                            "代码版本: "+QuadeRixLog.repositoryDesc + " 打包时间: " + QuadeRixLog.sAssembleTime + System.getProperty("line.separator"));
                }
                // Reached for the first message when the current file already exists under the
                // limit, or after an IOException has cleared the writer.
                if (null == fileWriter){
                    fileWriter = new FileWriter(logFile.file, true);
                }
                writeLog(fileWriter, content);
                // Flushing after each message puts text on disk even if the process dies, at the
                // cost of one write per message.
                fileWriter.flush();
            }catch(IOException e){
                // The message that failed is lost. Clearing the writer makes the next message
                // reopen the file.
                if (null != fileWriter){
                    try{
                        fileWriter.flush();
                        fileWriter.close();
                    }catch(IOException e1){
                        /* fail silently */
                    }
                    fileWriter = null;
                }
            }
        }

        private void writeLog(FileWriter fileWriter, String content) throws IOException {
            Util.checkNotNull(fileWriter);
            Util.checkNotNull(content);
            fileWriter.append(content);
        }

        private FileWriter fileWriter;

        /**
         * 文件名测试,满了换另一个文件,该文件需要先删除
         */
        private NewFileModel getLogFile(String folderName, String fileName) {
            Util.checkNotNull(folderName);
            Util.checkNotNull(fileName);

            File folder = new File(folderName);
            if (!folder.exists()) {
                //TODO: What if folder is not created, what happens then?
                folder.mkdirs();
            }

            // With fileCount 0 the name is bootTime, then "-quaderix_log_0.log".
            File existingFile = new File(folder, String.format("%s_%s.log", fileName, fileCount));

            if(existingFile.exists()) {
                // Example: fileCount is 9 and file _9 is full, so fileCount becomes 10, the new
                // file is _10, and _0 is deleted, leaving _1 to _10. The next rotation creates _11
                // and deletes _1.
                if(existingFile.length() >= maxFileSize) {
                    fileCount++;

                    File newFile = new File(folder, String.format("%s_%s.log", fileName, fileCount));

                    if(fileCount >= MAX_FILE_COUNT) {
                        File toBeOverridenFile = new File(folder, String.format("%s_%s.log", fileName, fileCount - 10));
                        if(toBeOverridenFile.exists()) {
                            toBeOverridenFile.delete();
                        }
                    }
                    return new NewFileModel(newFile, true);
                }
            }else{
                // A missing file is reported as new so the header gets written into it.
                return new NewFileModel(existingFile, true);
            }
            // The file exists and is under the size limit, so the current writer stays open.
            return new NewFileModel(existingFile, false);
        }
    }
}
