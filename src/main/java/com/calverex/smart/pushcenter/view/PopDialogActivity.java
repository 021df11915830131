/*
 * Hosts a short-lived activity that shows one PCenterPopWindow built from the title, content and
 * Media passed in the intent's "bundle" extra, then closes itself.
 */
package com.calverex.smart.pushcenter.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.bean.Media;
import com.calverex.stencil.app.Constant;

public class PopDialogActivity extends Activity {
    Context context;
    /**
     * Counts ticks so that only the first one shows the popup.
     */
    int tick = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_dialog);
        context = this;
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String title = bundle.getString("title");
        String content = bundle.getString("content");
        Media media = (Media)bundle.getSerializable("media");
        Activity foreActivity = Constant.getForeActivity();
        // Inflates with the current foreground activity when there is one, otherwise with this
        // activity.
        View popView = LayoutInflater.from(foreActivity!=null?foreActivity:PopDialogActivity.this)
                .inflate(R.layout.pushcenter_pop_top, null);
        PCenterPopWindow popWindow = new PCenterPopWindow(popView, (Activity) context,title,content,media);

        // Runs for 3000 ms with a 2000 ms interval. The first tick, fired at start, shows the
        // popup, later ticks dismiss it, and onFinish closes the activity.
        CountDownTimer countDownTimer = new CountDownTimer(3000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(tick == 0){
                    tick++;
                    try {
                        popWindow.show();
                    }catch (Exception e){
                        L.e("PopDialogActivity", e.getMessage());
                    }
                }else{
                    popWindow.dismiss();
                }
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Keeps the requested enter animation but replaces the exit animation with none.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, 0);
    }

}
