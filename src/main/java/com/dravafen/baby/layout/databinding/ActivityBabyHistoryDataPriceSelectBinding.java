/*
 * Typed view references for the price-select layout. inflate creates the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and builds the instance
 * only when all of them are found. Otherwise it throws, naming the first id that was missing.
 * Callers use getRoot as the content view and reach the named views directly through the public
 * fields.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.loading.PageLoadingView;

/**
 * Holds typed references to the views of R.layout.activity_baby_history_data_price_select. Every field is set once, through bind,
 * and is never null.
 */
public final class ActivityBabyHistoryDataPriceSelectBinding implements ViewBinding {
  /**
   * The layout's root, which must be a LinearLayout because bind casts the view it receives to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final ConstraintLayout clYearly;

  @NonNull
  public final ImageView ivCheckMonth;

  @NonNull
  public final ImageView ivCheckYear;

  @NonNull
  public final PageLoadingView plvLoadingView;

  @NonNull
  public final TextView tvBestValue;

  @NonNull
  public final TextView tvBuyDes;

  @NonNull
  public final TextView tvCurrentPlanMonth;

  @NonNull
  public final TextView tvCurrentPlanYear;

  @NonNull
  public final TextView tvFreeDes;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvYearPrice;

  /**
   * Private, so instances come only from bind, which passes in views that are already checked.
   */
  private ActivityBabyHistoryDataPriceSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy, @NonNull ConstraintLayout clMonthly, @NonNull ConstraintLayout clYearly, @NonNull ImageView ivCheckMonth, @NonNull ImageView ivCheckYear, @NonNull PageLoadingView plvLoadingView, @NonNull TextView tvBestValue, @NonNull TextView tvBuyDes, @NonNull TextView tvCurrentPlanMonth, @NonNull TextView tvCurrentPlanYear, @NonNull TextView tvFreeDes, @NonNull TextView tvMonthPrice, @NonNull TextView tvProtocol, @NonNull TextView tvYearPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.clMonthly = clMonthly;
    this.clYearly = clYearly;
    this.ivCheckMonth = ivCheckMonth;
    this.ivCheckYear = ivCheckYear;
    this.plvLoadingView = plvLoadingView;
    this.tvBestValue = tvBestValue;
    this.tvBuyDes = tvBuyDes;
    this.tvCurrentPlanMonth = tvCurrentPlanMonth;
    this.tvCurrentPlanYear = tvCurrentPlanYear;
    this.tvFreeDes = tvFreeDes;
    this.tvMonthPrice = tvMonthPrice;
    this.tvProtocol = tvProtocol;
    this.tvYearPrice = tvYearPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyHistoryDataPriceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params. A
    // caller that needs them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyHistoryDataPriceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root and not
    // the parent. The parent, when given, is still used to build layout params. Attaching is done
    // by hand afterwards.
    View root = inflater.inflate(R.layout.activity_baby_history_data_price_select, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyHistoryDataPriceSelectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // A labelled block: each break skips the successful return and falls through to the throw
    // below.
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cl_monthly;
      ConstraintLayout clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.cl_yearly;
      ConstraintLayout clYearly = ViewBindings.findChildViewById(rootView, id);
      if (clYearly == null) {
        break missingId;
      }

      id = R.id.iv_check_month;
      ImageView ivCheckMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMonth == null) {
        break missingId;
      }

      id = R.id.iv_check_year;
      ImageView ivCheckYear = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckYear == null) {
        break missingId;
      }

      id = R.id.plv_loading_view;
      PageLoadingView plvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (plvLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_best_value;
      TextView tvBestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBestValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_des;
      TextView tvBuyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDes == null) {
        break missingId;
      }

      id = R.id.tv_current_plan_month;
      TextView tvCurrentPlanMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanMonth == null) {
        break missingId;
      }

      id = R.id.tv_current_plan_year;
      TextView tvCurrentPlanYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanYear == null) {
        break missingId;
      }

      id = R.id.tv_free_des;
      TextView tvFreeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDes == null) {
        break missingId;
      }

      id = R.id.tv_month_price;
      TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_year_price;
      TextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPrice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast fails with a ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityBabyHistoryDataPriceSelectBinding((LinearLayout) rootView, btnBuy, clMonthly, clYearly, ivCheckMonth, ivCheckYear, plvLoadingView, tvBestValue, tvBuyDes, tvCurrentPlanMonth, tvCurrentPlanYear, tvFreeDes, tvMonthPrice, tvProtocol, tvYearPrice);
    }
    // The lookups run from btn_buy down to tv_year_price and stop at the first miss. If btn_buy
    // and tv_protocol are both absent, the message names btn_buy's full resource name only.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
