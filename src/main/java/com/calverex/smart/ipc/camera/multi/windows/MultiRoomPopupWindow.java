/*
 * A full-screen popup that slides a room list down from the top over a dimming background and
 * reports the room the user picks. The list's first row means all cameras and is passed on as a
 * null room; the remaining rows follow the rooms in order. The adapter holds the current selection
 * and shows a check mark on it. The list is sized to between three and six rows, and opening and
 * closing both animate the list's offset and the background's alpha together. dismiss only starts
 * the closing animation, which calls PopupWindow's dismiss when it ends, while destroy closes the
 * window at once.
 */
package com.calverex.smart.ipc.camera.multi.windows;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class MultiRoomPopupWindow extends PopupWindow {
    private static final String TAG = "MultiRoomPopupWindow";
    public static final int ANIM_TIME = 300;
    public static final int PAGE_MAX_SIZE = 6;
    public static final int PAGE_MIN_SIZE = 3;

    private View viewBg;
    private RecyclerView rvMain;
    private int rvHeight;
    private RoomItemAdapter mRoomItemAdapter;
    private List<RoomBean> mRooms;
    private int itemHeight;
    private ValueAnimator mValueAnimator;
    private OnItemClickListener onItemClickListener;

    public MultiRoomPopupWindow(Context context, List<RoomBean> rooms, OnItemClickListener onItemClickListener) {
        this.mRooms = rooms;
        this.onItemClickListener = onItemClickListener;
        itemHeight = (int) context.getResources().getDimension(R.dimen.thing_dp_54);
        int itemSize = rooms == null ? 0 : rooms.size();
        // Clamps the visible row count: no rooms still give 3 rows of height, and 10 rooms give 6.
        itemSize =Math.min(Math.max(itemSize,PAGE_MIN_SIZE),PAGE_MAX_SIZE);
        rvHeight = itemSize * itemHeight;
        View contentView = LayoutInflater.from(context).inflate(R.layout.multi_room_popup_window, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
        findView(contentView);
        initView(context);
    }

    public void show(RoomBean roomBean,View parent) {
        // Sets the checked row before the list is shown and bound.
        mRoomItemAdapter.show(roomBean);
        showAtLocation(parent,Gravity.NO_GRAVITY,0,0);
        doAnim(true);
        // A scroll happens only when the room is found in the list.
        int position = mRooms == null ? -1 : mRooms.indexOf(roomBean);

        if (position != -1) {
            final List<RoomBean> roomList = mRooms;
            final int roomIndex = position;
            // Posted so the scroll runs on a later pass of the UI thread, after showAtLocation has
            // attached the view.
            rvMain.post(new Runnable() {
                @Override
                public void run() {
                    // Adapter rows are shifted by one. Scrolling to the row PAGE_MAX_SIZE - 1 past
                    // the room's index keeps the selected room on screen. The value is capped at
                    // roomList.size(), which is the last adapter row. Example: room index 10 of 20
                    // scrolls to row 15.
                    int itemPosition = Math.min(roomIndex + PAGE_MAX_SIZE - 1,roomList.size());
                    rvMain.scrollToPosition(itemPosition);
                }
            });
        }
    }

    private void findView(View contentView) {
        viewBg = contentView.findViewById(R.id.view_bg);
        rvMain = contentView.findViewById(R.id.rv_main);
    }

    private void initView(Context context) {
        mRoomItemAdapter = new RoomItemAdapter(context,mRooms, onItemClickListener);
        rvMain.setLayoutManager(new LinearLayoutManager(context));
        rvMain.setAdapter(mRoomItemAdapter);
        // Starts hidden above its own height, so the opening animation slides it from -rvHeight
        // down to 0.
        rvMain.setTranslationY(-rvHeight);
        viewBg.setOnClickListener(view -> dismiss());
        ViewGroup.LayoutParams layoutParams = rvMain.getLayoutParams();
        // The height is fixed to the clamped row count, so with more than six rooms the list
        // scrolls inside it.
        layoutParams.height = rvHeight;
        rvMain.setLayoutParams(layoutParams);
    }

    /**
     * Closes without animation by calling PopupWindow's dismiss directly.
     */
    public void destroy() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Overridden so that every dismiss, including a tap on the background, animates out first.
        doAnim(false);
    }

    private void doAnim(boolean isOpen) {
        // Stops a running animation; the new one starts from the current offset, so reversing
        // mid-way continues from where the list is.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofInt((int) rvMain.getTranslationY(),isOpen ? 0 : -rvHeight);
        mValueAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            rvMain.setTranslationY(value);
            // The alpha follows the slide. Example: with rvHeight 324, a value of -162 gives (324
            // - 162) / 324 = 0.5, so 0 is fully opaque and -rvHeight is fully transparent.
            float alpha = (rvHeight + value) * 1.0f / rvHeight;
            L.d(TAG, "onAnimationUpdate: value: " + value +" alpha: " + alpha);
            viewBg.setAlpha(alpha);
        });
        if (!isOpen) {
            // Only the closing animation ends the window. It calls PopupWindow's own dismiss,
            // because the overridden one would start the animation again.
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    MultiRoomPopupWindow.super.dismiss();
                }
            });
        }
        mValueAnimator.setDuration(ANIM_TIME);
        mValueAnimator.start();
    }

    /**
     * Adapter row 0 is the all-cameras row, and row n shows mRooms element n - 1.
     */
    static class RoomItemAdapter extends RecyclerView.Adapter<RoomItemAdapter.ViewHolder> {
        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivChecked;
            TextView tvName;
            public ViewHolder(View itemView) {
                super(itemView);
                ivChecked = itemView.findViewById(R.id.iv_checked);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }

        private final Context mContext;
        private final List<RoomBean> mRooms;
        private final OnItemClickListener onItemClickListener;
        /**
         * Null means the all-cameras row is checked.
         */
        private RoomBean curRoomBean;

        public RoomItemAdapter(Context context, List<RoomBean> rooms, OnItemClickListener listener) {
            mContext = context;
            mRooms = rooms;
            this.onItemClickListener = listener;
        }

        public void show(RoomBean roomBean) {
            this.curRoomBean = roomBean;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.multi_room_item_layout,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final RoomBean roomBean;
            if (position == 0) {
                // All cameras
                roomBean = null;
                holder.ivChecked.setVisibility(curRoomBean == null ? View.VISIBLE : View.INVISIBLE);
                holder.tvName.setText(mContext.getString(R.string.ipc_multi_view_all_cam));
            } else {
                roomBean = mRooms.get(position - 1);
                // Compared by reference, so the room passed to show must be the same object as the
                // list element for it to be checked.
                holder.ivChecked.setVisibility(roomBean == curRoomBean ? View.VISIBLE : View.INVISIBLE);
                holder.tvName.setText(roomBean.getName());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener receives null for the all-cameras row; the popup itself
                        // stays open.
                        onItemClickListener.onItemClick(roomBean);
                    }
                    curRoomBean = roomBean;
                    // Rebinds every row so the check mark moves to the clicked one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra row for all cameras; a null room list shows only that row.
            return mRooms != null ? (1 + mRooms.size()) : 1;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(RoomBean roomBean);
    }
}
