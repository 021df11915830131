/*
 * Shows a fixed, flat list of review marketplaces, each parent row followed by its regional child
 * rows, and hands the chosen entry back to the caller as an activity result. onCreate fills
 * marketPlaceBeanList through initData, then initView attaches an adapter over that same list and
 * wires the click handler. Tapping a parent flips the open flag on every row with that name and
 * refreshes the adapter. Tapping a child, or one of the two parents with no children, goes through
 * backUrl, which puts a display name and URL in the result intent and finishes.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravafen.baby.R;
import com.dravafen.baby.adapter.MarketPlaceListAdapter;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.MarketPlaceBean;
import com.dravafen.baby.utils.str.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Marketplace select
 *
 */

public class MarketplaceActivity extends BaseActivity {

    private ListView listView;
    private MarketPlaceListAdapter marketPlaceListAdapter;
    /**
     * Backing list shared with the adapter; the click handler uses the clicked position as a
     * direct index into it, so row order here is the order the handler sees.
     */
    public List<MarketPlaceBean> marketPlaceBeanList = new ArrayList<>();

    /**
     * Starts the picker with request code 1; the caller reads the choice in onActivityResult from
     * the "name" and "url" extras set by backUrl.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, MarketplaceActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Same as the one-argument form, but with a request code chosen by the caller.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MarketplaceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace);
        setTitle(getString(R.string.choose_marketplace));
        showBack(true);
        // initData runs before initView so the list already holds every row when the adapter is
        // created over it and attached.
        initData();
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.lv_list);
        setAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes marketPlaceBeanList directly, which relies on the list view
                // showing exactly that list with no extra header rows.
                MarketPlaceBean marketPlaceBean = marketPlaceBeanList.get(position);
                if (marketPlaceBean.isParent()) {
                    // Names are compared case-sensitively and must match the spellings used in
                    // initData. "Dravafen" and "other" have no child rows, so choosing them returns
                    // at once; "Dravafen" is shown as "Sense-U".
                    if ("Dravafen".equals(marketPlaceBean.getName())) {
                        backUrl("Sense-U", "", marketPlaceBean.getUrl());
                    } else if ("other".equals(marketPlaceBean.getName())) {
                        backUrl(MarketplaceActivity.this.getResources().getString(R.string.other_marketplaces), "", marketPlaceBean.getUrl());
                    } else {
                        // Any other parent, such as Amazon, Bestbuy, Walmart or eBay, only expands
                        // or collapses and returns nothing. notifyDataSetChanged makes the list
                        // redraw with the changed open flags.
                        updateListData(marketPlaceBean.getName(), !marketPlaceBean.isOpen());
                        marketPlaceListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A child row returns its name together with its region. For example, Amazon
                    // with CA becomes "Amazon(CA)" with the amazon.ca URL.
                    backUrl(marketPlaceBean.getName(), marketPlaceBean.getAreaName(), marketPlaceBean.getUrl());
                }

            }
        });
    }

    /**
     * Flips isOpen on every row whose name equals name, not just the parent. For "Amazon" that is
     * the parent plus all 14 regional rows, so each of those rows has its own flag flipped once
     * per tap.
     */
    private void updateListData(String name, boolean isAdd) {
        for (int i = 0; i < marketPlaceBeanList.size(); i++) {
            MarketPlaceBean marketPlaceBean = marketPlaceBeanList.get(i);
            if (marketPlaceBean.getName().equals(name)) {

                if (marketPlaceBean.isOpen()) {
                    marketPlaceBean.setOpen(false);
                } else {
                    marketPlaceBean.setOpen(true);
                }

                marketPlaceBeanList.set(i, marketPlaceBean);
            }
        }


    }

    /**
     * Joins market and region as marketName(areaName), or uses marketName alone when the region is
     * empty. For example, ("eBay", "UK") gives "eBay(UK)" and ("Sense-U", "") gives "Sense-U".
     * Result code 1 is set on every path, and finish closes the picker right away so the caller
     * receives the result.
     */
    private void backUrl(String marketName, String areaName, String url) {
        Intent intent = new Intent();
        String name;
        if (!StringUtil.isEmpty(areaName)) {
            name = marketName + "(" + areaName + ")";
        } else {
            name = marketName;
        }

        intent.putExtra("name", name);
        intent.putExtra("url", url);
        setResult(1, intent);
        finish();
    }

