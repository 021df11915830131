/*
 * Binds the HD-video device choice layout, rooted in a LinearLayout, to two option containers, a
 * baby row and two learn-more texts held in final fields. Either inflate overload produces the
 * tree and passes it to bind. bind confirms all five children exist, in the order written, before
 * calling the private constructor. A built instance therefore never holds a null field, and
 * getRoot returns the root to place on screen.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.RoundRelativeLayout;

public final class ActivityDeviceChooseHdVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSenseVideoHd;

  @NonNull
  public final RoundLinearLayout llSenseVideoHd2;

  @NonNull
  public final RoundRelativeLayout rlBaby;

  @NonNull
  public final TextView tvVideoHd2LearnMore;

  @NonNull
  public final TextView tvVideoHdLearnMore;

  private ActivityDeviceChooseHdVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSenseVideoHd, @NonNull RoundLinearLayout llSenseVideoHd2,
      @NonNull RoundRelativeLayout rlBaby, @NonNull TextView tvVideoHd2LearnMore,
      @NonNull TextView tvVideoHdLearnMore) {
    this.rootView = rootView;
    this.llSenseVideoHd = llSenseVideoHd;
    this.llSenseVideoHd2 = llSenseVideoHd2;
    this.rlBaby = rlBaby;
    this.tvVideoHd2LearnMore = tvVideoHd2LearnMore;
    this.tvVideoHdLearnMore = tvVideoHdLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceChooseHdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes create no layout params at inflation; the
    // container it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceChooseHdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind expects. attachToParent
    // is honoured afterwards by addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_device_choose_hd_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceChooseHdVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss breaks out with id still holding the missing view's ID; views after it are not
    // searched.
    missingId: {
      id = R.id.ll_sense_video_hd;
      LinearLayout llSenseVideoHd = ViewBindings.findChildViewById(rootView, id);
      if (llSenseVideoHd == null) {
        break missingId;
      }

      id = R.id.ll_sense_video_hd2;
      RoundLinearLayout llSenseVideoHd2 = ViewBindings.findChildViewById(rootView, id);
      if (llSenseVideoHd2 == null) {
        break missingId;
      }

      id = R.id.rl_baby;
      RoundRelativeLayout rlBaby = ViewBindings.findChildViewById(rootView, id);
      if (rlBaby == null) {
        break missingId;
      }

      id = R.id.tv_video_hd2_learn_more;
      TextView tvVideoHd2LearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHd2LearnMore == null) {
        break missingId;
      }

      id = R.id.tv_video_hd_learn_more;
      TextView tvVideoHdLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHdLearnMore == null) {
        break missingId;
      }

      // Casting rootView only once every child was found means a non-LinearLayout root surfaces as
      // ClassCastException, not as a missing-view error.
      return new ActivityDeviceChooseHdVideoBinding((LinearLayout) rootView, llSenseVideoHd,
          llSenseVideoHd2, rlBaby, tvVideoHd2LearnMore, tvVideoHdLearnMore);
    }
    // getResourceName gives a form such as "<package>:id/ll_sense_video_hd2" and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
