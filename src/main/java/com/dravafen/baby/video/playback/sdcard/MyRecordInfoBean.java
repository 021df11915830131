package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.utils.RecordInfoBean;

/**
 * A camera's recorded time pieces of one day (count and items), parsed from the record query's JSON
 * by the playback pages.
 */
public class MyRecordInfoBean extends RecordInfoBean {
}
