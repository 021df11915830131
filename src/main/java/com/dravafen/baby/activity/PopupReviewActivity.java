/*
 * Shows a review prompt where the user picks a marketplace through MarketplaceActivity and then
 * opens that marketplace's URL with an ACTION_VIEW intent. onCreate binds the views, sends clicks
 * from the select row, confirm button and close icon through onClick to onViewClicked, and sizes
 * the rl_update container to the screen. onActivityResult stores the returned name and URL, shows
 * the name and restyles the confirm button. Confirm acts only once marketUrl is non-empty.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.utils.DensityUtil;
import com.dravafen.baby.utils.ScreenWith;
import com.dravafen.baby.utils.str.StringUtil;

/**
 *
 * 弹窗评论相关
 */
public class PopupReviewActivity extends BaseActivity implements View.OnClickListener {

    TextView tvMarketplace;
    RelativeLayout rlSelect;
    TextView tvConfirm;
    RelativeLayout rl_update;

    ImageView ivClose;
    private String marketName, marketUrl;


    public static void start(Context context) {
        Intent starter = new Intent(context, PopupReviewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_review);

        tvMarketplace = findViewById(R.id.tv_marketplace);
        rlSelect = findViewById(R.id.rl_select);
        tvConfirm = findViewById(R.id.tv_confirm);
        rl_update = findViewById(R.id.rl_update);
        ivClose = findViewById(R.id.iv_close);

        rlSelect.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Sets rl_update to the full screen width and to the screen height minus 40 dp converted
        // to pixels; requestLayout applies the changed params.
        ViewGroup.LayoutParams layoutParams;

        layoutParams = rl_update.getLayoutParams();
        layoutParams.width = ScreenWith.getScreenWith(this);
        layoutParams.height = ScreenWith.getScreenHight(this) - DensityUtil.dip2px(this, 40.0F);
        rl_update.requestLayout();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.rl_select:
                // Uses the default request code 1; onActivityResult checks neither the request
                // code nor the result code.
                MarketplaceActivity.startForResult(this);
                break;

            case R.id.tv_confirm:
                // Without a chosen URL, confirm only logs and the prompt stays open. This happens
                // before any selection, or after a result whose url extra was empty.
                if (!StringUtil.isEmpty(marketUrl)) {
                    Intent intent = new Intent();
                    // The system resolves which app opens the URL, and the prompt closes once that
                    // activity has been started.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(marketUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                    finish();
                } else {
                    Log.i(TAG, "onViewClicked: marketUrl 为空");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data is null when the picker is left without setting a result, for example by pressing
        // back, so the earlier choice is kept.
        if (data == null) {
            return;
        }

        // Both fields are overwritten before the empty check. An incomplete result therefore
        // clears the earlier URL, while the label keeps showing the old name.
        marketName = data.getStringExtra("name");
        marketUrl = data.getStringExtra("url");

        if (StringUtil.isEmpty(marketName) || StringUtil.isEmpty(marketUrl)) {
            return;
        }
        tvMarketplace.setText(marketName);
        tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_blue_corner_20_dp));
    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }
}
