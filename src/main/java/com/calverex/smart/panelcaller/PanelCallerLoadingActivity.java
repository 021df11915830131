/*
 * Shows a full-screen loading animation and switches it to an error view when a
 * PanelPreLoadErrorEventModel arrives on the SDK event bus. startActivity passes the group and
 * device ids through the intent, and onCreate reads them back, picks a dark or light Lottie file,
 * subscribes to the event bus and registers an application-wide lifecycle callback. The page
 * finishes itself as soon as it is paused, and onDestroy undoes both registrations and clears the
 * static has_pre_loading_showed flag. From the error view the user can go back, open the
 * "panelMore" route for the ids, or retry.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.base.utils.ThingBarUtils;
import com.calverex.smart.panelcaller.event.PanelPreLoadErrorEvent;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;
import com.calverex.smart.panelcaller.utils.MyActivityLifecycleCallbacks;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.panelcaller.utils.RNPanelUtils;
import com.calverex.stencil.base.activity.BaseActivity;

public class PanelCallerLoadingActivity extends BaseActivity implements PanelPreLoadErrorEvent {

  public static final String GROUP_ID = "groupId";
  public static final String DEV_ID = "devId";
  protected Long groupId;
  protected String devId;
  /**
   * Static, so shared by every instance; the code here only ever sets it to false, on pause
   * through the lifecycle callback and in onDestroy.
   */
  public static boolean has_pre_loading_showed = false;
  private MyActivityLifecycleCallbacks callback = null;

  public static void startActivity(Activity context, Long groupId, String devId) {
    Intent intent = new Intent(context, PanelCallerLoadingActivity.class);
    // A null groupId is left out of the intent and onCreate then reads it as 0; an empty devId is
    // left out and reads back as null.
    if (groupId != null) {
      intent.putExtra(GROUP_ID, groupId);
    }
    if (!TextUtils.isEmpty(devId)) {
      intent.putExtra(DEV_ID, devId);
    }
    // SINGLE_TOP makes a launch while this page is already on top reuse that instance without
    // running onCreate again, so the ids it holds are not re-read.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getLongExtra returns a primitive, so groupId holds 0 rather than null when the extra is
    // absent.
    groupId = getIntent().getLongExtra(GROUP_ID, 0L);
    devId = getIntent().getStringExtra(DEV_ID);
    RNLog.i(getPageName(), "onCreate");
    setContentView(R.layout.activity_panel_caller_loading);
    setLayoutParams();
    // 预加载错误回传事件
    ThingSmartSdk.getEventBus().register(this);
    LottieAnimationView animationView = findViewById(R.id.panel_loading_anim_view);
    if (RNPanelUtils.isAppCurrentDark()) {
      animationView.setAnimation("loading_launchpage_dark.json");
    } else {
      animationView.setAnimation("loading_launchpage_light.json");
    }

    // Watching at application level lets the page finish on its own first pause, such as when
    // another activity comes in front, so it does not stay behind the next page.
    callback =
        new MyActivityLifecycleCallbacks() {
          @Override
          public void onActivityPaused(Activity activity) {
            if (activity == PanelCallerLoadingActivity.this) {
              RNLog.i(getPageName(), "one-loading, onActivityPaused PanelCallerLoadingActivity");
              finish();
              PanelCallerLoadingActivity.has_pre_loading_showed = false;
            }
          }
        };
    // The anonymous callback keeps a reference to this activity, which is why onDestroy must
    // unregister it from the Application.
    getApplication().registerActivityLifecycleCallbacks(callback);
  }

  @Override
  public void finish() {
    super.finish();
    RNLog.i(getPageName(), "finish");
  }

  @Override
  protected void onPause() {
    RNLog.i(getPageName(), "onPause");
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    RNLog.i(getPageName(), "onDestroy");
    super.onDestroy();
    ThingSmartSdk.getEventBus().unregister(this);
    has_pre_loading_showed = false;
    if (callback != null) {
      getApplication().unregisterActivityLifecycleCallbacks(callback);
    }
  }

  @Override
  public void onEventMainThread(PanelPreLoadErrorEventModel bean) {
    RNLog.w(getPageName(), "one-loading onEventMainThread showError");
    // 显示预加载错误
    showErrorView(bean);
  }

  /***
   * 展示错误
   */
  public void showErrorView(PanelPreLoadErrorEventModel errorEventModel) {
    // Each call binds all three buttons afresh, so repeated error events simply replace the
    // listeners; the title shows the event model's toString().
    final LinearLayout llErrorLayout = findViewById(R.id.error_container);
    llErrorLayout.setVisibility(View.VISIBLE);
    findViewById(R.id.panel_exception_back).setOnClickListener(v -> onBackPressed());
    findViewById(R.id.panel_exception_edit).setOnClickListener(v -> goToDevDetail(groupId, devId));
    findViewById(R.id.panel_exception_button)
        .setOnClickListener(
            v -> {
              // Asks the caller service to try again, then hides the error container so the
              // loading page is in view again.
              PanelCallerServiceImpl.callRetry();
              // 启动加载提示页面
              llErrorLayout.setVisibility(View.GONE);
            });
    ((TextView) findViewById(R.id.panel_exception_title)).setText(errorEventModel.toString());
  }

  private void goToDevDetail(Long groupId, String devId) {
    RNLog.i(getPageName(), "goToDevDetail groupId=" + groupId + ",devId=" + devId);
    if (groupId != null || !TextUtils.isEmpty(devId)) {
      // Passes the ids under the extra_panel_* keys to the "panelMore" route; devId is stored even
      // when null, and the name is always empty.
      Bundle mBundle = new Bundle();
      if (groupId != null) {
        mBundle.putLong("extra_panel_group_id", groupId);
      }
      mBundle.putString("extra_panel_dev_id", devId);
      mBundle.putString("extra_panel_name", "");
      UrlRouter.execute(UrlRouter.makeBuilder(this, "panelMore").putExtras(mBundle));
    }
  }

  /**
   * 预加载启动页使用主题色作为状态栏颜色
   */
  @Override
  public void initSystemBarColor() {
    ThingBarUtils.setStatusBarColor(
        this, ContextCompat.getColor(this, R.color.thing_theme_color_b1));
  }

  @Override
  protected String getPageName() {
    return "PanelCallerLoadingActivity";
  }

  public void setLayoutParams() {
    // 子类可重写以调整布局尺寸
  }
}
