/*
 * A RelativeLayout that inflates a bottom bar and switches it between four alert states. Each
 * state sets the loading overlay's visibility, the status text and its color, and the middle icon.
 * Callers drive it only through changeAlertStatus, and the view keeps no state beyond the binding.
 */
package com.dravafen.baby.main2.baby.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.ViewBabySportBottomBinding;

public class BabyBottomSwitchView extends RelativeLayout {

  /**
   * Created in the three-argument constructor, which the other two constructors delegate to, so it
   * is non-null once construction finishes.
   */
  private ViewBabySportBottomBinding binding;

  /**
   * Package-private, so only code in this package can name a status to pass to changeAlertStatus.
   */
  enum AlertButtonStatus {
    ON,
    LOADING,
    OFF,
    REFRESH;
  }

  public BabyBottomSwitchView(Context context) {
    this(context, null);
  }

  public BabyBottomSwitchView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BabyBottomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // attachToRoot is true, so the inflated layout's views become children of this view.
    binding = ViewBabySportBottomBinding.inflate(LayoutInflater.from(context), this, true);


  }

  /**
   * Every state except LOADING hides rlLoading, and ON and LOADING also force a redraw of it. OFF,
   * LOADING and REFRESH all set the off icon, so only ON shows the on icon.
   */
  public void changeAlertStatus(AlertButtonStatus status) {
    switch (status) {
      case OFF:
        binding.rlLoading.setVisibility(GONE);
        binding.tvStatu.setTextColor(getResources().getColor(R.color.title_3));
        binding.tvStatu.setText(getResources().getString(R.string.Reminderclosed));
        binding.imgBetween.setImageResource(R.mipmap.me_realtime_alarm_off_2);
        break;
      case ON:
        binding.rlLoading.setVisibility(GONE);
        binding.rlLoading.invalidate();
        binding.imgBetween.setImageResource(R.mipmap.me_realtime_alarm_on_2);
        binding.tvStatu.setTextColor(getResources().getColor(R.color.brand_color));
        binding.tvStatu.setText(getResources().getString(R.string.Reminderalreadyope));
        break;
      case LOADING:
        binding.rlLoading.setVisibility(VISIBLE);
        binding.rlLoading.invalidate();
        binding.imgBetween.setImageResource(R.mipmap.me_realtime_alarm_off_2);
        binding.tvStatu.setText(getResources().getString(R.string.pull_to_refresh_refreshing_foot_label));
        binding.tvStatu.setTextColor(getResources().getColor(R.color.gray_999_always));
        break;
      case REFRESH:
        binding.rlLoading.setVisibility(GONE);
        binding.tvStatu.setTextColor(getResources().getColor(R.color.title_3));
        binding.tvStatu.setText(getResources().getString(R.string.refresh));
        binding.imgBetween.setImageResource(R.mipmap.me_realtime_alarm_off_2);
        break;
    }
  }
}
