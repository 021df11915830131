/*
 * Screen listing baby-monitor device rows to bind. Each row is shown only when isExclude returns
 * false for its pair of numbers, and tapping it passes that same pair to selectDevice or learnMore
 * from ChooseDevice2BindBaseActivity. Before selecting, the rows under pair 1 set the shared
 * BabyBindSelectActivity lite flag, so the flag reflects the last such row tapped.
 */
package com.dravafen.baby.activity.choosedevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.ActivityLayoutChooseBabyBinding;
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.baby.widget.RoundRelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class ChooseBaby2BindActivity extends ChooseDevice2BindBaseActivity<ActivityLayoutChooseBabyBinding> {

    /**
     * Launches with a bare Intent that carries no extras, so which rows appear depends only on the
     * isExclude checks in initView.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseBaby2BindActivity.class));
    }

    @Override
    protected ActivityLayoutChooseBabyBinding initViewBinding() {
        // Inflated through getLayoutInflater; the resulting binding gives initView and initEvent
        // their row fields.
        return ActivityLayoutChooseBabyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.add_baby_monitors_title));
        showBack(true);

        // When the lite row is hidden, the shared lite flag is also forced to false, so a true
        // value left over cannot reach a later bind.
        if (!isExclude(1, 102)) {
            binding.llSenseBabyLite.setVisibility(View.VISIBLE);
        } else {
            BabyBindSelectActivity.Companion.setBabyLite(false);
            binding.llSenseBabyLite.setVisibility(View.GONE);
        }

        // rlBaby and rlBaby4 follow the same visible/gone rule with 101 and 103, while llSock
        // below uses group 13 with -1 as the second value.
        if (!isExclude(1, 101)) {
            binding.rlBaby.setVisibility(View.VISIBLE);
        } else {
            binding.rlBaby.setVisibility(View.GONE);
        }
        if (!isExclude(1, 103)) {
            binding.rlBaby4.setVisibility(View.VISIBLE);
        } else {
            binding.rlBaby4.setVisibility(View.GONE);
        }
        if (!isExclude(13,-1)){
            binding.llSock.setVisibility(View.VISIBLE);
        }else {
            binding.llSock.setVisibility(View.GONE);
        }

    }

    @Override
    public void initEvent() {
        // The base handlers are set up first, and this screen's own click handlers are then added
        // on top.
        super.initEvent();
        EventBus.getDefault().register(this);
        ViewUtilKt.onClick(binding.tvBabyLearnMore, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView textView) {
                learnMore(1, 101);
                return null;
            }
        });
        ViewUtilKt.onClick(binding.rlBaby, new Function1<RoundRelativeLayout, Unit>() {
            @Override
            public Unit invoke(RoundRelativeLayout linearLayout) {
                // Cleared before selectDevice so this row binds with the flag false even if the
                // lite row was tapped earlier.
                BabyBindSelectActivity.Companion.setBabyLite(false);
                selectDevice(1, 101);
                return null;
            }
        });
        // Only this click handler leaves the lite flag untouched, so it keeps whatever value the
        // last row or initView set.
        ViewUtilKt.onClick(binding.llSock, new Function1<RoundRelativeLayout, Unit>() {
            @Override
            public Unit invoke(RoundRelativeLayout roundRelativeLayout) {
                // 选中了 baby sock 设备类型
                selectDevice(13, -1);
                return null;
            }
        });
        ViewUtilKt.onClick(binding.llSenseBabyLite, new Function1<RoundRelativeLayout, Unit>() {
            @Override
            public Unit invoke(RoundRelativeLayout linearLayout) {
                // Set to true just before selectDevice(1, 102); this is the only place on this
                // screen that turns the flag on.
                BabyBindSelectActivity.Companion.setBabyLite(true);
                selectDevice(1, 102);
                return null;
            }
        });
        ViewUtilKt.onClick(binding.tvBabyLiteLearnMore, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView textView) {
                learnMore(1, 102);
                return null;
            }
        });
        // 选中了 Baby 4 设备类型
        ViewUtilKt.onClick(binding.rlBaby4, new Function1<RoundRelativeLayout, Unit>() {
            @Override
            public Unit invoke(RoundRelativeLayout linearLayout) {
                BabyBindSelectActivity.Companion.setBabyLite(false);
                selectDevice(1, 103);
                return null;
            }
        });
        // 查看 Baby 4 更多信息
        ViewUtilKt.onClick(binding.tvBaby4LearnMore, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView textView) {
                learnMore(1, 103);
                return null;
            }
        });
    }

}
