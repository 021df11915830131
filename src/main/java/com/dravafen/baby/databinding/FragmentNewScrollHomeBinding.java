/*
 * Binds the fragment_new_scroll_home layout, whose root is a MySwipeRefreshLayout, to typed
 * fields. inflate builds the tree, and bind checks each required id in order, either building the
 * binding or throwing a NullPointerException that names the first id it could not find. The
 * ll_device_empty child is not kept as a view; it is wrapped in its own
 * ViewDeviceEmptyViewBinding, so callers reach that section's views through the nested binding.
 */
package com.dravafen.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.ViewDeviceEmptyViewBinding;
import com.dravafen.baby.widget.HomeLayout;
import com.dravafen.baby.widget.MyRecyclerView;
import com.dravafen.baby.widget.MyScrollView;
import com.dravafen.baby.widget.ViewPager2Container;
import com.dravafen.baby.widget.ViewPagerIndicator;
import com.dravafen.baby.widget.pulltorefresh.MySwipeRefreshLayout;

public final class FragmentNewScrollHomeBinding implements ViewBinding {
  @NonNull
  private final MySwipeRefreshLayout rootView;

  @NonNull
  public final ViewPager2Container adContainer;

  /**
   * Holds a nested binding for the layout under ll_device_empty rather than the found View itself.
   */
  @NonNull
  public final ViewDeviceEmptyViewBinding llDeviceEmpty;

  @NonNull
  public final HomeLayout llHome;

  @NonNull
  public final LinearLayout llHomeRoot;

  @NonNull
  public final MyRecyclerView rvScenes;

  @NonNull
  public final MyScrollView svHome;

  /**
   * Same instance as the private root; bind assigns it from the root view instead of searching by
   * id.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewPager2 vpAd;

  @NonNull
  public final ViewPagerIndicator vpiIndicator;

  private FragmentNewScrollHomeBinding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull ViewPager2Container adContainer, @NonNull ViewDeviceEmptyViewBinding llDeviceEmpty,
      @NonNull HomeLayout llHome, @NonNull LinearLayout llHomeRoot,
      @NonNull MyRecyclerView rvScenes, @NonNull MyScrollView svHome,
      @NonNull MySwipeRefreshLayout swipeRefreshLayout, @NonNull ViewPager2 vpAd,
      @NonNull ViewPagerIndicator vpiIndicator) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.llDeviceEmpty = llDeviceEmpty;
    this.llHome = llHome;
    this.llHomeRoot = llHomeRoot;
    this.rvScenes = rvScenes;
    this.svHome = svHome;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vpAd = vpAd;
    this.vpiIndicator = vpiIndicator;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewScrollHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewScrollHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_new_scroll_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewScrollHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      ViewPager2Container adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ll_device_empty;
      // Typed as View because only the nested binding built from it is stored.
      View llDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceEmpty == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups,
      // and it binds against the view that carries the ll_device_empty id.
      ViewDeviceEmptyViewBinding binding_llDeviceEmpty = ViewDeviceEmptyViewBinding.bind(llDeviceEmpty);

      id = R.id.ll_home;
      HomeLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_home_root;
      LinearLayout llHomeRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRoot == null) {
        break missingId;
      }

      id = R.id.rv_scenes;
      MyRecyclerView rvScenes = ViewBindings.findChildViewById(rootView, id);
      if (rvScenes == null) {
        break missingId;
      }

      id = R.id.sv_home;
      MyScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      // Cast instead of looked up, since the swipe layout is the root itself; a root of another
      // type fails here with ClassCastException.
      MySwipeRefreshLayout swipeRefreshLayout = (MySwipeRefreshLayout) rootView;

      id = R.id.vp_ad;
      ViewPager2 vpAd = ViewBindings.findChildViewById(rootView, id);
      if (vpAd == null) {
        break missingId;
      }

      id = R.id.vpi_indicator;
      ViewPagerIndicator vpiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpiIndicator == null) {
        break missingId;
      }

      return new FragmentNewScrollHomeBinding((MySwipeRefreshLayout) rootView, adContainer,
          binding_llDeviceEmpty, llHome, llHomeRoot, rvScenes, svHome, swipeRefreshLayout, vpAd,
          vpiIndicator);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
