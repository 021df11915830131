/*
 * Shows one welcome page, with the background chosen by the "keypos" argument; on the second page
 * a start button initialises storage for the current account and then opens the main activity. The
 * click registers mInitStackListener with RequestManager before calling DataManager.initStack, and
 * a false return from initStack is routed to checkFail. Success and failure both remove the
 * listener and move on, and onDetach also removes it.
 */
package com.dravafen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dravafen.baby.R;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.ScreenConfig;

public class WelcomeFragment extends Fragment {

    /**
     * Backgrounds indexed by page position, so the keypos argument must be 0 or 1.
     */
    public static final int[] Ids = {R.drawable.ic_welcome1, R.drawable.ic_welcome2};
    public static final String Key_pos = "keypos";
    private Button bt_start_use;
    private DataManager mDataBaseManager = DataManager.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_welcome, container, false);
        bt_start_use = (Button) view.findViewById(R.id.bt_start_use);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key defaults to page 0, which hides the button.
            int pos = bundle.getInt(Key_pos, 0);
            view.setBackgroundResource(Ids[pos]);
            if (pos == 1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bt_start_use.getLayoutParams();
                // Places the button a ninth of the screen height above the bottom, e.g. 1920 / 9 =
                // 213 px with integer division.
                lp.bottomMargin = ScreenConfig.ScreenH / 9;
                bt_start_use.setLayoutParams(lp);
                bt_start_use.setVisibility(View.VISIBLE);
                bt_start_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabled first, so further taps cannot start a second initialisation.
                        bt_start_use.setEnabled(false);
                        // Registered before initStack runs, so the listener is in place to receive
                        // the result.
                        RequestManager.getInstance().addInitStack(mInitStackListener);
                        if (!mDataBaseManager.initStack(RequestManager.getInstance().
                                getmAccountReq().getAccount().getUid())) {
                            mInitStackListener.checkFail();
                        }
                    }
                });
            } else {
                bt_start_use.setVisibility(View.GONE);
            }
        } else {
            bt_start_use.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Success and failure are handled the same way: unregister, then leave for the main activity.
     */
    private CommonReq.InitStackListener mInitStackListener = new CommonReq.InitStackListener() {
        @Override
        public void checkSuccess() {
            RequestManager.getInstance().removeInitStack();
            ActivityProxy.moveToMainActivity(getActivity());
        }

        @Override
        public void checkFail() {
            RequestManager.getInstance().removeInitStack();
            ActivityProxy.moveToMainActivity(getActivity());
        }
    };

    /**
     * Unregisters on detach, so the listener does not stay registered after the fragment leaves
     * its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        RequestManager.getInstance().removeInitStack();
    }
}
