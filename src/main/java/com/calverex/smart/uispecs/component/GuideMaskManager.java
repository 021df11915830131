/*
 * Singleton that gathers mask beans into one MaskFragment and shows them together. addMask creates
 * the fragment on demand through checkFragment and records each accepted layout id in layoutIds.
 * show then displays the fragment, and display keeps a second show from running until a dismiss.
 * The fragment is held weakly, with pendingMask as the strong hold between creation and show. The
 * reference is cleared by any dismiss call, or by the dismiss callback once the last id leaves, so
 * the next addMask builds a new fragment.
 */
package com.calverex.smart.uispecs.component;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.uispecs.component.mask.bean.MaskBean;
import com.calverex.smart.uispecs.component.mask.fragment.MaskFragment;
import com.calverex.smart.uispecs.component.mask.listener.DismissListener;
import com.calverex.smart.uispecs.component.mask.listener.MaskDismissCallback;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * @des 蒙层管理器，通过调用GuideMaskManager.getInstance().addMask(...).show();添加蒙层
 * <p>
 * 记得关闭，否则当前界面销毁前，蒙层不会自动消失：GuideMaskManager.getInstance().dismiss();
 */
public final class GuideMaskManager {

    private WeakReference<MaskFragment> maskFragment = null;
    /**
     * Strong reference kept only from creation until show, so a fragment not yet shown is not collected.
     */
    private MaskFragment pendingMask = null;
    private static final GuideMaskManager instance = new GuideMaskManager();
    /**
     * Layout ids currently added to the fragment, used to reject duplicates and to tell when the
     * last mask has been dismissed.
     */
    private HashSet<Integer> layoutIds = new HashSet<>();
    /**
     * True from show until the masks are dismissed; while it is set, further show calls do
     * nothing.
     */
    private boolean display = false;

    /**
     * 获取单例
     *
     * @return GuideMaskManager
     */
    public static GuideMaskManager getInstance() {
        return instance;
    }

    /**
     * 添加蒙层
     *
     * @param activity        FragmentActivity
     * @param maskBean        蒙层配置类
     * @param dismissListener 蒙层消失事件
     * @return GuideMaskManager
     */
    public GuideMaskManager addMask(FragmentActivity activity, MaskBean maskBean,
                                    DismissListener dismissListener) {
        checkFragment(activity);
        MaskFragment mask = maskFragment.get();
        // A bean is accepted only while the fragment is not showing and its layout id is new and
        // non-zero; otherwise it is silently ignored, though this is still returned for chaining.
        // Adding layout id 5 twice adds it once.
        if (mask != null && maskBean != null && !mask.isShowing() && !layoutIds.contains(maskBean.getLayoutId())) {
            if (maskBean.getLayoutId() != 0) {
                layoutIds.add(maskBean.getLayoutId());
                mask.addMask(maskBean, dismissListener);
            }
        }
        return this;
    }

    /**
     * 添加完成后，调用显示蒙层
     */
    public void show() {
        if (display) {
            return;
        }
        display = true;
        // Relies on addMask having run first in this cycle so the weak reference exists.
        // pendingMask is then released, which leaves the shown fragment held only weakly here.
        maskFragment.get().show();
        pendingMask = null;
    }

    @Deprecated
    public void show(FragmentActivity activity) {
        if (display) return;
        display = true;
        maskFragment.get().show();
        pendingMask = null;
    }

    private void checkFragment(FragmentActivity activity) {
        // A new fragment is built both on first use and after the weak reference has been cleared.
        if (maskFragment == null || maskFragment.get() == null) {
            pendingMask = new MaskFragment(activity);
            maskFragment = new WeakReference<>(pendingMask);
            maskFragment.get().setOwnerActivity(activity);
            maskFragment.get().addMaskDismissCallback(new MaskDismissCallback() {
                @Override
                public void onMaskDismiss(int layoutId) {
                    // Fired for each dismissed mask. Once no ids remain, the manager resets so
                    // that a later addMask starts a fresh fragment.
                    layoutIds.remove(layoutId);
                    if (layoutIds.size() == 0) {
                        display = false;
                        maskFragment.clear();
                        pendingMask = null;
                    }
                }
            });
        }
    }

    /**
     * 移除蒙层，同时会移除所有添加的mask
     */
    public void dismiss() {
        dismiss(null);
    }

    /**
     * 根据layoutId,移除指定蒙层
     *
     * @param layoutId 蒙层的LayoutId
     */
    public void dismiss(int layoutId) {
        // Wraps the id in a bean so that the bean overload removes just that id.
        dismiss(new MaskBean(layoutId, "", true));
    }

    /**
     * 移除指定的蒙层，当bean == null 时，移除所有蒙层
     *
     * @param bean 蒙层配置类
     */
    public void dismiss(MaskBean bean) {
        if (maskFragment != null && maskFragment.get() != null) {
            try {
                // The whole fragment is dismissed and dropped whichever bean is passed; the bean
                // only decides whether all ids or a single one leave layoutIds.
                if (maskFragment.get().isShowing()) {
                    maskFragment.get().dismiss();
                }
                display = false;
                maskFragment.clear();
                pendingMask = null;
                if (bean == null) {
                    layoutIds.clear();
                } else {
                    if (layoutIds.contains(bean.getLayoutId())) {
                        layoutIds.remove(bean.getLayoutId());
                    }
                }
            } catch (Exception e) {
                // Failures while dismissing are printed and swallowed, and any state already reset
                // before the failure stays reset.
                e.printStackTrace();
            }
        } else {
            // Without a live fragment there is nothing to dismiss, but display is cleared so that
            // show can run again.
            display = false;
        }
    }

}
