/*
 * Shows a web page in the discover tab, with pull-to-refresh, a title-bar back arrow and a system
 * back handler. initView wires the binding: a refresh is allowed only while the page is scrolled
 * to the top, and a pull reloads the page. DiscoverWebViewClient and DiscoverBackCallback each get
 * this fragment so they can read binding, TAG and startUrl. initSyncData then picks the start
 * address and loads it.
 */
package com.dravafen.baby.newhome.discover;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.layout.databinding.FragmentDiscoverBinding;
import com.dravafen.baby.utils.sp.SPUtils;

public class DiscoverFragment extends BaseFragment<FragmentDiscoverBinding> {
    private WebSettings settings;
    //初始 H5地址
    String startUrl;

    @Override
    protected FragmentDiscoverBinding initViewBinding(ViewGroup container) {
        return FragmentDiscoverBinding.inflate(getLayoutInflater(),container,false);
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void initView() {
        binding.commonTitle.tvTitle.setText(getString(R.string.navi_title_discover));
        binding.wvPage.setIScrollListener(scrollY -> binding.srlRefresh.setEnabled(scrollY == 0));
        binding.srlRefresh.setColorSchemeResources(R.color.brand_color);
        binding.srlRefresh.setOnRefreshListener(() -> binding.wvPage.reload());

        settings = binding.wvPage.getSettings();
        //设置 WebViewClient
        binding.wvPage.setWebViewClient(new DiscoverWebViewClient(this));
        binding.commonTitle.imgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.wvPage.canGoBack()){
                    binding.wvPage.goBack();
                }
            }
        });

        // The callback is tied to the view lifecycle owner, so it is removed when the fragment's
        // view is destroyed; it starts out enabled.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new DiscoverBackCallback(this, true));

    }

    @Override
    protected void initSyncData() {
        startUrl = SPUtils.getString("DISCOVER_URL");
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the built-in
        // address.
        if (TextUtils.isEmpty(startUrl)) {
            startUrl = "https://shop.example/collections?utm_source=app-buy&utm_medium=referral&utm_campaign=app-buy&utm_content=en";
        }
        // startUrl is set before loading because DiscoverWebViewClient compares every page address
        // against it.
        binding.wvPage.loadUrl(startUrl);
    }
}
