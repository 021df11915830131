/*
 * Screen that shares the home's devices by email and lists the users they are shared with; a row's
 * delete button is revealed by a left swipe. onCreate calls getShareUsers, whose ShareListCallback
 * fills devList with device ids. Its ShareUsersCallback then fills mAdapterItems and installs a
 * fresh MyAdapter. The share button calls shareTuyaDevice, whose result goes to
 * ShareDeviceCallback, and a delete tap calls removeMember, whose result goes to
 * RemoveShareCallback. Each of those successes runs getShareUsers again to reload. The callbacks
 * reach devList, mAdapterItems, mAdapter, clickListener and binding through their owner reference,
 * and every Log.i goes through LogAspect.logAround with a closure that calls a static log helper
 * here.
 */
package com.dravafen.baby.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivitySharedVideoBinding;
import com.dravafen.baby.sharepreference.SpTuya;
import com.dravafen.baby.utils.StringUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DravafenVideoSharedActivity extends BaseActivity {
    /**
     * Static join point descriptions, one for each logged call site. They are built once by the
     * static initializer and handed to Factory.makeJP each time the matching message is logged.
     */
    private static JoinPoint.StaticPart deleteClickLogPart;
    private static JoinPoint.StaticPart shareClickLogPart;
    private static JoinPoint.StaticPart emptyShareLogPart;

    /**
     * Set in onCreate. The callbacks read binding.etEmail and binding.lvContent, so they rely on
     * onCreate having run.
     */
    ActivitySharedVideoBinding binding;
    /**
     * Rows of the shared-user list, indexed by the position kept in each delete button's tag.
     * ShareListCallback clears it and ShareUsersCallback appends to it. MyAdapter holds this same
     * list object, so changes show once notifyDataSetChanged is called.
     */
    final List<AdapterItem> mAdapterItems = new ArrayList<>();

    static {
        initLogParts();
    }

    // Join points for the Log.i calls that are routed through LogAspect
    private static void initLogParts() {
        Factory factory = new Factory("DravafenVideoSharedActivity.java", DravafenVideoSharedActivity.class);
        deleteClickLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 84);
        shareClickLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 67);
        emptyShareLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 78);
    }

    /**
     * Opens this screen from any Context with no extras; the home id is read from SpTuya when data
     * is loaded.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, DravafenVideoSharedActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Null until the first successful shared-user load, which is why ShareListCallback checks it
     * before notifying.
     */
    MyAdapter mAdapter;
    /**
     * Delete listener shared by all rows. It is assigned in onCreate, and ShareUsersCallback hands
     * it to each new MyAdapter.
     */
    View.OnClickListener clickListener;
    /**
     * Ids of the home's devices whose product category is "sp". The share button sends a request
     * only when this list is non-empty.
     */
    final List<String> devList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySharedVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showBack(true);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.share_devices));

        // Starts the load chain: home details, then shared users, which fills the list.
        getShareUsers();

        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String tag = TAG;
                    // Packs owner, tag, message and join point into the state slots that
                    // ShareClickLogClosure.run reads back by index 0 to 3; the order must match
                    // the casts there.
                    JoinPoint point = Factory.makeJP(shareClickLogPart, DravafenVideoSharedActivity.this, null, tag,
                            "onClick: 点击分享");
                    Object[] state = {DravafenVideoSharedActivity.this, tag, "onClick: 点击分享", point};
                    // Whether the closure runs is up to LogAspect; the boxed int it returns is
                    // unboxed and dropped.
                    Conversions.intValue(LogAspect.aspectOf().logAround(new ShareClickLogClosure(state)
                            .linkClosureAndJoinPoint(4096)));

                    String shareEmail = binding.etEmail.getText().toString();
                    // Validation comes after the log and before startLoading, so a bad email shows
                    // an error and leaves no spinner to clear.
                    if (!StringUtil.isEmail(shareEmail)) {
                        showErrorMsg(getString(R.string.please_enter_email));
                        return;
                    }

                    // Loading starts before the branch, so the empty branch must stop it itself;
                    // the share branch leaves that to ShareDeviceCallback.
                    startLoading(getResources().getString(R.string.sending));
                    if (devList.size() > 0) {
                        // The email is trimmed here, after isEmail has checked the untrimmed text.
                        shareTuyaDevice(shareEmail.trim());
                    } else {
                        // With no shareable devices, nothing is sent and the case is only logged.
                        String emptyTag = TAG;
                        JoinPoint emptyPoint = Factory.makeJP(emptyShareLogPart, DravafenVideoSharedActivity.this, null,
                                emptyTag, "onCreate: 可分享设备为空，无法分享");
                        Object[] emptyState = {DravafenVideoSharedActivity.this, emptyTag,
                                "onCreate: 可分享设备为空，无法分享", emptyPoint};
                        Conversions.intValue(LogAspect.aspectOf().logAround(new EmptyShareLogClosure(emptyState)
                                .linkClosureAndJoinPoint(4096)));
                        stopLoading();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        });

        // Each row's delete button calls this listener. The row comes from the Integer tag set in
        // getView and is resolved against the current mAdapterItems.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String tag = TAG;
                    JoinPoint point = Factory.makeJP(deleteClickLogPart, DravafenVideoSharedActivity.this, null, tag,
                            "onClick: 点击分享设备删除按钮");
                    Object[] state = {DravafenVideoSharedActivity.this, tag, "onClick: 点击分享设备删除按钮", point};
                    Conversions.intValue(LogAspect.aspectOf().logAround(new DeleteClickLogClosure(state)
                            .linkClosureAndJoinPoint(4096)));
                    // Loading stays on until RemoveShareCallback stops it on success or error.
                    startLoading();
                    // Unboxes the tag set by getView; a view with no tag would throw
                    // NullPointerException here.
                    int positon = (Integer) v.getTag();
                    AdapterItem item = mAdapterItems.get(positon);
                    removeMember(item.memberId);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        };
    }

    /**
     * Called by the closures when the advice proceeds. Owner and point are passed in but only tag
     * and msg reach Log.i, whose return value is handed back.
     */
    static final int logShareClick(DravafenVideoSharedActivity owner, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logEmptyShare(DravafenVideoSharedActivity owner, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logDeleteClick(DravafenVideoSharedActivity owner, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    private void shareTuyaDevice(String shareEmail) {
        // Shares every id in devList with the email under the stored home id, passing devList
        // itself. The outcome arrives in ShareDeviceCallback.
        ThingHomeSdk.getDeviceShareInstance().addShareWithHomeId(SpTuya.getInstance().getHomeId(), "1", shareEmail, devList, new ShareDeviceCallback(this));
    }

    private void removeMember(long memberId) {
        // memberId comes from the AdapterItem of the tapped row.
        ThingHomeSdk.getDeviceShareInstance().removeUserShare(memberId, new RemoveShareCallback(this));
    }

    /**
     * Package-visible so the callbacks can reload after a share or removal; ShareListCallback
     * clears both lists before refilling them.
     */
    final void getShareUsers() {
        ThingHomeSdk.newHomeInstance(SpTuya.getInstance().getHomeId())
                .getHomeDetail(new ShareListCallback(this));
    }

    // Rethrows the aspect's checked throwables without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * View references kept in each row's tag so a recycled row skips the findViewById lookups.
     */
    static class ItemHolder {
        public TextView tv_title;
        public TextView tv_delete;
        public ImageView imgv_divider;
    }

    /**
     * One shared user: the text shown in the row, filled from the SDK user name, and the member id
     * used to remove the share.
     */
    static class AdapterItem {
        public String email;
        public long memberId;


        public AdapterItem(String email, long memberId) {
            this.email = email;
            this.memberId = memberId;
        }
    }

    /**
     * Holds the activity's list by reference, so it sees every clear and add. Callers must call
     * notifyDataSetChanged after changing that list.
     */
    static class MyAdapter extends BaseAdapter {
        private final List<AdapterItem> mAdapterItems;
        private final View.OnClickListener clickListener;
        private final Context context;

        public MyAdapter(List<AdapterItem> items, View.OnClickListener clickListener, Context context) {
            mAdapterItems = items;
            this.clickListener = clickListener;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mAdapterItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mAdapterItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift when rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_shared_video, parent, false);

                itemHolder = new ItemHolder();
                itemHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                // The title field is bound to the tv_date view of this layout.
                itemHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_date);
                itemHolder.imgv_divider = (ImageView) convertView.findViewById(R.id.imgv_divider);

                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            AdapterItem item = mAdapterItems.get(position);

            itemHolder.tv_title.setText(item.email);
            // Tags are set again on every bind because a recycled view still carries its previous
            // position. The delete listener reads it back.
            itemHolder.tv_title.setTag(position);
            itemHolder.tv_delete.setTag(position);
            itemHolder.tv_delete.setOnClickListener(clickListener);

            // Hides the divider under the last row only; with 3 items, position 2 hides it while 0
            // and 1 show it.
            if (position == mAdapterItems.size() - 1) {
                itemHolder.imgv_divider.setVisibility(View.GONE);
            } else {
                itemHolder.imgv_divider.setVisibility(View.VISIBLE);
            }

            // A new touch listener is set on every bind. It compares the down and last move x to
            // show or hide the delete button.
            itemHolder.tv_title.setOnTouchListener(new View.OnTouchListener() {
                float posX = 0;//记录点下时坐标
                float posY = 0;
                float curPosX = 0;//记录滑动时坐标
                float curPosY = 0;
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Down at x=100 and a last move at x=60 give curPosX - posX = -40, more than 1
                    // pixel left, so delete is shown. A last move at x=140 gives +40 and hides it.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            posX = motionEvent.getX();
                            posY = motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            curPosX = motionEvent.getX();
                            curPosY = motionEvent.getY();
                            break;

                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:

                            //当向左滑动时
                            if (curPosX - posX < 0
                                    && (Math.abs(posX - curPosX) > 1)) {
                               itemHolder.tv_delete.setVisibility(View.VISIBLE);
                            }
                            //当向右滑动时
                            else if (curPosX - posX > 0
                                    && (Math.abs(curPosX - posX) > 1)) {
                                itemHolder.tv_delete.setVisibility(View.GONE);
                            }
                            //当向下滑动时
                            if (curPosY - posY > 0
                                    && (Math.abs(curPosY - posY) > 25)) {
                            }
                            //当向上滑动时
                            else if (curPosY - posY < 0
                                    && (Math.abs(curPosY - posY) > 25)) {
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning true consumes every touch event on the title, so these events
                    // produce no click on it.
                    return true;
                }

            });
            return convertView;
        }
    }

}
