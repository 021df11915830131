/*
 * Keeps one ongoing status-bar notification, under id 2002, that shows the selected child's
 * breathing, position and temperature readings, room readings, a row of child selectors and an
 * alert switch, and also posts the app's one-off alert, message and upgrade notifications. A
 * single instance from getNotificationUtilsManager holds two RemoteViews (the expanded remoteViews
 * and the collapsed viewCollapse), the builder and the last readings shown. buildNotification must
 * run first, because every update method returns early while either view is null. Callers push
 * data through setNotificationManagerContent, setNotificationStationData and
 * setNotificationAlertStatus; each edits both views and posts id 2002 again. Taps on the
 * notification's buttons come back as actions sent to RealDataService, while the static senders
 * stand alone: each makes sure a channel exists, wraps an intent in a PendingIntent and posts
 * under an id taken from the time.
 */
package com.dravafen.baby.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.alert.GetSysytemVoiceValue;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.NotificationExtraBean;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity;
import com.dravafen.baby.service.RealDataService;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.message.MessageActivity;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.ParcelablesUtils;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.platform.AppFrontBackHelper;
import com.dravafen.baby.utils.platform.AppManager;
import com.dravafen.baby.utils.platform.DarkModeUtils;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ForegroundNotificationManager {

    private static final String TAG = "ForegroundNotificationManager";
    /**
     * Lazily created sole instance, handed out by getNotificationUtilsManager.
     */
    private static ForegroundNotificationManager dravafenForegroundNotificationManager = null;
    /**
     * Fetched in buildNotification, or in createNotificationForHigh if it is still null; the
     * update methods that post assume it is set whenever notification is non-null.
     */
    private NotificationManager notificationManager = null;
    /**
     * The ongoing notification last built. It is rebuilt when the device type changes in
     * setNotificationManagerContent and is posted again under id 2002 after each view edit.
     */
    private Notification notification;
    /**
     * Expanded layout, attached as bigContentView. Edits to it reach the screen only on the next
     * notify of id 2002.
     */
    public RemoteViews remoteViews;
    /**
     * Collapsed layout, passed to builder.setContent. Most setters write to both views so the two
     * layouts show the same values.
     */
    private RemoteViews viewCollapse;
    /**
     * Last breathing text shown. "- -" is the placeholder that every update path writes when there
     * is no valid reading.
     */
    private String breatheValue = "- -";
    /**
     * Device type the current layouts were inflated for. resetNotificationContent stores 6 for
     * fever devices and 1 otherwise, and setNotificationManagerContent rebuilds the layouts when
     * the selected device's type differs from it.
     */
    private int deviceType = 1;
    private String position = "- -";
    private String tem = "- -";
    /**
     * Trend arrow code: -1 hides the arrow, 2 shows the up arrow, 3 shows the down arrow, and any
     * other value shows the level arrow.
     */
    private int tempTrend = -1;
    /**
     * Room readings cached so they can be drawn again on fresh layouts; null until the first
     * setNotificationStationData call.
     */
    private String roomTemp;
    private String roomHumi;
    /**
     * Kept after buildNotification so that setNotificationManagerContent can swap in a new
     * collapsed view and build again without making a new channel.
     */
    private Notification.Builder builder;
    /**
     * While true, the draw blocks that test it leave the views unchanged; buildNotification sets
     * it back to false.
     */
    private boolean isClosed = false;
    /**
     * Set by cancelNotify and cleared by wakeupNotify. While it is true, every view-editing method
     * returns at its guard, and isNotifyCanceled reports it.
     */
    private boolean isNotificationClosed = false;
    /**
     * Counts calls to clearRemoteViewCache; every 300th call clears the views' action lists.
     */
    private int count = 0;
    /**
     * Switch state last drawn. setNotificationAlertStatus skips a status equal to it, and its
     * LOADING branch reads it to choose the on or off artwork.
     */
    private AlertButtonStatus alertStatus = AlertButtonStatus.OFF;

    /**
     * Application context, read once when the instance is made, so it does not hold on to any
     * activity.
     */
    private final Context context = AppContext.INSTANCE.getAppContext();

    /**
     * Private, so the only instance is the one made by getNotificationUtilsManager.
     */
    private ForegroundNotificationManager() {

    }

    public String getPosition() {
        return this.position;
    }

    /**
     * Sets only the cached field; the view shows the change on the next
     * setNotificationManagerContent call.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 获取ForegroundNotificationManager单例
     */
    public static ForegroundNotificationManager getNotificationUtilsManager() {
        // Locks on the class so that two threads calling at the same time still create a single
        // instance.
        synchronized (ForegroundNotificationManager.class) {
            if (dravafenForegroundNotificationManager == null) {
                dravafenForegroundNotificationManager = new ForegroundNotificationManager();
            }
        }
        return dravafenForegroundNotificationManager;
    }

    /**
     * Creates the channel and builder, inflates new layouts, fills them from the cached readings,
     * binds every button and returns the notification. Call it before any update method, and again
     * after cancelNotify; wakeupNotify does this.
     */
    public Notification buildNotification() {
        // Lets the draw blocks that test isClosed paint the new layouts.
        isClosed = false;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 on. This one uses the package name as its id and has low
        // importance with no lights, sound, vibration or badge, so updates stay quiet. Creating it
        // again with the same id on later builds is allowed and keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getPackageName();
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_background_running), NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{0});
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // Tapping the body opens NewHomeActivity through a launcher-style intent, with request
        // code 1.
        Intent intent = startMainActivityFromNewTask(context);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // used there. Older versions take FLAG_UPDATE_CURRENT, which replaces the extras of a
        // matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        // Inflates new views before the setters below, which would otherwise write to null or old
        // views. It also picks the fever layouts when needed and records deviceType.
        resetNotificationContent();

        // Lite devices, whose firmware version starts with "4.", label the first reading as
        // activity instead of breathing.
        if (isBabyLite()) {
            remoteViews.setTextViewText(R.id.tv_breath_title, context.getResources().getString(R.string.activity));
        } else {
            remoteViews.setTextViewText(R.id.tv_breath_title, context.getResources().getString(R.string.baby_breath));
        }
        remoteViews.setTextViewText(R.id.tv_position, context.getResources().getString(R.string.baby_current_position));

        // Only the title text differs here; the fever layouts were already chosen in
        // resetNotificationContent.
        if (isFever()) {
            remoteViews.setTextViewText(R.id.tv_type, context.getResources().getString(R.string.title_temperature));
            viewCollapse.setTextViewText(R.id.tv_type, context.getResources().getString(R.string.title_temperature));
        } else {
            remoteViews.setTextViewText(R.id.tv_type, context.getResources().getString(R.string.temperature));
            viewCollapse.setTextViewText(R.id.tv_type, context.getResources().getString(R.string.temperature));
        }

        // FDA区域或BabyLite设备隐藏tv_value
        if (LanguageActivity.isFDAArea() || isBabyLite()) {
            // Hides only the expanded unit label; setNotificationManagerContent later sets the
            // unit's visibility on both views.
            remoteViews.setViewVisibility(R.id.tv_value, View.GONE);
        }

        // PRIORITY_MAX applies before Android 8.0; from 8.0 on, the channel's low importance
        // decides how the notification appears.
        String title = context.getString(R.string.app_name);
        // 标题设置
        builder.setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setContentTitle(title)
                .setContent(viewCollapse)
                .setContentIntent(pendingIntent);
        // 小图标;
        builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
        // Ongoing and not auto-cancelled, so a tap opens the app and the status entry stays.
        builder.setAutoCancel(false);
        // bigContentView is set on the built object, after build, to attach the expanded layout.
        notification = builder.build();
        //在notification中嵌入布局
        notification.bigContentView = remoteViews;
        // Draws the cached readings onto the new views. On the first build these are "- -"
        // placeholders and a null room pair, which setNotificationStationData turns into
        // placeholders.
        setNotificationManagerContent(ChildModel.getInstance().getCurrentSelectChildId(), breatheValue, position, tem, tempTrend);
        setNotificationStationData(roomTemp, roomHumi);
        initNotificationChildViewAndClickListener();
        // Binds the switch tap before redrawAlertSwitch paints its artwork.
        initBabyAlertStatusInNotification();
        // Fresh views have no switch artwork. setNotificationAlertStatus on its own would skip the
        // remembered status as unchanged, so redrawAlertSwitch forces the draw.
        redrawAlertSwitch();
        //打开关闭
        bindCloseAndCollapseClickListeners();
        return notification;
    }

    /**
     * Binds the expanded view's close icon to the close action handled by RealDataService. It does
     * nothing before the first build.
     */
    public void resetCloseNotificationClickListener() {
        if (remoteViews == null) {
            return;
        }
        Intent closeNotiIntent = new Intent(context, RealDataService.class);
        closeNotiIntent.setAction("com.dravafen.baby.service.action.closenoti");
        PendingIntent pendingIntent;
        // Every service PendingIntent here uses request code 0. They stay separate because their
        // intents carry different actions, and intent matching compares actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(context, 0, closeNotiIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before Android 12, FLAG_ONE_SHOT lets the PendingIntent be sent only once. It is
            // bound again whenever the bind methods run again.
            pendingIntent = PendingIntent.getService(context, 0, closeNotiIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_close, pendingIntent);
    }

    /**
     * Binds the collapse/expand and close buttons on the current views.
     */
    private void bindCloseAndCollapseClickListeners() {
        // Bound on the expanded view only; RealDataService handles the collapse-or-expand action.
        Intent closeOrOpenIntent = new Intent(context, RealDataService.class);
        closeOrOpenIntent.setAction("com.dravafen.baby.service.action.closeoropen");
        PendingIntent closeOrOpenPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            closeOrOpenPendingIntent = PendingIntent.getService(context, 0, closeOrOpenIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            closeOrOpenPendingIntent = PendingIntent.getService(context, 0, closeOrOpenIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_collapse_or_expend, closeOrOpenPendingIntent);
        // Binds close here as well, so every path that rebinds collapse also rebinds close.
        resetCloseNotificationClickListener();
    }

    /**
     * Draws the last recorded alert status again onto freshly created views.
     */
    private void redrawAlertSwitch() {
        // Sets alertStatus to null first so the equality check in setNotificationAlertStatus
        // cannot skip the draw. Example: lastStatus is ON and alertStatus is null; ON is not equal
        // to null, so the artwork is drawn and alertStatus becomes ON.
        AlertButtonStatus lastStatus = alertStatus;
        alertStatus = null;
        setNotificationAlertStatus(ChildModel.getInstance().getCurrentSelectChildId(), lastStatus);
        // A value still null means setNotificationAlertStatus returned at its guard because the
        // notification is hidden or a view is missing. The old value is put back so later equality
        // checks still work.
        if (alertStatus == null) {
            alertStatus = lastStatus;
        }
    }

    /**
     * Picks one of four layout pairs: Android 12 and later (the _s layouts) or older ones, each in
     * a fever and a normal form. The old views and all their queued actions are dropped, so
     * callers must redraw every value and rebind every click afterward.
     */
    private void resetNotificationContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (isFever()) {
                viewCollapse = new RemoteViews(context.getPackageName(), R.layout.layout_notification_collapse_normal_s_fever);
            } else {
                viewCollapse = new RemoteViews(context.getPackageName(), R.layout.layout_notification_collapse_normal_s);
            }
        } else {
            if (isFever()) {
                viewCollapse = new RemoteViews(context.getPackageName(), R.layout.layout_notification_collapse_normal_fever);
            } else {
                viewCollapse = new RemoteViews(context.getPackageName(), R.layout.layout_notification_collapse_normal);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (isFever()) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_expend_s_fever);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_expend_s);
            }
        } else {
            if (isFever()) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_expend_fever);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_expend);
            }
        }

        // Stored so that setNotificationManagerContent can tell when the selected child's device
        // type changes; only 6 or 1 is stored here.
        deviceType = isFever() ? 6 : 1;
    }

    /**
     * True only when the selected child's bound device reports a firmware version starting with
     * "4.". Example: "4.0.3" gives true, while "14.2" or an empty version gives false. No selected
     * child or no device also gives false.
     */
    private boolean isBabyLite() {
        String childId = ChildModel.getInstance().getCurrentSelectChildId();
        if (!TextUtils.isEmpty(childId)) {
            DeviceBean deviceBean = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(childId);
            if (deviceBean != null) {
                String firmwareVer = deviceBean.getFirmware_ver();
                if (!TextUtils.isEmpty(firmwareVer) && firmwareVer.startsWith("4.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the selected child has a bound device whose type is 6.
     */
    private boolean isFever() {
        String childId = ChildModel.getInstance().getCurrentSelectChildId();
        if (!TextUtils.isEmpty(childId)) {
            DeviceBean deviceBean = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(childId);
            if (deviceBean != null && deviceBean.getType() == 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the alert switch on both views to the switch action handled by RealDataService, with
     * one PendingIntent shared by both. It is skipped while the notification is hidden or before
     * the first build.
     */
    public void initBabyAlertStatusInNotification() {
        if (remoteViews == null || viewCollapse == null || isNotificationClosed) {
            return;
        }
        Log.i(TAG, "set_click_listener: initBabyAlertStatusInNotification");
        Intent switchAlertIntent = new Intent(context, RealDataService.class);
        switchAlertIntent.setAction("com.dravafen.baby.service.action.baby.alert.switch");
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(context, 0, switchAlertIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(context, 0, switchAlertIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_plug_switch, pendingIntent);
        viewCollapse.setOnClickPendingIntent(R.id.iv_plug_switch, pendingIntent);
    }

    /**
     * Rebuilds the child selector row. All seven name slots are hidden, then one slot is shown and
     * styled for each child in list order, so slot 1 holds the first child from getAllChild.
     * Children after the seventh get no slot. Each slot's tap sends its own select action, child1
     * to child7, to RealDataService, and every slot is bound even while hidden.
     */
    private void initNotificationChildViewAndClickListener() {
        if (remoteViews == null || viewCollapse == null || isNotificationClosed) {
            Log.i(TAG, "重新更新状态栏视图和监听失败, " + "remoteViews:" + remoteViews + " ," + "viewCollapse" + viewCollapse + " ," + "isNotificationClosed:" + isNotificationClosed);
            return;
        }
        Log.i(TAG, "set_click_listener: initNotificationChildViewAndClickListener");
        // Counts toward the periodic action clear, since the setters below add many actions on
        // each call.
        clearRemoteViewCache();
        // getAllChild must not return null, because isEmpty is called on its result directly.
        List<ChildBean> childBeans = ChildModel.getInstance().getAllChild();
        remoteViews.setViewVisibility(R.id.tv_child_name_1, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_child_name_2, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_child_name_3, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_child_name_4, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_child_name_5, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_child_name_6, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_child_name_7, View.GONE);
        // Example: with three children, slots 1 to 3 are shown and slots 4 to 7 stay hidden from
        // the step above.
        if (!childBeans.isEmpty()) {
            ChildBean child = childBeans.get(0);
            initChildViewStatus(child, R.id.tv_child_name_1);
        }

        if (childBeans.size() > 1) {
            ChildBean child = childBeans.get(1);
            initChildViewStatus(child, R.id.tv_child_name_2);
        }

        if (childBeans.size() > 2) {
            ChildBean child = childBeans.get(2);
            initChildViewStatus(child, R.id.tv_child_name_3);
        }

        if (childBeans.size() > 3) {
            ChildBean child = childBeans.get(3);
            initChildViewStatus(child, R.id.tv_child_name_4);
        }

        if (childBeans.size() > 4) {
            ChildBean child = childBeans.get(4);
            initChildViewStatus(child, R.id.tv_child_name_5);
        }

        if (childBeans.size() > 5) {
            ChildBean child = childBeans.get(5);
            initChildViewStatus(child, R.id.tv_child_name_6);
        }

        if (childBeans.size() > 6) {
            ChildBean child = childBeans.get(6);
            initChildViewStatus(child, R.id.tv_child_name_7);
        }

        // Slot N always sends action childN. Which child that selects depends on the list order
        // used above, so the service and this row must read children in the same order.
        Intent selectChild1Intent = new Intent(context, RealDataService.class);
        selectChild1Intent.setAction("com.dravafen.baby.service.action.select.child1");
        PendingIntent pendingIntent1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent1 = PendingIntent.getService(context, 0, selectChild1Intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent1 = PendingIntent.getService(context, 0, selectChild1Intent, PendingIntent.FLAG_ONE_SHOT);

        }
        remoteViews.setOnClickPendingIntent(R.id.tv_child_name_1, pendingIntent1);

        Intent selectChild2Intent = new Intent(context, RealDataService.class);
        selectChild2Intent.setAction("com.dravafen.baby.service.action.select.child2");
        PendingIntent pendingIntent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent2 = PendingIntent.getService(context, 0, selectChild2Intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent2 = PendingIntent.getService(context, 0, selectChild2Intent, PendingIntent.FLAG_ONE_SHOT);

        }
        remoteViews.setOnClickPendingIntent(R.id.tv_child_name_2, pendingIntent2);

        Intent selectChild3Intent = new Intent(context, RealDataService.class);
        selectChild3Intent.setAction("com.dravafen.baby.service.action.select.child3");
        PendingIntent pendingIntent3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent3 = PendingIntent.getService(context, 0, selectChild3Intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent3 = PendingIntent.getService(context, 0, selectChild3Intent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.tv_child_name_3, pendingIntent3);

        Intent selectChild4Intent = new Intent(context, RealDataService.class);
        selectChild4Intent.setAction("com.dravafen.baby.service.action.select.child4");
        PendingIntent pendingIntent4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent4 = PendingIntent.getService(context, 0, selectChild4Intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent4 = PendingIntent.getService(context, 0, selectChild4Intent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.tv_child_name_4, pendingIntent4);

        Intent selectChild5Intent = new Intent(context, RealDataService.class);
        selectChild5Intent.setAction("com.dravafen.baby.service.action.select.child5");
        PendingIntent pendingIntent5;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent5 = PendingIntent.getService(context, 0, selectChild5Intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent5 = PendingIntent.getService(context, 0, selectChild5Intent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.tv_child_name_5, pendingIntent5);

        Intent selectChild6Intent = new Intent(context, RealDataService.class);
        selectChild6Intent.setAction("com.dravafen.baby.service.action.select.child6");
        PendingIntent pendingIntent6;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent6 = PendingIntent.getService(context, 0, selectChild6Intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent6 = PendingIntent.getService(context, 0, selectChild6Intent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.tv_child_name_6, pendingIntent6);

        Intent selectChild7Intent = new Intent(context, RealDataService.class);
        selectChild7Intent.setAction("com.dravafen.baby.service.action.select.child7");
        PendingIntent pendingIntent7;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent7 = PendingIntent.getService(context, 0, selectChild7Intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent7 = PendingIntent.getService(context, 0, selectChild7Intent, PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(R.id.tv_child_name_7, pendingIntent7);

        // Shows the row's container after its slots have been set.
        remoteViews.setViewVisibility(R.id.ll_child, View.VISIBLE);

    }

    /**
     * Styles one slot. The selected child shows its nickname, cut to 8 characters plus "...", on
     * the blue background with 12-pixel side padding. The others show only their first letter in
     * upper case, on gray with no padding. Example: "Alexandria" selected shows "Alexandr...", and
     * unselected shows "A". The nickname must be non-empty for the first-letter form.
     */
    private void initChildViewStatus(ChildBean child, int resId) {
        if (remoteViews == null || viewCollapse == null || isNotificationClosed) {
            return;
        }
        String childName = child.getNickname();
        remoteViews.setViewVisibility(resId, View.VISIBLE);
        // 根据当前选中的childId确定是否要更换背景
        if (TextUtils.equals(ChildModel.getInstance().getCurrentSelectChildId(), child.getId())) {
            if (childName.length() > 8) {
                childName = childName.substring(0, 8) + "...";
            }
            remoteViews.setTextViewText(resId, childName);
            remoteViews.setViewPadding(resId, 12, 0, 12, 0);
            remoteViews.setInt(resId, "setBackgroundResource", R.drawable.shape_round_all_blue_sin);
        } else {
            remoteViews.setTextViewText(resId, childName.substring(0, 1).toUpperCase());
            remoteViews.setViewPadding(resId, 0, 0, 0, 0);
            remoteViews.setInt(resId, "setBackgroundResource", R.drawable.shape_round_all_gray_sin);
        }
    }

    // 依据更换当前的chilldId更改状态栏状态, 这里需要同步更新alert状态和数据内容
    public void resetNotificationChildSelect() {
        // Called when the selected child changes. It sets the switch from the stored device
        // settings, refreshes the readings from the device's live data, rebuilds the selector row
        // and the switch binding, and then posts the notification again.
        if (remoteViews == null || viewCollapse == null || isNotificationClosed) {
            return;
        }
        clearRemoteViewCache();
        // Uses BabyModel's lookup here, while the content methods use DeviceModel's. A child with
        // no device gets placeholders and the switch set to OFF.
        DeviceBean deviceBean = BabyModel.getInstance().getBabyDeviceByChildId(ChildModel.getInstance().getCurrentSelectChildId());
        if (deviceBean != null) {
            BabyDeviceSettingResponse.DeviceSettingBean babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
            // on_alert equal to 1 means ON. A missing setting or any other value shows OFF.
            if (babyDeviceSetting != null && babyDeviceSetting.getOn_alert() == 1) {
                setNotificationAlertStatus(ChildModel.getInstance().getCurrentSelectChildId(), AlertButtonStatus.ON);
            } else {
                setNotificationAlertStatus(ChildModel.getInstance().getCurrentSelectChildId(), AlertButtonStatus.OFF);
            }

            // Setting the LiveData to its own current value sends that value again to its active
            // observers; setValue must run on the main thread. When there is no value yet,
            // placeholders are drawn instead.
            MutableLiveData<BabyRealTimeData> liveData = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData();
            BabyRealTimeData realTimeData = liveData.getValue();
            if (realTimeData == null) {
                reset2DefaultValue();
            } else {
                liveData.setValue(realTimeData);
            }
        } else {
            reset2DefaultValue();
            setNotificationAlertStatus(ChildModel.getInstance().getCurrentSelectChildId(), AlertButtonStatus.OFF);
        }
        initNotificationChildViewAndClickListener();
        initBabyAlertStatusInNotification();
        if (notification != null) {
            // Posts under the fixed ongoing id 2002, replacing the entry already shown.
            notificationManager.notify(2002, notification);
        }
    }

    /**
     * Paints the alert switch on both views. Data for a child other than the selected one is
     * ignored, while a null or empty childId is always accepted. An unchanged status returns
     * without drawing. Otherwise, when isClosed is false, both views are painted and id 2002 is
     * posted again. alertStatus is updated even when isClosed skips the drawing.
     */
    public void setNotificationAlertStatus(String childId, AlertButtonStatus status) {
        if (remoteViews == null || viewCollapse == null || isNotificationClosed) {
            return;
        }
        String selectChildId = ChildModel.getInstance().getCurrentSelectChildId();
        if (!TextUtils.isEmpty(childId) && !TextUtils.equals(childId, selectChildId)) {
            Log.i(TAG, "状态栏数据来自非当前选中的孩子的,不展示");
            return;
        }
        // Skips an unchanged status; redrawAlertSwitch sets alertStatus to null to force a draw.
        if (alertStatus == status) {
            return;
        }
        // Counts toward the periodic clear. When the clear fires, it redraws the whole
        // notification, switch included, before this call goes on.
        clearRemoteViewCache();
        if (!isClosed) {
            // REFRESH and any status not listed draw the same artwork as OFF.
            switch (status) {
                case ON:
                    Log.i("loading_", "notification on");
                    remoteViews.setViewVisibility(R.id.pb_loading, View.GONE);
                    remoteViews.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_plug_switch_on);
                    viewCollapse.setViewVisibility(R.id.pb_loading, View.GONE);
                    viewCollapse.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_switch_in_notification_on);
                    break;
                case OFF:
                    Log.i("loading_", "notification off");
                    remoteViews.setViewVisibility(R.id.pb_loading, View.GONE);
                    remoteViews.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_plug_switch_off);
                    viewCollapse.setViewVisibility(R.id.pb_loading, View.GONE);
                    viewCollapse.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_switch_in_notification_off);
                    break;
                case REFRESH:
                    Log.i("loading_", "notification refresh");
                    remoteViews.setViewVisibility(R.id.pb_loading, View.GONE);
                    remoteViews.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_plug_switch_off);
                    viewCollapse.setViewVisibility(R.id.pb_loading, View.GONE);
                    viewCollapse.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_switch_in_notification_off);
                    break;
                // Shows the spinner over the switch. alertStatus still holds the previous status
                // here, so the switch keeps its previous look. Example: ON then LOADING gives the
                // on-without-center artwork and a 10 dp top padding on the collapsed spinner; OFF
                // then LOADING gives the off artwork and no padding.
                case LOADING:
                    remoteViews.setViewVisibility(R.id.pb_loading, View.VISIBLE);
                    viewCollapse.setViewVisibility(R.id.pb_loading, View.VISIBLE);
                    if (alertStatus == AlertButtonStatus.ON) {
                        Log.i("loading_", "notification loading on");
                        remoteViews.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_plug_switch_on_without_center);
                        viewCollapse.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_switch_in_notification_on);
                        // dp2px turns 10 dp into pixels, because setViewPadding takes pixels.
                        viewCollapse.setViewPadding(R.id.ll_pb_layout, 0, ScreenUtils.dp2px(context,10f), 0, 0);
                    } else {
                        Log.i("loading_", "notification loading off");
                        remoteViews.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_plug_switch_off_without_center);
                        viewCollapse.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_switch_in_notification_off);
                        viewCollapse.setViewPadding(R.id.ll_pb_layout, 0,0, 0, 0);
                    }
                    break;
                default:
                    Log.i("loading_", "notification default");
                    remoteViews.setViewVisibility(R.id.pb_loading, View.GONE);
                    remoteViews.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_plug_switch_off);
                    viewCollapse.setViewVisibility(R.id.pb_loading, View.GONE);
                    viewCollapse.setInt(R.id.iv_plug_switch, "setBackgroundResource", R.mipmap.ic_switch_in_notification_off);
                    break;
            }
            if (notification != null) {
                Log.i("loading_", "notification notify");
                notificationManager.notify(2002, notification);
            }
        }
        alertStatus = status;
    }

    /**
     * Stores room temperature and humidity, turns null or empty into "- -" and each "--" into "-
     * -", then writes them to the expanded view only. Temperature is grayed only when it equals
     * the placeholder exactly, while humidity is grayed when it contains it. Example: "--%"
     * becomes "- -%" and shows gray. The cached pair is drawn again after layout swaps and
     * periodic clears.
     */
    public void setNotificationStationData(String roomTemp, String roomHumi) {
        if (remoteViews == null || viewCollapse == null || isNotificationClosed) {
            return;
        }
        // Counts before the fields change, so a clear that fires here draws the previous room
        // values, and this call then overwrites them.
        clearRemoteViewCache();
        this.roomTemp = roomTemp;
        this.roomHumi = roomHumi;
        if (TextUtils.isEmpty(this.roomTemp)) {
            this.roomTemp = "- -";
        }
        if (TextUtils.isEmpty(this.roomHumi)) {
            this.roomHumi = "- -";
        }
        // Turns the two-dash form into the spaced placeholder so that the gray checks and the
        // display agree.
        this.roomTemp = this.roomTemp.replace("--", "- -");
        this.roomHumi = this.roomHumi.replace("--", "- -");
        if (!isClosed && remoteViews != null) {
            if (TextUtils.equals("- -", this.roomTemp)) {
                remoteViews.setTextColor(R.id.tv_room_temp, ContextCompat.getColor(context, R.color.title_3));
            } else {
                remoteViews.setTextColor(R.id.tv_room_temp, ContextCompat.getColor(context, R.color.brand_color));
            }
            if (this.roomHumi.contains("- -")) {
                remoteViews.setTextColor(R.id.tv_room_humi, ContextCompat.getColor(context, R.color.title_3));
            } else {
                remoteViews.setTextColor(R.id.tv_room_humi, ContextCompat.getColor(context, R.color.brand_color));
            }
            remoteViews.setTextViewText(R.id.tv_room_temp, this.roomTemp);
            remoteViews.setTextViewText(R.id.tv_room_humi, this.roomHumi);
            if (notification != null) {
                // Posts id 2002 again so the new room values appear.
                notificationManager.notify(2002, notification);
            }
        }
    }

    /**
     * Main entry for live readings. Data for a child other than the selected one is ignored, and
     * with no bound device every value becomes a placeholder. Each non-empty argument replaces its
     * cached field after "--" becomes "- -", so a null or empty argument keeps the previous value.
     * The method then rebuilds the layouts if the device type changed, checks and colours
     * breathing, temperature and position, and writes the texts only when the device has stored
     * settings. It ends by posting id 2002.
     */
    public void setNotificationManagerContent(String childId, String breathing, String position, String temp, int tempTrend) {

        Log.i(TAG, "setNotificationManagerContent: 设置通知栏的值 breathing: " + breathing + " position_1: " + position + " temp1: " + temp);

        if (remoteViews == null || viewCollapse == null || isNotificationClosed) {
            Log.i(TAG, "不设置状态栏数据, remoteView:" + remoteViews + " viewCollapse:" + viewCollapse + " isNotificationClosed:" + isNotificationClosed);
            return;
        }
        String selectChildId = ChildModel.getInstance().getCurrentSelectChildId();
        if (!TextUtils.isEmpty(childId) && !TextUtils.equals(childId, selectChildId)) {
            Log.i(TAG, "状态栏数据来自非当前选中的孩子的,不展示");
            return;
        }

        // Looks up the selected child's device rather than childId's; this matters when childId is
        // empty.
        DeviceBean deviceBean = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(selectChildId);
        if (deviceBean == null) {
            Log.i(TAG, "不设置状态栏数据, deviceBean 为空, childId:" + selectChildId);
            breathing = "--";
            position = "--";
            temp = "--";
            tempTrend = -1;
        }

        // An empty argument means no new value and keeps the cached one. Example: breathing ""
        // with a cached "18" leaves "18".
        if (!TextUtils.isEmpty(breathing)) {
            breathing = breathing.replace("--", "- -");
            breatheValue = breathing;
        }
        if (!TextUtils.isEmpty(position)) {
            position = position.replace("--", "- -");
            this.position = position;
        }

        if (!TextUtils.isEmpty(temp)) {
            temp = temp.replace("--", "- -");
            this.tem = temp;
        }

        // Hides the trend arrow (-1) when all three cached readings equal the unspaced "--";
        // otherwise the given trend is kept.
        tempTrend = TextUtils.equals("--", this.breatheValue) && TextUtils.equals("--", this.position) && TextUtils.equals("--", this.tem) ? -1 : tempTrend;
        this.tempTrend = tempTrend;

        // A missing device counts as type 1. Example: the layouts were built for type 1 and the
        // selected device is type 6. Since 6 is not 1, the fever layouts are inflated, deviceType
        // becomes 6, and the notification is rebuilt and every binding restored.
        int type = deviceBean != null ? deviceBean.getType() : 1;
        if (type != deviceType) {
            Log.i(TAG, "切换了孩子，设备类型变更，重置状态栏布局");
            // The new views are blank, so the steps after it rebuild the notification object
            // first, then rebind the children, switch, close and collapse, then draw the room data
            // and switch artwork, all before the readings below are drawn.
            resetNotificationContent();
            builder.setContent(viewCollapse);
            notification = builder.build();
            //在notification中嵌入布局
            notification.bigContentView = remoteViews;
            initNotificationChildViewAndClickListener();
            initBabyAlertStatusInNotification();
            bindCloseAndCollapseClickListeners();
            setNotificationStationData(roomTemp, roomHumi);
            redrawAlertSwitch();
        }

        // Breathing block. Lite devices hide the unit. Other devices show the unit, then treat
        // null, placeholders, N/A, the localised off text and numbers of 255 or more as no
        // reading. "< 5" and the localised normal text skip the number test. Example: "300"
        // becomes "- -" with the unit hidden, "18" stays in the brand colour, and "< 5" gets the
        // alarm colour.
        try {
            if (isBabyLite()) {
                remoteViews.setViewVisibility(R.id.tv_value, View.GONE);
                viewCollapse.setViewVisibility(R.id.tv_value, View.GONE);
            } else {
                remoteViews.setTextViewText(R.id.tv_value, context.getResources().getString(R.string.speed_rope_unit));
                viewCollapse.setTextViewText(R.id.tv_value, context.getResources().getString(R.string.speed_rope_unit));
                remoteViews.setViewVisibility(R.id.tv_value, View.VISIBLE);
                viewCollapse.setViewVisibility(R.id.tv_value, View.VISIBLE);
                // parseInt throws for any other non-numeric text, and the catch below then applies
                // the placeholder look.
                if (breatheValue == null || breatheValue.contains("- -") || breatheValue.contains("--") || breatheValue.contains("N/A") ||
                        breatheValue.contains(context.getString(R.string.off)) ||
                        (!"< 5".equals(breatheValue) && !context.getString(R.string.normal).equals(breatheValue) &&
                        Integer.parseInt(breatheValue) >= 255)) {
                    breatheValue = "- -";
                    remoteViews.setViewVisibility(R.id.tv_value, View.GONE);
                    viewCollapse.setViewVisibility(R.id.tv_value, View.GONE);
                }
            }
            if ("- -".equals(breatheValue)) {
                remoteViews.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.title_3));
                viewCollapse.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.title_3));
            } else if ("< 5".equals(breatheValue)) {
                remoteViews.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.sense_alarm));
                viewCollapse.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.sense_alarm));
            } else if (context.getString(R.string.normal).equals(breatheValue)) {
                remoteViews.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.brand_color));
                viewCollapse.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.brand_color));
            } else {
                remoteViews.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.brand_color));
                viewCollapse.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.brand_color));
            }
        } catch (Exception e) {
            // Nested try: if the fallback drawing throws as well, the method stops without
            // posting.
            try {
                Log.e(TAG, "setNotificationManagerContent: 设置呼吸频率失败，\u63cd默认值", e);
                breatheValue = "- -";
                remoteViews.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.title_3));
                viewCollapse.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.title_3));
                remoteViews.setViewVisibility(R.id.tv_value, View.GONE);
                viewCollapse.setViewVisibility(R.id.tv_value, View.GONE);
            } catch (Exception e1) {
                Log.e(TAG, "setNotificationManagerContent: 设置UI数据报错", e1);
                return;
            }
        }
        // Temperature block. Any value containing "- -", "N" or "---" becomes the placeholder with
        // its unit hidden. Any other value shows the unit label with the current unit from
        // TemperatureUnitSetUtil.
        try {
            if (tem.contains("- -") || tem.contains("N") || tem.contains("---")) {
                tem = "- -";
                remoteViews.setViewVisibility(R.id.tv_value1, View.GONE);
                viewCollapse.setViewVisibility(R.id.tv_value1, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.tv_value1, View.VISIBLE);
                viewCollapse.setViewVisibility(R.id.tv_value1, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tv_value1, TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
                viewCollapse.setTextViewText(R.id.tv_value1, TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
            }

            // Position is drawn only when it exactly equals one of the five localised posture
            // strings. Anything else, including N/A and the placeholder, becomes "- -" with the
            // no-connection icon.
            if (!this.position.contains("- -") && !this.position.contains("N/A") && (this.position.equals(context.getString(R.string.th_posture_on_back)) || this.position.equals(context.getString(R.string.th_posture_right_side)) || this.position.equals(context.getString(R.string.th_posture_left_side)) || this.position.equals(context.getString(R.string.th_posture_on_stomach)) || this.position.equals(context.getString(R.string.th_posture_get_up)))) {
                if (!isClosed) {
                    ChildBean childBean = ChildModel.getInstance().getCurrentSelectChild();
                    // Gender is "1" when the child, profile or value is missing. "1" picks the
                    // standard icons and any other value the pink ones; on-stomach has one icon
                    // for both.
                    String gender = "1";
                    if (childBean != null && childBean.getProfile() != null) {
                        gender = childBean.getProfile().getGender();
                    }
                    if (TextUtils.isEmpty(gender)) {
                        gender = "1";
                    }
                    // These comparisons ignore case in the root locale, although the outer check
                    // already required an exact match.
                    if (TextUtils.equals(this.position.toLowerCase(Locale.ROOT), context.getString(R.string.th_posture_on_back).toLowerCase(Locale.ROOT))) {
                        if (TextUtils.equals("1", gender)) {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_onback);
                        } else {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_onback_pink);
                        }
                    } else if (TextUtils.equals(this.position.toLowerCase(Locale.ROOT), context.getString(R.string.th_posture_right_side).toLowerCase(Locale.ROOT))) {
                        if (TextUtils.equals("1", gender)) {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_right);
                        } else {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_right_pink);
                        }
                    } else if (TextUtils.equals(this.position.toLowerCase(Locale.ROOT), context.getString(R.string.th_posture_left_side).toLowerCase(Locale.ROOT))) {
                        if (TextUtils.equals("1", gender)) {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_left);
                        } else {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_left_pink);
                        }
                    } else if (TextUtils.equals(this.position.toLowerCase(Locale.ROOT), context.getString(R.string.th_posture_on_stomach).toLowerCase(Locale.ROOT))) {
                        remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_onstomach);
                    } else if (TextUtils.equals(this.position.toLowerCase(Locale.ROOT), context.getString(R.string.th_posture_get_up).toLowerCase(Locale.ROOT))) {
                        if (TextUtils.equals("1", gender)) {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_standup);
                        } else {
                            remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_standup_pink);
                        }
                    } else {
                        remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_noconection);
                    }
                }
            } else {
                this.position = "- -";
                if (!isClosed) {
                    remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_noconection);
                }
            }

            // Position text colour: gray for the placeholder, the alarm colour for on-stomach, and
            // the brand colour for the rest.
            if (TextUtils.equals("- -", this.position)) {
                remoteViews.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.title_3));
                viewCollapse.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.title_3));
            } else if (TextUtils.equals(this.position.toLowerCase(Locale.ROOT), context.getString(R.string.th_posture_on_stomach).toLowerCase(Locale.ROOT))) {
                remoteViews.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.sense_alarm));
                viewCollapse.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.sense_alarm));
            } else {
                remoteViews.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.brand_color));
                viewCollapse.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.brand_color));
            }
            if (remoteViews != null) {
                // Another periodic-clear count, placed before the texts below, so a clear that
                // fires here runs before those texts are written rather than after.
                clearRemoteViewCache();
                // With no device, placeholders are drawn and the method returns. The final post
                // below is skipped, but reset2DefaultValue posts on its own.
                if (deviceBean == null) {
                    Log.i(TAG, "setNotificationManagerContent: 孩子底下没有设备 " + childId);
                    reset2DefaultValue();
                    return;
                }

                // Reads the stored per-device settings; without them the views fall back to
                // placeholders.
                BabyDeviceSettingResponse.DeviceSettingBean babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
                if (babyDeviceSetting == null) {
                    Log.i(TAG, "setNotificationManagerContent: 设备设置信息为空 孩子id " + childId + " 设备id " + deviceBean.getChild_id());
                    reset2DefaultValue();
                    return;
                }

                String bodyType;
                // t_check equal to 1 labels the reading as body temperature, otherwise as ambient.
                // Fever devices replace both with the temperature title further down.
                if (babyDeviceSetting.getT_check() == 1) {
                    bodyType = context.getResources().getString(R.string.body_temp);
                } else {
                    bodyType = context.getResources().getString(R.string.ambient_temp);
                }

                if (deviceBean.isBabyLite()) {
                    remoteViews.setTextViewText(R.id.tv_breath_title, context.getResources().getString(R.string.activity));
                    viewCollapse.setTextViewText(R.id.tv_breath_title, context.getResources().getString(R.string.activity));
                } else {
                    remoteViews.setTextViewText(R.id.tv_breath_title, context.getResources().getString(R.string.baby_breath));
                    viewCollapse.setTextViewText(R.id.tv_breath_title, context.getResources().getString(R.string.baby_breath));
                }
                remoteViews.setTextViewText(R.id.tv_position, context.getResources().getString(R.string.baby_current_position));
                viewCollapse.setTextViewText(R.id.tv_position, context.getResources().getString(R.string.baby_current_position));

                if (deviceBean.isFever()) {
                    bodyType = context.getResources().getString(R.string.title_temperature);
                }
                remoteViews.setTextViewText(R.id.tv_type, bodyType);
                viewCollapse.setTextViewText(R.id.tv_type, bodyType);

                remoteViews.setTextViewText(R.id.tv_breath, breatheValue);
                viewCollapse.setTextViewText(R.id.tv_breath, breatheValue);

                // Removes every "The " and "the " from the posture text shown; the cached field
                // keeps the full text. Example: "The Left Side" shows "Left Side".
                if (this.position.contains("The ") || this.position.contains("the ")) {
                    remoteViews.setTextViewText(R.id.up_number, this.position.replace("The ", "").replace("the ", ""));
                    viewCollapse.setTextViewText(R.id.up_number, this.position.replace("The ", "").replace("the ", ""));
                } else {
                    remoteViews.setTextViewText(R.id.up_number, this.position);
                    viewCollapse.setTextViewText(R.id.up_number, this.position);
                }
                if (tem.equals("- -")) {
                    remoteViews.setTextViewText(R.id.good_ratio, tem);
                    viewCollapse.setTextViewText(R.id.good_ratio, tem);
                    remoteViews.setTextColor(R.id.good_ratio, ContextCompat.getColor(context, R.color.title_3));
                    viewCollapse.setTextColor(R.id.good_ratio, ContextCompat.getColor(context, R.color.title_3));
                } else {
                    // If the temperature write throws, the unit label stays visible only for
                    // values containing "<", and the text is written again.
                    try {
                        remoteViews.setTextViewText(R.id.good_ratio, tem);
                        viewCollapse.setTextViewText(R.id.good_ratio, tem);
                        remoteViews.setTextColor(R.id.good_ratio, ContextCompat.getColor(context, R.color.brand_color));
                        viewCollapse.setTextColor(R.id.good_ratio, ContextCompat.getColor(context, R.color.brand_color));
                    } catch (Exception e) {
                        if (tem.contains("<")) {
                            remoteViews.setViewVisibility(R.id.tv_value1, View.VISIBLE);
                            viewCollapse.setViewVisibility(R.id.tv_value1, View.VISIBLE);
                        } else {
                            remoteViews.setViewVisibility(R.id.tv_value1, View.GONE);
                            viewCollapse.setViewVisibility(R.id.tv_value1, View.GONE);
                        }
                        remoteViews.setTextViewText(R.id.good_ratio, tem);
                        viewCollapse.setTextViewText(R.id.good_ratio, tem);
                    }
                }

                // Trend codes: -1 hides the arrow, 2 shows up, 3 shows down, and anything else
                // shows level.
                if (tempTrend == -1) {
                    remoteViews.setViewVisibility(R.id.iv_temp_trend_notify, View.GONE);
                    viewCollapse.setViewVisibility(R.id.iv_temp_trend_notify, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.iv_temp_trend_notify, View.VISIBLE);
                    viewCollapse.setViewVisibility(R.id.iv_temp_trend_notify, View.VISIBLE);
                    if (tempTrend == 2) {
                        remoteViews.setImageViewResource(R.id.iv_temp_trend_notify, R.mipmap.ic_trend_up);
                        viewCollapse.setImageViewResource(R.id.iv_temp_trend_notify, R.mipmap.ic_trend_up);
                    } else if (tempTrend == 3) {
                        remoteViews.setImageViewResource(R.id.iv_temp_trend_notify, R.mipmap.ic_trend_down);
                        viewCollapse.setImageViewResource(R.id.iv_temp_trend_notify, R.mipmap.ic_trend_down);
                    } else {
                        remoteViews.setImageViewResource(R.id.iv_temp_trend_notify, R.mipmap.ic_trend_balance);
                        viewCollapse.setImageViewResource(R.id.iv_temp_trend_notify, R.mipmap.ic_trend_balance);
                    }
                }
            }
            if (notification != null) {
                notificationManager.notify(2002, notification);
            }
        } catch (Exception e) {
            Log.e(TAG, "setNotificationManagerContent: 设置UI数据报错", e);
        }
    }

    /**
     * Sets breathing, temperature and position to "- -" on both views, hides their unit labels and
     * the trend arrow, shows the no-connection icon and grays all three texts, then posts the
     * notification again. Room readings, tempTrend and the switch are left as they are.
     */
    public void reset2DefaultValue() {
        if (remoteViews == null || isNotificationClosed) {
            return;
        }
        clearRemoteViewCache();
        breatheValue = "- -";
        remoteViews.setViewVisibility(R.id.tv_value, View.GONE);
        viewCollapse.setViewVisibility(R.id.tv_value, View.GONE);
        tem = "- -";
        remoteViews.setViewVisibility(R.id.tv_value1, View.GONE);
        viewCollapse.setViewVisibility(R.id.tv_value1, View.GONE);
        position = "- -";
        remoteViews.setTextViewText(R.id.tv_breath, breatheValue);
        viewCollapse.setTextViewText(R.id.tv_breath, breatheValue);
        remoteViews.setTextViewText(R.id.up_number, position);
        viewCollapse.setTextViewText(R.id.up_number, position);
        remoteViews.setImageViewResource(R.id.iv_position, R.mipmap.ic_baby_noconection);
        remoteViews.setTextViewText(R.id.good_ratio, tem);
        viewCollapse.setTextViewText(R.id.good_ratio, tem);
        remoteViews.setViewVisibility(R.id.iv_temp_trend_notify, View.GONE);
        viewCollapse.setViewVisibility(R.id.iv_temp_trend_notify, View.GONE);
        remoteViews.setTextColor(R.id.good_ratio, ContextCompat.getColor(context, R.color.title_3));
        viewCollapse.setTextColor(R.id.good_ratio, ContextCompat.getColor(context, R.color.title_3));
        remoteViews.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.title_3));
        viewCollapse.setTextColor(R.id.up_number, ContextCompat.getColor(context, R.color.title_3));
        remoteViews.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.title_3));
        viewCollapse.setTextColor(R.id.tv_breath, ContextCompat.getColor(context, R.color.title_3));
        if (notification != null) {
            notificationManager.notify(2002, notification);
        }
    }

    /**
     * Each RemoteViews setter adds an action that the view keeps and replays whenever it is
     * applied, so the action lists grow with every update. Every 300th call clears the private
     * mActions lists of both views by reflection, then draws all content again from the cached
     * fields. The nested calls made during that redraw move count past the multiple of 300, so the
     * clear does not fire again from inside itself.
     */
    private void clearRemoteViewCache() {
        count++;
        if (count % 300 == 0) {
            try {
                if (remoteViews != null) {
                    Class<?> secretClass = remoteViews.getClass();
                    Class<?> secretViewCollapseClass = viewCollapse.getClass();
                    // mActions is a private RemoteViews field. If it is absent or cannot be read,
                    // the exception is logged and the views keep their actions.
                    Field actionField = secretClass.getDeclaredField("mActions");
                    Field viewCollapseActionField = secretViewCollapseClass.getDeclaredField("mActions");
                    actionField.setAccessible(true);
                    viewCollapseActionField.setAccessible(true);
                    List<Parcelable> actionList = (List<Parcelable>) actionField.get(remoteViews);
                    List<Parcelable> viewCollapseActionList = (List<Parcelable>) viewCollapseActionField.get(viewCollapse);
                    if (actionList != null) {
                        Log.d(TAG, "清理Notification remoteViews 成功");
                        actionList.clear();
                    }
                    if (viewCollapseActionList != null) {
                        Log.d(TAG, "清理Notification viewCollapse 成功");
                        viewCollapseActionList.clear();
                    }
                    // Resets the remembered switch state, so the redraw compares the next status
                    // against OFF.
                    alertStatus = AlertButtonStatus.OFF;
                    // Order of the redraw: close and collapse intents, then child selector and
                    // alert state, then room data, then the baby readings. Each is drawn from the
                    // fields cached before the clear.
                    bindCloseAndCollapseClickListeners();
                    resetNotificationChildSelect();
                    setNotificationStationData(roomTemp, roomHumi);
                    setNotificationManagerContent(ChildModel.getInstance().getCurrentSelectChildId(), breatheValue, position, tem, tempTrend);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e(TAG, "setNotificationManagerContent: 清理actions报错", e);
            }
        }
    }

    /**
     * Hides the ongoing notification. It sets isNotificationClosed, cancels id 2002 when a manager
     * exists, and resets the cached readings to placeholders so the next build starts blank.
     * Exceptions on the cancel path are logged, and the reset still runs.
     */
    public void cancelNotify() {
        Log.i(TAG, "cancelNotify: 取消通知");
        isNotificationClosed = true;
        try {
            // 将状态栏数据设置成默认值
            if (notificationManager != null) {
                setNotificationStationData("--", "--");
                setNotificationManagerContent(ChildModel.getInstance().getCurrentSelectChildId(), "--",
                        "--", "--", -1);
                notificationManager.cancel(2002);
            }
        } catch (Exception e) {
            Log.e(TAG, "cancelNotify: 隐藏前台服务通知栏视图报错", e);
        }
        breatheValue = "- -";
        roomTemp = "- -";
        roomHumi = "- -";
        position = "- -";
        tem = "- -";
        tempTrend = -1;
    }

    /**
     * When hidden, it rebuilds everything through buildNotification. When already shown, it posts
     * the existing notification again and rebinds the child row and the switch.
     */
    public void wakeupNotify() {
        if (isNotificationClosed) {
            isNotificationClosed = false;
            buildNotification();
        } else {
            isNotificationClosed = false;
            if (notification != null) {
                notificationManager.notify(2002, notification);
            }
            initNotificationChildViewAndClickListener();
            initBabyAlertStatusInNotification();
        }
    }

    //Android 8.0 创建通道
    public static void createNotificationChannel() {
        // Registers the alert channels on Android 8.0 and later. Each has high importance and its
        // own raw sound, played with alarm usage. A channel's sound is fixed once the channel
        // exists, so changing a sound here has no effect on devices that already have that
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes att = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            // android.resource URIs built from the package name and a numeric resource id point
            // the channel at a raw sound.
            Uri breathingUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.breathing_alert);
            Uri otherUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.temperature_alert);

            NotificationManager notificationManager = (NotificationManager) AppContext.INSTANCE.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel breathing = new NotificationChannel("fb_breathing", "Breathing Slow Alarm", NotificationManager.IMPORTANCE_HIGH);
            breathing.setSound(breathingUri, att);
            notificationManager.createNotificationChannel(breathing);
            NotificationChannel other = new NotificationChannel("fb_other", "Acme Other Alarm", NotificationManager.IMPORTANCE_HIGH);
            other.setSound(otherUri, att);
            notificationManager.createNotificationChannel(other);

            Uri breathingMovementDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_torso_movement_detected_push);
            Uri abdominalMovementDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_abdominal_movement_detected_push);
            Uri highTemperatureDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_high_temperature_detected_push);
            Uri lowTemperatureDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_low_temperature_detected_push);
            Uri rollOverDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_rollover_detected_push);
            Uri slowChestMovementDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_slow_chest_movement_detected_push);
            Uri fastChestMovementDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_fast_chest_movement_detected_push);
            Uri temperatureDropDetectedUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_temperature_drop_detected_push);
            Uri lowAmbientHumidityUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.fb_wiggling_movement_detected_push);


            // Several channels share a visible name with another; the system tells channels apart
            // by id.
            NotificationChannel breathingMovementDetected = new NotificationChannel("fb_slow_breathing_movement_detected", "Breathing Slow Alarm", NotificationManager.IMPORTANCE_HIGH);
            breathingMovementDetected.setSound(breathingMovementDetectedUri, att);
            notificationManager.createNotificationChannel(breathingMovementDetected);

            NotificationChannel abdominalMovementDetected = new NotificationChannel("fb_slow_abdominal_movement_detected", "Abdominal Movement Slow Alarm", NotificationManager.IMPORTANCE_HIGH);
            abdominalMovementDetected.setSound(abdominalMovementDetectedUri, att);
            notificationManager.createNotificationChannel(abdominalMovementDetected);

            NotificationChannel highTemperatureDetected = new NotificationChannel("fb_high_temperature_detected", "Temperature High Alarm", NotificationManager.IMPORTANCE_HIGH);
            highTemperatureDetected.setSound(highTemperatureDetectedUri, att);
            notificationManager.createNotificationChannel(highTemperatureDetected);

            NotificationChannel lowTemperatureDetected = new NotificationChannel("fb_low_temperature_detected", "Temperature Low Alarm", NotificationManager.IMPORTANCE_HIGH);
            lowTemperatureDetected.setSound(lowTemperatureDetectedUri, att);
            notificationManager.createNotificationChannel(lowTemperatureDetected);

            NotificationChannel rollOverDetected = new NotificationChannel("fb_rollover_detected", "Rollover Alarm", NotificationManager.IMPORTANCE_HIGH);
            rollOverDetected.setSound(rollOverDetectedUri, att);
            notificationManager.createNotificationChannel(rollOverDetected);

            NotificationChannel slowChestMovementDetected = new NotificationChannel("fb_slow_chest_movement_detected", "Chest Movement Slow Alarm", NotificationManager.IMPORTANCE_HIGH);
            slowChestMovementDetected.setSound(slowChestMovementDetectedUri, att);
            notificationManager.createNotificationChannel(slowChestMovementDetected);

            NotificationChannel fastChestMovementDetected = new NotificationChannel("fb_fast_chest_movement_detected", "Chest Movement Fast Alarm", NotificationManager.IMPORTANCE_HIGH);
            fastChestMovementDetected.setSound(fastChestMovementDetectedUri, att);
            notificationManager.createNotificationChannel(fastChestMovementDetected);

            NotificationChannel temperatureDropChannel = new NotificationChannel("fb_temperature_drop_detected", "Temperature Drop Alarm", NotificationManager.IMPORTANCE_HIGH);
            temperatureDropChannel.setSound(temperatureDropDetectedUri, att);
            notificationManager.createNotificationChannel(temperatureDropChannel);

            NotificationChannel lowAmbientHumidityChannel = new NotificationChannel("fb_wiggling_movement_detected", "Wiggling Alarm", NotificationManager.IMPORTANCE_HIGH);
            lowAmbientHumidityChannel.setSound(lowAmbientHumidityUri, att);
            notificationManager.createNotificationChannel(lowAmbientHumidityChannel);
        }
    }

    /**
     * Registers one more high-importance channel that plays the temperature alert sound with alarm
     * usage, in the same way as createNotificationChannel.
     */
    public static void tuyaCustomSoundTest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes att = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            Uri customUri = Uri.parse("android.resource://" + AppContext.INSTANCE.getAppContext().getPackageName() + "/" + R.raw.temperature_alert);
            NotificationManager notificationManager = (NotificationManager) AppContext.INSTANCE.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel other = new NotificationChannel("tuya_shortbell", "Tuya Motion Detection", NotificationManager.IMPORTANCE_HIGH);
            other.setSound(customUri, att);
            notificationManager.createNotificationChannel(other);
        }
    }

    //是否禁止显示前台服务通知栏视图
    public boolean isNotifyCanceled() {
        return isNotificationClosed;
    }

    /**
     * Builds a launcher-style intent for NewHomeActivity. FLAG_ACTIVITY_NEW_TASK allows starting
     * it from a non-activity context, and RESET_TASK_IF_NEEDED brings an existing task forward the
     * way a launcher start does.
     */
    public static Intent startMainActivityFromNewTask(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, NewHomeActivity.class);
        return intent;
    }

    //清空所有通知
    public static void clearForegroundNotification(Context context) {
        Log.i(TAG, "clearForegroundNotification: 清空所有通知");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, including the ongoing one with
        // id 2002.
        nm.cancelAll();
    }

    /**
     * 发送悬浮通知栏
     *
     * @param title
     * @param content
     * @param voice
     */
    public static void sendSuspensionNotification(Context context, String title, String content, boolean voice) {
        // Same as the five-argument form, with no extra data.
        sendSuspensionNotification(context, title, content, null, voice);
    }

    /**
     * Posts a heads-up alert. It wakes the screen, applies the low-battery limit, builds an intent
     * back to the current activity (or home) with the extras as bytes, picks a channel and sound,
     * makes sure the channel exists, and posts under an id taken from the current second. Any
     * exception after the wake step is logged, and nothing is posted.
     */
    public static void sendSuspensionNotification(Context context, String title, String content, NotificationExtraBean extraData, boolean voice) {
        //唤醒屏幕
        Log.i(TAG, "sendSuspensionNotification: 悬浮通知框 " + title + ":" + content);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is
        // released right away, and the 2000 ms timeout bounds it in any case.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getSimpleName());
        wl.acquire(2000);
        wl.release();
        try {
            // Low-battery texts are limited to one every 24 hours; see checkPushEnable.
            if (!checkPushEnable(content)) {
                return;
            }
            // The tap returns to whichever activity is current when the push arrives, or to the
            // home screen when there is none.
            Activity currentActivity = AppManager.getInstance().currentActivity();
            Intent intent = new Intent(context, currentActivity != null ? currentActivity.getClass() : NewHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, and Android 12
            // and later also need FLAG_IMMUTABLE.
            int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            // Extras travel as a byte array under RECORD_EXTRA_DATA; a null extraData is passed to
            // ParcelablesUtils unchanged.
            intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(extraData));
            // The request code is a random integer from 0 to 99, drawn on each call.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent, pendingIntentFlag);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "tuya";
            // -1 means no custom sound, so a newly created channel gets the system default sound.
            int sound = -1;
            // With voice on: while the app is open and either in front or the music volume is not
            // zero, the default channel set above is kept with no custom sound. Otherwise
            // breathing text picks the breathing channel and sound, and any other text picks the
            // temperature channel and sound. With voice off, a separate channel is used.
            if (voice) {
                if (AppFrontBackHelper.getInstance().isOpened() && (AppFrontBackHelper.getInstance().isFront() || GetSysytemVoiceValue.getMusicValueVoice(AppContext.INSTANCE.getAppContext().getApplicationContext()) != 0)) {
                } else {
                    if (content.contains(context.getString(R.string.baby_breath))) {
                        channelId = "firebase_sense_push_1";
                        sound = R.raw.breathing_alert;
                    } else {
                        channelId = "firebase_sense_push_2";
                        sound = R.raw.temperature_alert;
                    }
                }
            } else {
                channelId = "firebase_tuya_push_1";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel's name equals its id. getNotificationChannel creates it, or
                // recreates it with Do Not Disturb bypass.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                if (sound != -1) {
                    Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
                    notificationChannel.setSound(soundUri, audioAttributes);
                }
                getNotificationChannel(notificationManager, notificationChannel);
            }
            // Seconds since the epoch serve as the id, so two alerts in the same second share an
            // id and the later one replaces the earlier.
            int id = (int) (System.currentTimeMillis() / 1000L);
            // Built without a channel in the constructor; setChannelId below supplies it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setContentIntent(pendingIntent)
                    .setChannelId(channelId);
            // A sound set on the builder applies before Android 8.0; later versions use the
            // channel's sound.
            if (sound != -1) {
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
                builder.setSound(uri);
            }
            builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
            Notification notification = builder.build();
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            Log.e(TAG, "sendSuspensionNotification: 悬浮通知框报错", e);
        }
    }

    /**
     * For text containing "Battery Low", returns false if the last such push was less than
     * 86,400,000 ms (24 hours) ago; otherwise it stores the current time and returns true.
     * Example: last push at hour 0 and a new one at hour 3 means it is dropped and the stored time
     * stays; a new one at hour 25 passes and becomes the stored time. Any other text always
     * passes. The time is stored before anything is posted.
     */
    private static boolean checkPushEnable(String content) {
        if (!TextUtils.isEmpty(content) && content.contains("Battery Low")) {
            long lastLowBatteryTime = SPUtils.getLong("PUSH_BATTERY_LOW_LAST_TIME_");
            long currentTime = System.currentTimeMillis();
            // 24 hours
            if ((currentTime - lastLowBatteryTime) < 86400000L) {
                return false;
            } else {
                SPUtils.putLong("PUSH_BATTERY_LOW_LAST_TIME_", currentTime);
            }
        }
        return true;
    }

    /**
     * 发送悬浮通知栏
     *
     * @param title
     * @param content
     */
    public static void sendSuspensionNotification(Context context, String title, String content, boolean isH5, String url, boolean voice) {
        // Same as the seven-argument form, with no extra data.
        sendSuspensionNotification(context, title, content, isH5, url, null, voice);
    }

    /**
     * 发送悬浮通知栏
     *
     * @param title
     * @param content
     */
    public static void sendSuspensionNotification(Context context, String title, String content, boolean isH5, String url, NotificationExtraBean extraData, boolean voice) {
        //唤醒屏幕
        Log.i(TAG, "sendSuspensionNotification: " + title + ":" + content + " : " + url);
        // Wakes the screen as the other senders do. The steps that follow decode the URL, fill the
        // video extras from its query when it uses the scheme tested below, post on a channel
        // picked by voice, and record the id for clearVideoNotification.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getSimpleName());
        wl.acquire(2000);
        wl.release();
        try {
            // The limit checks content and URL joined together, so a URL containing the
            // low-battery text also counts.
            if (!checkPushEnable(content + url)) {
                return;
            }

            Intent intent = new Intent(context, NewHomeActivity.class);
            if (StringUtil.isNotEmpty(url)) {
                // The URL is percent-decoded as UTF-8 before it is parsed.
                url = URLDecoder.decode(url, "utf-8");
                Log.i(TAG, "推送内容：" + url);
                if (url.contains("tuyaSmart")) {
                    // The regex cuts the text from the scheme prefix through the last "?", leaving
                    // the query. Example: for a query devId=abc&ts=1700, the bean gets video
                    // device abc and start and record time 1700. Type 4 is set even when no query
                    // is found.
                    String[] split = url.split("tuyaSmart://.+\\?");
                    // Reuses the caller's bean when one is given, so its type and fields are
                    // overwritten in place.
                    NotificationExtraBean extraBean = extraData == null ? new NotificationExtraBean() : extraData;
                    extraBean.setType(4);
                    if (split.length >= 2) {
                        String realContentPartTmp = split[1];
                        String[] contentPart = realContentPartTmp.split("&");
                        for (String item : contentPart) {
                            // Keys are matched with contains, and devId is tested first. Only the
                            // text between the first "=" and any next "=" is kept.
                            if (item.contains("devId")) {
                                String[] s = item.split("=");
                                if (s.length >= 2) {
                                    extraBean.setVideoDevId(s[1]);
                                }
                            } else if (item.contains("ts")) {
                                String[] s = item.split("=");
                                if (s.length >= 2) {
                                    extraBean.setVideoTimeStart(s[1]);
                                    extraBean.setRecordTime(s[1]);
                                }
                            }
                        }
                    }
                    extraData = extraBean;
                }
            }
            intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(extraData));
            // Opens NewHomeActivity in a new task, or brings its existing task forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent, pendingIntentFlag);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Deletes the channel with the id checked here when it exists, before the current
            // channel is ensured.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
                if (notificationChannels != null) {
                    for (NotificationChannel channel : notificationChannels) {
                        if ("tuya_2".equalsIgnoreCase(channel.getId())) {
                            notificationManager.deleteNotificationChannel("tuya_2");
                        }
                    }
                }
                Log.i(TAG, "sendSuspensionNotification: 删除旧渠道");
            }
            int sound = -1;
            String channelId = "umeng_tuya_push";
            // Unlike the five-argument form, voice here does not look at whether the app is open:
            // breathing text gets the breathing channel and sound, and any other text gets the
            // temperature ones.
            if (voice) {
                if (content.contains(context.getString(R.string.baby_breath))) {
                    channelId = "umeng_sense_push_1";
                    sound = R.raw.breathing_alert;
                } else {
                    channelId = "umeng_sense_push_2";
                    sound = R.raw.temperature_alert;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                if (sound != -1) {
                    Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
                    notificationChannel.setSound(soundUri, audioAttributes);
                }
                getNotificationChannel(notificationManager, notificationChannel);
            }
            // The channel id is passed to the constructor here, and setChannelId repeats it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setContentIntent(pendingIntent)
                    .setChannelId(channelId);

            // 小图标;
            builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
            Notification notification = builder.build();
            int id = (int) (System.currentTimeMillis() / 1000L);
            notificationManager.notify(id, notification);
            // Recorded so that clearVideoNotification can cancel it later.
            videoNotificationIdList.add(id);
        } catch (Exception e) {
            Log.e(TAG, "sendSuspensionNotification: 推送消息锁屏显示提示报错", e);
        }
    }

    /**
     * Ids of posted video notifications. The list grows until clearVideoNotification empties it.
     */
    private static final List<Integer> videoNotificationIdList = new ArrayList<>();

    /**
     * Posts a video-event alert with type 4 extras to NewHomeActivity, on a fixed high-importance
     * channel with no custom sound. extraData must not be null: setType is called on it, and a
     * null value ends in the catch below with nothing posted.
     */
    public static void sendFirebaseTuyaNotification(Context context, String title, String content, NotificationExtraBean extraData) {
        //唤醒屏幕
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getSimpleName());
        wl.acquire(2000);
        wl.release();
        try {
            // 防止低电量通知过多
            if (!checkPushEnable(content)) {
                return;
            }
            // Fixed channel for every alert from this sender.
            String channelId = "firebase_tuya_2";
            extraData.setType(4);
            Intent intent = new Intent(context, NewHomeActivity.class);
            intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(extraData));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent, pendingIntentFlag);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
                if (notificationChannels != null) {
                    for (NotificationChannel channel : notificationChannels) {
                        if ("tuya_2".equalsIgnoreCase(channel.getId())) {
                            notificationManager.deleteNotificationChannel("tuya_2");
                        }
                    }
                }
                Log.i(TAG, "sendSuspensionNotification: 删除旧渠道");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                getNotificationChannel(notificationManager, notificationChannel);
            }
            // Seconds since the epoch serve as the id; two posts in one second replace each other.
            int id = (int) (System.currentTimeMillis() / 1000L);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setContentIntent(pendingIntent)
                    .setChannelId(channelId);
            // 小图标;
            builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
            Notification notification = builder.build();
            notificationManager.notify(id, notification);
            videoNotificationIdList.add(id);
        } catch (Exception e) {
            Log.e(TAG, "sendFirebaseTuyaNotification: 推送消息锁屏显示提示报错", e);
        }
    }

    /**
     * Cancels every recorded id and empties the list; cancelling an id that was already dismissed
     * has no effect.
     */
    public static void clearVideoNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Integer id : videoNotificationIdList) {
            notificationManager.cancel(id);
        }
        videoNotificationIdList.clear();
    }

    /**
     * Makes sure a channel exists. An absent channel is created, with Do Not Disturb bypass when
     * checkDoNotDisturb is true. Otherwise, when that check is true and the given channel object
     * lacks bypass, the stored channel is deleted and created again with bypass, because creating
     * it again with the same id would not change its bypass setting.
     */
    private static void getNotificationChannel(NotificationManager notificationManager, NotificationChannel channel) {
        if (notificationManager.getNotificationChannel(channel.getId()) == null) {
            if (AppModel.getInstance().checkDoNotDisturb(AppContext.INSTANCE.getAppContext())) {
                channel.setBypassDnd(true);
            }
            notificationManager.createNotificationChannel(channel);
        } else if (!channel.canBypassDnd() && AppModel.getInstance().checkDoNotDisturb(AppContext.INSTANCE.getAppContext())) {
            notificationManager.deleteNotificationChannel(channel.getId());
            channel.setBypassDnd(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Same as getNotificationChannel, but through NotificationManagerCompat.
     */
    private static void getNotificationChannelCompact(NotificationManagerCompat notificationManagerCompat, NotificationChannel channel) {
        if (notificationManagerCompat.getNotificationChannel(channel.getId()) == null) {
            if (AppModel.getInstance().checkDoNotDisturb(AppContext.INSTANCE.getAppContext())) {
                channel.setBypassDnd(true);
            }
            notificationManagerCompat.createNotificationChannel(channel);
        } else if (!channel.canBypassDnd() && AppModel.getInstance().checkDoNotDisturb(AppContext.INSTANCE.getAppContext())) {
            notificationManagerCompat.deleteNotificationChannel(channel.getId());
            channel.setBypassDnd(true);
            notificationManagerCompat.createNotificationChannel(channel);
        }
    }

    /**
     * Posts a heads-up alert to NewHomeActivity with no low-battery limit. While the app is open,
     * a plain channel is used; when it is not, a separate with-sound channel plays the breathing
     * or temperature alert. Breathing is chosen when the text contains the localised breathing
     * label. DEFAULT_ALL adds default sound, vibration and lights before Android 8.0.
     */
    public static void sendBabyBleNotification(Context context, String title, String content, NotificationExtraBean extraData) {
        Log.i(TAG, "sendBabyBleNotification: 悬浮通知框 " + title + ":" + content);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getSimpleName());
        wl.acquire(2000);
        wl.release();
        try {
            Intent intent = new Intent(context, NewHomeActivity.class);
            intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(extraData));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent, pendingIntentFlag);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int sound = -1;
            String channelId = "baby_ble_breathing";
            String channelName = "baby_ble_breathing";
            if (content.contains(context.getString(R.string.baby_breath))) {
                if (AppFrontBackHelper.getInstance().isOpened()) {
                    channelId = "baby_ble_breathing";
                } else {
                    // 应用未打开时使用带声音的通道
                    channelId = "baby_ble_breathing_with_sound";
                    sound = R.raw.breathing_alert;
                }
                channelName = "baby_ble_breathing";
            } else {
                if (AppFrontBackHelper.getInstance().isOpened()) {
                    channelId = "baby_ble_other";
                } else {
                    channelId = "baby_ble_other_with_sound";
                    sound = R.raw.temperature_alert;
                }
                channelName = "baby_ble_other";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Names differ from ids: both breathing channels share one name, and both other
                // channels share another.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                if (sound != -1) {
                    Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
                    notificationChannel.setSound(soundUri, audioAttributes);
                }
                getNotificationChannel(notificationManager, notificationChannel);
            }
            int id = (int) (System.currentTimeMillis() / 1000L);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setChannelId(channelId);
            // 小图标;
            builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
            notificationManager.notify(id, builder.build());
        } catch (Exception e) {
            Log.e(TAG, "sendSuspensionNotification: 悬浮通知框报错", e);
        }
    }

    /**
     * The connection notice built most recently, posted under id 2003.
     */
    private Notification babyNotificationSuspend;

    /**
     * 创建高优先级的通知，打断用户，5秒后自动取消
     */
    public void createNotificationForHigh() {
        Log.i(TAG, "createNotificationForHigh: 创建高优先级通知");
        RemoteViews viewExpend;
        // Android 12 and later use a separate text layout. Older versions get a background colour
        // below that follows dark or light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            viewExpend = new RemoteViews(context.getPackageName(), R.layout.layout_notification_collapse_text_s);
        } else {
            viewExpend = new RemoteViews(context.getPackageName(), R.layout.layout_notification_collapse_text);
        }
        String channelId = "suspend_remind";
        String channelName = "suspend_remind";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            channel.enableVibration(false);
            channel.setSound(null, null);
            // The manager may still be null here if buildNotification has not run yet.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notificationManager.createNotificationChannel(channel);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (DarkModeUtils.isDarkMode(context)) {
                viewExpend.setInt(R.id.ll_suspend, "setBackgroundColor", Color.parseColor("#4A4B4D"));
            } else {
                viewExpend.setInt(R.id.ll_suspend, "setBackgroundColor", Color.parseColor("#ffffffff"));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        String title = context.getString(R.string.baby_device_connected);
        builder.setContentTitle(title)
                .setAutoCancel(true)
                .setShowWhen(false)
                .setContent(viewExpend)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        builder.setSmallIcon(R.mipmap.ic_notification_logo);
        builder.setColor(Color.parseColor("#ffffffff"));
        babyNotificationSuspend = builder.build();
        //在notification中嵌入布局
        babyNotificationSuspend.bigContentView = viewExpend;
        // Id 2003 is separate from the ongoing id 2002, so the notice does not replace the status
        // entry.
        notificationManager.notify(2003, babyNotificationSuspend);
        // The timer runs off the main thread and cancels on the main thread after 5 seconds, and
        // errors go to ThrowableLogConsumer. All notices share id 2003, so any pending timer
        // cancels whichever notice is shown at that moment.
        Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (notificationManager != null) {
                    notificationManager.cancel(2003);
                }
            }
        }, new ThrowableLogConsumer(this));
    }

    /**
     * Posts a message alert. If MessageActivity is on top, the tap reopens it with CLEAR_TOP;
     * otherwise the tap opens NewHomeActivity. The extras carry type 2 with the message type and
     * id. Seconds since the epoch serve as both the request code and the notification id.
     */
    public static void sendOperateNotification(Context context, String title, String content, String type, String id) {
        Log.i(TAG, "sendOperateNotification: 显示运营消息弹框");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getSimpleName());
        wl.acquire(2000);
        wl.release();
        Activity currentActivity = AppManager.getInstance().currentActivity();
        Intent intent = new Intent();
        if (!(currentActivity instanceof MessageActivity)) {
            intent.setClass(context, NewHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            intent.setClass(context, currentActivity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        NotificationExtraBean extraBean = new NotificationExtraBean();
        extraBean.setType(2);
        extraBean.setMessageType(type);
        extraBean.setMessageId(id);
        intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(extraBean));
        int mRequestCode = (int) (System.currentTimeMillis() / 1000L);
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, mRequestCode, intent, pendingIntentFlag);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        String channelId = "operate";
        String channelName = "operate";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            getNotificationChannelCompact(notificationManagerCompat, notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(title)
                .setContentText(content)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setChannelId(channelId);
        // 小图标;
        builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
        notificationManagerCompat.notify(mRequestCode, builder.build());
    }

    /**
     * Posts an alert whose tap opens url with ACTION_VIEW in whatever app handles it. It uses high
     * rather than max priority, with no screen wake and no low-battery limit.
     */
    public static void sendUrlNotification(Context context, String title, String content, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        int mRequestCode = (int) (System.currentTimeMillis() / 1000L);
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, mRequestCode, intent, pendingIntentFlag);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        String channelId = "cloud_msg";
        String channelName = "cloud_msg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            getNotificationChannelCompact(notificationManagerCompat, notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(content)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setChannelId(channelId);
        // 小图标;
        builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
        notificationManagerCompat.notify(mRequestCode, builder.build());
    }

    /**
     * Firmware-upgrade alert. When the upgrade screen is on top, the tap reopens it with CLEAR_TOP
     * and passes the device id and type as plain extras; otherwise NewHomeActivity receives type 5
     * extras with the same data.
     */
    public static void sendFirmwareUpgradeNotification(Context context, String title, String content, String deviceId, int deviceType) {
        Log.i(TAG, "sendOperateNotification: 固件升级通知消息, title:" + title + " content:" + content + " deviceId:" + deviceId + " deviceType:" + deviceType);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getSimpleName());
        wl.acquire(2000);
        wl.release();
        Activity currentActivity = AppManager.getInstance().currentActivity();
        Intent intent = new Intent();
        if (!(currentActivity instanceof DeviceFirmwareUpgradeActivity)) {
            intent.setClass(context, NewHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            NotificationExtraBean extraBean = new NotificationExtraBean();
            extraBean.setType(5);
            extraBean.setDeviceType(deviceType);
            extraBean.setDeviceId(deviceId);
            intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(extraBean));
        } else {
            intent.setClass(context, currentActivity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXTRA_DEVICE_ID", deviceId);
            intent.putExtra("EXTRA_DEVICE_TYPE", deviceType);
        }
        // Seconds since the epoch serve as both the request code and the id, so a second upgrade
        // alert in the same second replaces the first.
        int mRequestCode = (int) (System.currentTimeMillis() / 1000L);
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, mRequestCode, intent, pendingIntentFlag);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        String channelId = "firmware_upgrade";
        String channelName = "firmware_upgrade";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            getNotificationChannelCompact(notificationManagerCompat, notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(title)
                .setContentText(content)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setChannelId(channelId);
        // 小图标;
        builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
        notificationManagerCompat.notify(mRequestCode, builder.build());
    }

    /**
     * Plain reminder on a default-importance channel, with no screen wake, no low-battery limit
     * and no priority or vibration defaults; the tap opens NewHomeActivity.
     */
    public static void sendNormalRemindNotification(Context context, String title, String content) {
        Log.i(TAG, "sendNormalRemindNotification: 通知栏 " + title + ":" + content);
        try {
            Intent intent = new Intent(context, NewHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent, pendingIntentFlag);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Default importance, so the reminder makes its sound but does not pop up as a
                // heads-up alert.
                NotificationChannel notificationChannel = new NotificationChannel("sense_u_notification", "Normal Message", NotificationManager.IMPORTANCE_DEFAULT);
                getNotificationChannel(notificationManager, notificationChannel);
            }
            int id = (int) (System.currentTimeMillis() / 1000L);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "sense_u_notification");
            builder.setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setChannelId("sense_u_notification");

            // 小图标;
            builder.setSmallIcon(R.mipmap.ic_notification_logo).setColor(Color.parseColor("#ffffffff"));
            notificationManager.notify(id, builder.build());
        } catch (Exception e) {
            Log.e(TAG, "sendSuspensionNotification: 悬浮通知框报错", e);
        }
    }
}