    /**
     * Creates the adapter only on the first call and reuses it afterwards, so later changes to the
     * list are shown by notifying this one adapter.
     */
    private void setAdapter() {
        if (marketPlaceListAdapter == null) {
            marketPlaceListAdapter = new MarketPlaceListAdapter(this, marketPlaceBeanList);
        }
        listView.setAdapter(marketPlaceListAdapter);
    }

    /**
     * Rows are appended in order, each parent directly before its regional children. Parent rows
     * have an empty region, an empty fourth argument and true as the last argument. Child rows
     * carry a region code, repeat the parent's name as the fourth argument and pass false.
     */
    private void initData() {
        MarketPlaceBean marketPlaceBeanDravafen = new MarketPlaceBean("Amazon", "", "https://www.amazon.com/review/create-review/listing", "", true);
        marketPlaceBeanList.add(marketPlaceBeanDravafen);

        MarketPlaceBean marketPlaceBeanSub = new MarketPlaceBean("Amazon", "US", "https://www.amazon.com/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub);
        MarketPlaceBean marketPlaceBeanSub2 = new MarketPlaceBean("Amazon", "CA", "https://www.amazon.ca/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub2);
        MarketPlaceBean marketPlaceBeanSub3 = new MarketPlaceBean("Amazon", "MX", "https://www.amazon.com.mx/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub3);
        MarketPlaceBean marketPlaceBeanSub4 = new MarketPlaceBean("Amazon", "UK", "https://www.amazon.co.uk/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub4);
        MarketPlaceBean marketPlaceBeanSub5 = new MarketPlaceBean("Amazon", "JA", "https://www.amazon.co.jp/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub5);
        MarketPlaceBean marketPlaceBeanSub6 = new MarketPlaceBean("Amazon", "AE", "https://www.amazon.ae/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub6);
        MarketPlaceBean marketPlaceBeanSub7 = new MarketPlaceBean("Amazon", "AU", "https://www.amazon.com.au/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub7);
        MarketPlaceBean marketPlaceBeanSub8 = new MarketPlaceBean("Amazon", "BR", "https://www.amazon.com.br/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub8);
        MarketPlaceBean marketPlaceBeanSub9 = new MarketPlaceBean("Amazon", "ES", "https://www.amazon.es/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub9);
        MarketPlaceBean marketPlaceBeanSub10 = new MarketPlaceBean("Amazon", "FR", "https://www.amazon.fr/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub10);
        MarketPlaceBean marketPlaceBeanSub11 = new MarketPlaceBean("Amazon", "IT", "https://www.amazon.it/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub11);
        MarketPlaceBean marketPlaceBeanSub12 = new MarketPlaceBean("Amazon", "NL", "https://www.amazon.nl/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub12);
        MarketPlaceBean marketPlaceBeanSub13 = new MarketPlaceBean("Amazon", "SA", "https://www.amazon.sa/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub13);
        MarketPlaceBean marketPlaceBeanSub14 = new MarketPlaceBean("Amazon", "SG", "https://www.amazon.sg/review/create-review/listing", "Amazon", false);
        marketPlaceBeanList.add(marketPlaceBeanSub14);

        // Bestbuy and Walmart follow the same parent-then-children pattern; the Bestbuy parent and
        // its single CA child share one URL.
        MarketPlaceBean marketPlaceBeanDravafenBestBuy = new MarketPlaceBean("Bestbuy", "", "https://www.bestbuy.ca/en-ca/create-review/15202256/", "", true);
        marketPlaceBeanList.add(marketPlaceBeanDravafenBestBuy);
        MarketPlaceBean marketPlaceBestBuy = new MarketPlaceBean("Bestbuy", "CA", "https://www.bestbuy.ca/en-ca/create-review/15202256/", "Bestbuy", false);
        marketPlaceBeanList.add(marketPlaceBestBuy);


        MarketPlaceBean marketPlaceBeanDravafenWalmart = new MarketPlaceBean("Walmart", "", "https://www.walmart.com/reviews/write-review?productId=377945443", "", true);
        marketPlaceBeanList.add(marketPlaceBeanDravafenWalmart);
        MarketPlaceBean marketPlaceBeUS = new MarketPlaceBean("Walmart", "US", "https://www.walmart.com/reviews/write-review?productId=377945443", "Walmart", false);
        marketPlaceBeanList.add(marketPlaceBeUS);
        MarketPlaceBean marketPlaceBeanCA = new MarketPlaceBean("Walmart", "CA", "https://www.walmart.com/reviews/write-review?productId=408007645", "Walmart", false);
        marketPlaceBeanList.add(marketPlaceBeanCA);

        // "Dravafen" has no children; this URL is returned directly when the row is tapped.
        MarketPlaceBean marketPlaceBeanDravafenShop = new MarketPlaceBean("Dravafen", "", "https://shop.vendor.example/collections/baby-monitors/products/bundle", "", true);

        marketPlaceBeanList.add(marketPlaceBeanDravafenShop);


        // Because this parent is neither "Dravafen" nor "other", tapping it only toggles the eBay
        // rows, so this URL is never returned by the click handler.
        MarketPlaceBean marketPlaceBeanDravafenWayfair = new MarketPlaceBean("eBay", "", "https://www.ebay.XXX/myb/PurchaseHistory", "", true);
        marketPlaceBeanList.add(marketPlaceBeanDravafenWayfair);

        // The regional eBay URLs differ only in domain and are used below as the child-row URLs.
        String ebayUS = "https://www.ebay.com/myb/PurchaseHistory";
        String ebayCA = "https://www.ebay.ca/myb/PurchaseHistory";
        String ebayUK = "https://www.ebay.co.uk/myb/PurchaseHistory";
        String ebayDE = "https://www.ebay.de/myb/PurchaseHistory";
        String ebayAU = "https://www.ebay.au/myb/PurchaseHistory";
        String ebayES = "https://www.ebay.es/myb/PurchaseHistory";
        String ebayIT = "https://www.ebay.it/myb/PurchaseHistory";

        MarketPlaceBean marketPlaceBeanEbayUS = new MarketPlaceBean("eBay", "US", ebayUS, "eBay", false);
        marketPlaceBeanList.add(marketPlaceBeanEbayUS);
        MarketPlaceBean marketPlaceBeanEbayCA = new MarketPlaceBean("eBay", "CA", ebayCA, "eBay", false);
        marketPlaceBeanList.add(marketPlaceBeanEbayCA);
        MarketPlaceBean marketPlaceBeanEbayUK = new MarketPlaceBean("eBay", "UK", ebayUK, "eBay", false);
        marketPlaceBeanList.add(marketPlaceBeanEbayUK);
        MarketPlaceBean marketPlaceBeanEbayDE = new MarketPlaceBean("eBay", "DE", ebayDE, "eBay", false);
        marketPlaceBeanList.add(marketPlaceBeanEbayDE);
        MarketPlaceBean marketPlaceBeanEbayAU = new MarketPlaceBean("eBay", "AU", ebayAU, "eBay", false);
        marketPlaceBeanList.add(marketPlaceBeanEbayAU);
        MarketPlaceBean marketPlaceBeanEbayES = new MarketPlaceBean("eBay", "ES", ebayES, "eBay", false);
        marketPlaceBeanList.add(marketPlaceBeanEbayES);
        MarketPlaceBean marketPlaceBeanEbayIT = new MarketPlaceBean("eBay", "IT", ebayIT, "eBay", false);
        marketPlaceBeanList.add(marketPlaceBeanEbayIT);

        // The final "other" row has no children. Tapping it returns this URL with the
        // other_marketplaces string as its name.
        MarketPlaceBean marketPlaceBeanSelect1 = new MarketPlaceBean("other", "", "https://shop.vendor.example/collections/baby-monitors/products/baby2", "", true);
        marketPlaceBeanList.add(marketPlaceBeanSelect1);

    }


}
