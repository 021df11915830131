/*
 * Binds the item_shared_user layout: a LeftSlideView root wrapping a content LinearLayout, an
 * account TextView and a delete TextView. Inflate and bind share one path. bind takes the root as
 * leftDelete and looks up three children by id, throwing with the missing id's name if any is
 * absent.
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
import com.dravafen.baby.widget.LeftSlideView;

public final class ItemSharedUserBinding implements ViewBinding
{

    /**
     * 根view for this layout
     */
    private final LeftSlideView rootView;
    /**
     * 侧滑删除
     */
    public final LeftSlideView leftDelete;
    /**
     * 内容布局
     */
    public final LinearLayout llContent;
    /**
     * 用户账号
     */
    public final TextView tvAccount;
    /**
     * 删除
     */
    public final TextView tvDelete;

    /**
     * Private; bind always passes the same LeftSlideView for both rootView and leftDelete.
     */
    private ItemSharedUserBinding(@NonNull LeftSlideView rootView,
                                  @NonNull LeftSlideView leftDelete,
                                  @NonNull LinearLayout llContent,
                                  @NonNull TextView tvAccount,
                                  @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.leftDelete = leftDelete;
        this.llContent = llContent;
        this.tvAccount = tvAccount;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LeftSlideView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned view is the LeftSlideView root rather than parent, then
     * adds it by hand; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ItemSharedUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_shared_user, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemSharedUserBinding bind(@NonNull View rootView) {

        // Left unassigned here. The read at the throw is still definitely assigned, because the
        // only way out of the block other than the return is a break that follows an assignment.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // even if the children exist; on success leftDelete is never null.
            LeftSlideView leftDelete = (LeftSlideView) rootView;

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            return new ItemSharedUserBinding((LeftSlideView) rootView, leftDelete, llContent,
                    tvAccount, tvDelete);
        }
        // With ll_content present but tv_account absent, id is R.id.tv_account and tv_delete is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
