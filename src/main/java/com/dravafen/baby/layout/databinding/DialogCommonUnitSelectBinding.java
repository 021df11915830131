/*
 * Holds typed references to the dialog_common_unit_select layout: a ConstraintLayout root with
 * cancel, save and title TextViews and a WheelView. inflate creates the views and hands the root
 * to bind. bind resolves the four children in order and returns the holder, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.WheelView;
import com.dravafen.baby.layout.R;

/**
 * Instances exist only through bind, so each public field is set once and points at a view inside
 * getRoot()'s tree.
 */
public final class DialogCommonUnitSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvWeightUnit;

  private DialogCommonUnitSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull WheelView wvWeightUnit) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.wvWeightUnit = wvWeightUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonUnitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonUnitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_common_unit_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonUnitSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks here with id left
    // at the missing view's ID, for example R.id.tv_save if only that view is absent.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_weight_unit;
      WheelView wvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (wvWeightUnit == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other type throws
      // ClassCastException even after all children were found.
      return new DialogCommonUnitSelectBinding((ConstraintLayout) rootView, tvCancel, tvSave,
          tvTitle, wvWeightUnit);
    }
    // Resolves the ID to its resource name for the message; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
