package com.quaderix.log.adapter;

import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.quaderix.log.QuadeRixLog;

/**
 * Writes only the lines logged under QuadeRixLog.TUYA_TAG, into the files of its own format strategy.
 */
public class TuyaDiskLogAdapter extends DiskLogAdapter {

    public TuyaDiskLogAdapter(FormatStrategy formatStrategy) {
        super(formatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return QuadeRixLog.TUYA_TAG.equals(tag);
    }
}
