/*
 * Binds one chip per ChildBean. A child whose selected value is 0 shows as a gray chip with the
 * upper-cased first letter of its nickname. Any other value shows a blue chip with the nickname
 * cut to 11 characters. setChildBeans swaps the list without notifying, and taps go by bound
 * position to an optional OnItemClickListener.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.layout.databinding.ItemChildInHomeTitleBinding;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.baby.widget.badgeview.BGABadgeViewUtil;

import java.util.List;

import kotlin.text.StringsKt;

public class ChildTitleAdapter extends RecyclerView.Adapter<VH> {
    private List<ChildBean> childBeans;
    /**
     * Optional; while it is null, taps on chips are ignored.
     */
    private ChildTitleAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(ChildTitleAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ChildBean> getChildBeans() {
        return childBeans;
    }

    public ChildTitleAdapter(List<ChildBean> childBeans) {
        this.childBeans = childBeans;
    }

    /**
     * Replaces the reference only; the caller must call a notify method afterwards so the
     * RecyclerView rebinds.
     */
    public void setChildBeans(List<ChildBean> childBeans) {
        this.childBeans = childBeans;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChildInHomeTitleBinding binding = ItemChildInHomeTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        TextView tvChild = holder.binding.tvChild;
        ChildBean childBean = childBeans.get(position);
        Context context = holder.binding.getRoot().getContext();

        if (childBean.getSelected() == 0) {
            // Needs a non-null, non-empty nickname: Kotlin's first() throws NoSuchElementException
            // on an empty string.
            tvChild.setText(String.valueOf(StringsKt.first(childBean.getNickname().toUpperCase())));
            tvChild.setTextColor(ContextCompat.getColor(context, R.color.title_3));
            tvChild.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_all_gray));
            tvChild.setPadding(BGABadgeViewUtil.dp2px(context, 4), BGABadgeViewUtil.dp2px(context, 4), BGABadgeViewUtil.dp2px(context, 4), BGABadgeViewUtil.dp2px(context, 4));
        } else {
            String text = childBean.getNickname();
            // Names longer than 11 characters are cut. A 14-character nickname shows its first 11
            // characters plus "...", 14 in total; 11 or fewer show unchanged.
            if (!TextUtils.isEmpty(text) && text.length() > 11) {
                text = text.substring(0, 11) + "...";
            }
            tvChild.setText(text);
            tvChild.setTextColor(ContextCompat.getColor(context, R.color.title_2));
            tvChild.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_all_blue));
            tvChild.setPadding(BGABadgeViewUtil.dp2px(context, 12), BGABadgeViewUtil.dp2px(context, 4), BGABadgeViewUtil.dp2px(context, 12), BGABadgeViewUtil.dp2px(context, 4));
        }
        // Posted so it runs after layout, once the measured height is known; a minimum width equal
        // to the height keeps a one-letter chip at least as wide as it is tall.
        tvChild.post(() -> tvChild.setMinWidth(tvChild.getMeasuredHeight()));

        ViewUtilKt.onClick(tvChild, it -> {
            if (listener != null) {
                // Reports the position this holder was bound with, not one looked up at tap time.
                listener.onItemClick(position);
            }
            return null;
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return childBeans == null ? 0 : childBeans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
