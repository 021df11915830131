/*
 * Holds typed references to the views of the item_scale_record_history layout, whose root is a
 * LeftSlideView, so a list row can show a date, a time, and weight, height and head-circumference
 * values with their unit labels without repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each child id in turn and then either builds the holder or throws. The root
 * is exposed twice: privately as rootView and publicly as leftDelete.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.LeftSlideView;

public final class ItemScaleRecordHistoryBinding implements ViewBinding
{

    /**
     * 根view for this layout
     */
    private final LeftSlideView rootView;
    /**
     * 选中删除
     * ImageView
     */
    public final ImageView ivCheck;
    /**
     * 侧滑删除
     * LeftSlideView
     */
    public final LeftSlideView leftDelete;
    /**
     * 内容布局
     * ConstraintLayout
     */
    public final ConstraintLayout llContent;
    /**
     * 头围布局
     * LinearLayoutCompat
     */
    public final LinearLayoutCompat llHc;
    /**
     * 身高布局
     * LinearLayoutCompat
     */
    public final LinearLayoutCompat llHeight;
    /**
     * 体重布局
     * LinearLayoutCompat
     */
    public final LinearLayoutCompat llWeight;
    /**
     * 日期
     * TextView
     */
    public final TextView tvDate;
    /**
     * 删除
     * TextView
     */
    public final TextView tvDelete;
    /**
     * 头围
     * TextView
     */
    public final TextView tvHc;
    /**
     * 头围单位
     * TextView
     */
    public final TextView tvHcUnit;
    /**
     * 身高
     * TextView
     */
    public final TextView tvHeight;
    /**
     * 身高单位
     * TextView
     */
    public final TextView tvHeightUnit;
    /**
     * 时间
     * TextView
     */
    public final TextView tvTime;
    /**
     * 体重
     * TextView
     */
    public final TextView tvWeight;
    /**
     * 体重单位
     * TextView
     */
    public final TextView tvWeightUnit;
    /**
     * 选中删除背景
     * View
     */
    public final View viewBg;

    /**
     * Private so that instances come only from bind, which null-checks each looked-up view before
     * calling it. The arguments are stored as given, and rootView and leftDelete receive the same
     * object.
     */
    private ItemScaleRecordHistoryBinding(@NonNull LeftSlideView rootView,
                                          @NonNull ImageView ivCheck,
                                          @NonNull LeftSlideView leftDelete,
                                          @NonNull ConstraintLayout llContent,
                                          @NonNull LinearLayoutCompat llHc,
                                          @NonNull LinearLayoutCompat llHeight,
                                          @NonNull LinearLayoutCompat llWeight,
                                          @NonNull TextView tvDate,
                                          @NonNull TextView tvDelete,
                                          @NonNull TextView tvHc,
                                          @NonNull TextView tvHcUnit,
                                          @NonNull TextView tvHeight,
                                          @NonNull TextView tvHeightUnit,
                                          @NonNull TextView tvTime,
                                          @NonNull TextView tvWeight,
                                          @NonNull TextView tvWeightUnit,
                                          @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.leftDelete = leftDelete;
        this.llContent = llContent;
        this.llHc = llHc;
        this.llHeight = llHeight;
        this.llWeight = llWeight;
        this.tvDate = tvDate;
        this.tvDelete = tvDelete;
        this.tvHc = tvHc;
        this.tvHcUnit = tvHcUnit;
        this.tvHeight = tvHeight;
        this.tvHeightUnit = tvHeightUnit;
        this.tvTime = tvTime;
        this.tvWeight = tvWeight;
        this.tvWeightUnit = tvWeightUnit;
        this.viewBg = viewBg;
    }

    /**
     * Returns the LeftSlideView root, narrowing the View type declared by ViewBinding; it is the
     * same instance as leftDelete.
     */
    @Override
    @NonNull
    public LeftSlideView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes get no parent to resolve against
     * and the root is not attached; the caller adds it to a hierarchy later.
     */
    @NonNull
    public static ItemScaleRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout params and always with attachToRoot false,
     * then attaches by hand. This way the value handed to bind is the layout root, not the parent
     * that an attaching inflate would return. When attachToParent is true, parent must be non-null
     * or addView throws a NullPointerException.
     */
    @NonNull
    public static ItemScaleRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_scale_record_history, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemScaleRecordHistoryBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress; each step sets it before searching, so after a
        // break it names the view that was missing.
        int id;
        // A failed lookup breaks out of this block, skips the return and falls through to the
        // exception below. The lookups run in a fixed order, so only the first missing id is
        // reported.
        missingId:
        {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            // The root itself serves as leftDelete, so it needs no lookup and no null check. The
            // cast throws ClassCastException if the layout root is not a LeftSlideView, but only
            // once iv_check has been found.
            LeftSlideView leftDelete = (LeftSlideView) rootView;

            id = R.id.ll_content;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_hc;
            LinearLayoutCompat llHc = ViewBindings.findChildViewById(rootView, id);
            if (llHc == null) {
                break missingId;
            }

            id = R.id.ll_height;
            LinearLayoutCompat llHeight = ViewBindings.findChildViewById(rootView, id);
            if (llHeight == null) {
                break missingId;
            }

            id = R.id.ll_weight;
            LinearLayoutCompat llWeight = ViewBindings.findChildViewById(rootView, id);
            if (llWeight == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_hc;
            TextView tvHc = ViewBindings.findChildViewById(rootView, id);
            if (tvHc == null) {
                break missingId;
            }

            id = R.id.tv_hc_unit;
            TextView tvHcUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHcUnit == null) {
                break missingId;
            }

            id = R.id.tv_height;
            TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tv_height_unit;
            TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHeightUnit == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.tv_weight_unit;
            TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again for the rootView
            // argument, the same object as leftDelete.
            return new ItemScaleRecordHistoryBinding((LeftSlideView) rootView, ivCheck, leftDelete,
                    llContent, llHc, llHeight, llWeight, tvDate, tvDelete, tvHc, tvHcUnit,
                    tvHeight, tvHeightUnit, tvTime, tvWeight, tvWeightUnit, viewBg);
        }
        // Example: if iv_check and ll_content exist but ll_hc does not, id still equals
        // R.id.ll_hc, and getResourceName returns its name in package:type/entry form, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException, so inflating a layout
        // that lacks a child fails here at bind time rather than later at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
