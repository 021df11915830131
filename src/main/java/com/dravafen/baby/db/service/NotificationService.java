package com.dravafen.baby.db.service;

import android.util.Log;

import com.dravafen.baby.db.entity.NotificationInfoEntry;
import com.dravafen.repository.db.dao.IDAO;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.calverex.smart.sdk.bean.message.MessageBean;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices kept on the phone: the IoT cloud's alarm messages, stored so that a later query
 * only has to fetch what is newer than the latest one of each source.
 */
public class NotificationService {
    // The entity's setters are not woven here, so each query names the fields it matches on.
    private static final String TAG = "NotificationService";

    private static IDAO<NotificationInfoEntry> dao() {
        return DBManagerFactory.getInstance().getDAO(NotificationInfoEntry.class);
    }

    public static void clearData() {
        dao().deleteAll();
    }

    /**
     * The stored notice of this source with the largest record time, null when it has none.
     */
    public static NotificationInfoEntry getLatestNotification(String clientId) {
        NotificationInfoEntry condition = new NotificationInfoEntry();
        condition.setClientId(clientId);
        condition.getModifyField().add("clientId");
        NotificationInfoEntry latest = null;
        for (NotificationInfoEntry entry : dao().getByCondition(condition)) {
            if (latest == null || Long.parseLong(entry.getRecordTime()) > Long.parseLong(latest.getRecordTime())) {
                latest = entry;
            }
        }
        return latest;
    }

    /**
     * The stored notices of these sources recorded in the last 30 days.
     */
    public static List<NotificationInfoEntry> getNotificationIn30Days(List<String> clientIds) {
        long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        List<NotificationInfoEntry> list = new ArrayList<>();
        for (NotificationInfoEntry entry : dao().getAll()) {
            if (clientIds.contains(entry.getClientId()) && Long.parseLong(entry.getRecordTime()) >= since) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Stores the cloud's messages, one notice each, keyed by source and creation time.
     */
    public static void save(List<MessageBean> messages) {
        for (MessageBean message : messages) {
            NotificationInfoEntry entry = new NotificationInfoEntry();
            entry.setDataOrigin(2);
            entry.setMsgIdInTuya(message.getId());
            entry.setClientId(message.getMsgSrcId());
            entry.setRecordTime(String.valueOf(message.getCreateTime()));
            entry.setCount(message.getRepeat());
            entry.setUniqueCode(entry.getClientId() + entry.getRecordTime());
            updateNotificationInfo(entry);
        }
    }

    /**
     * Replaces the stored notice with the same unique code, or adds it.
     */
    public static void updateNotificationInfo(NotificationInfoEntry notification) {
        NotificationInfoEntry condition = new NotificationInfoEntry();
        condition.setUniqueCode(notification.getUniqueCode());
        condition.getModifyField().add("uniqueCode");
        dao().deleteByCondition(condition);
        dao().add(notification);
    }

    /**
     * Deletes the stored notices of these cloud message ids.
     */
    public static void deleteNotificationInfos(List<String> msgIds) {
        for (String msgId : msgIds) {
            NotificationInfoEntry condition = new NotificationInfoEntry();
            condition.setMsgIdInTuya(msgId);
            condition.getModifyField().add("msgIdInTuya");
            dao().deleteByCondition(condition);
        }
        Log.i(TAG, "deleteNotificationInfos: " + msgIds.size());
    }

    static final int i_aroundBody0(NotificationService target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }
}
