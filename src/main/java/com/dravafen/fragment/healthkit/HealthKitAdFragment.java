/*
 * Shows the advertisement held by the common request object: its description as the page body and
 * its title in the common title bar, with the title bar's save button hidden. The item reference
 * is taken when the fragment object is constructed, before any view exists. The two view methods
 * only read it.
 */
package com.dravafen.fragment.healthkit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.health.AdvertisementItem;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.CommonTitleFragment;

/**
 * The ad that the my-page's ad row shows, opened from it: its title and its description.
 */
public class HealthKitAdFragment extends CommonTitleFragment {

    private final AdvertisementItem mAdvertisementItem = RequestManager.getInstance().getmCommonReq().getmAdvertisementItem();

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        TextView tv_des = new TextView(getActivity());
        // With no advertisement loaded, the body and title stay empty instead of failing.
        if (mAdvertisementItem != null) {
            tv_des.setText(mAdvertisementItem.getDes());
        }
        return tv_des;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(R.layout.title_common, null);
        ImageView arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new View.OnClickListener() {
            // The back arrow goes through the host's back handling. The cast requires the host to
            // be a DravaFenCommonTabActivity.
            @Override
            public void onClick(View v) {
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            }
        });
        if (mAdvertisementItem != null) {
            ((TextView) maintitle.findViewById(R.id.tv_title)).setText(mAdvertisementItem.getTitle());
        }
        maintitle.findViewById(R.id.save).setVisibility(View.GONE);
        return maintitle;
    }
}
