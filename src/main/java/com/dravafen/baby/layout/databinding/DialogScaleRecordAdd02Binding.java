/*
 * Wraps the views of the dialog_scale_record_add02 layout in one object whose public final fields
 * give typed access to each view. A caller gets an instance from inflate, which builds the view
 * tree and passes its root to bind, or by calling bind on a tree it already has. bind looks up
 * twenty-four child views by id in a fixed order, and calls the private constructor only after all
 * of them are found, so no looked-up field is null. The named views form three parallel sets, hc,
 * height and weight. Each set has a container, two EditText fields, add and sub images, a
 * ScaleUnitSwitchView and a TextView.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.CalendarView;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.ScaleUnitSwitchView;

public final class DialogScaleRecordAdd02Binding implements ViewBinding {
  /**
   * The layout's outermost view. It is private and handed out only through getRoot, which returns
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once in the constructor from the views bind found, so each
   * stays fixed for the life of this object and points into the same tree as rootView.
   */
  @NonNull
  public final ConstraintLayout clHc;

  @NonNull
  public final ConstraintLayout clHeight;

  @NonNull
  public final ConstraintLayout clWeight;

  @NonNull
  public final CalendarView cvDate;

  @NonNull
  public final EditText etRelateHc;

  @NonNull
  public final EditText etRelateHeight;

  @NonNull
  public final EditText etRelateWeight;

  @NonNull
  public final EditText etValueHc;

  @NonNull
  public final EditText etValueHeight;

  @NonNull
  public final EditText etValueWeight;

  @NonNull
  public final ImageView ivAddHc;

  @NonNull
  public final ImageView ivAddHeight;

  @NonNull
  public final ImageView ivAddWeight;

  @NonNull
  public final ImageView ivSubHc;

  @NonNull
  public final ImageView ivSubHeight;

  @NonNull
  public final ImageView ivSubWeight;

  /**
   * These are custom ScaleUnitSwitchView widgets that bind finds by id like any other view, so the
   * layout must declare them with exactly these ids and this class.
   */
  @NonNull
  public final ScaleUnitSwitchView susvHcUnit;

  @NonNull
  public final ScaleUnitSwitchView susvHeightUnit;

  @NonNull
  public final ScaleUnitSwitchView susvWeightUnit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHc;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so bind is the only way to build an instance. It just stores each argument and relies
   * on bind having checked every view for null first.
   */
  private DialogScaleRecordAdd02Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHc, @NonNull ConstraintLayout clHeight,
      @NonNull ConstraintLayout clWeight, @NonNull CalendarView cvDate,
      @NonNull EditText etRelateHc, @NonNull EditText etRelateHeight,
      @NonNull EditText etRelateWeight, @NonNull EditText etValueHc, @NonNull EditText etValueHeight,
      @NonNull EditText etValueWeight, @NonNull ImageView ivAddHc, @NonNull ImageView ivAddHeight,
      @NonNull ImageView ivAddWeight, @NonNull ImageView ivSubHc, @NonNull ImageView ivSubHeight,
      @NonNull ImageView ivSubWeight, @NonNull ScaleUnitSwitchView susvHcUnit,
      @NonNull ScaleUnitSwitchView susvHeightUnit, @NonNull ScaleUnitSwitchView susvWeightUnit,
      @NonNull TextView tvCancel, @NonNull TextView tvHc, @NonNull TextView tvHeight,
      @NonNull TextView tvSave, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.clHc = clHc;
    this.clHeight = clHeight;
    this.clWeight = clWeight;
    this.cvDate = cvDate;
    this.etRelateHc = etRelateHc;
    this.etRelateHeight = etRelateHeight;
    this.etRelateWeight = etRelateWeight;
    this.etValueHc = etValueHc;
    this.etValueHeight = etValueHeight;
    this.etValueWeight = etValueWeight;
    this.ivAddHc = ivAddHc;
    this.ivAddHeight = ivAddHeight;
    this.ivAddWeight = ivAddWeight;
    this.ivSubHc = ivSubHc;
    this.ivSubHeight = ivSubHeight;
    this.ivSubWeight = ivSubWeight;
    this.susvHcUnit = susvHcUnit;
    this.susvHeightUnit = susvHeightUnit;
    this.susvWeightUnit = susvWeightUnit;
    this.tvCancel = tvCancel;
    this.tvHc = tvHc;
    this.tvHeight = tvHeight;
    this.tvSave = tvSave;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the same root view that was passed to bind, using the narrower ConstraintLayout type
   * that the ViewBinding interface allows as a return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates a detached tree, with no parent and no attaching, so the caller must
   * add getRoot() to a window or container itself.
   */
  @NonNull
  public static DialogScaleRecordAdd02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleRecordAdd02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always giving false lets the inflater build layout params that
    // match that parent without adding the view yet. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_scale_record_add02, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly. With a null parent and false, the root gets no parent-derived layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout and it
   * contains every id listed below. The lookups search the root's descendants, not the root
   * itself.
   */
  @NonNull
  public static DialogScaleRecordAdd02Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each step sets id before its lookup, so the first missing view in this order is the one
    // reported. For example, if only tv_save were absent, the first twenty-two lookups succeed, id
    // is left at R.id.tv_save, and the error names that id.
    missingId: {
      id = R.id.cl_hc;
      // If a view is found but its class differs from the declared variable type, this assignment
      // fails with a ClassCastException rather than yielding null.
      ConstraintLayout clHc = ViewBindings.findChildViewById(rootView, id);
      if (clHc == null) {
        break missingId;
      }

      id = R.id.cl_height;
      ConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      id = R.id.cl_weight;
      ConstraintLayout clWeight = ViewBindings.findChildViewById(rootView, id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.cv_date;
      CalendarView cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.et_relate_hc;
      EditText etRelateHc = ViewBindings.findChildViewById(rootView, id);
      if (etRelateHc == null) {
        break missingId;
      }

      id = R.id.et_relate_height;
      EditText etRelateHeight = ViewBindings.findChildViewById(rootView, id);
      if (etRelateHeight == null) {
        break missingId;
      }

      id = R.id.et_relate_weight;
      EditText etRelateWeight = ViewBindings.findChildViewById(rootView, id);
      if (etRelateWeight == null) {
        break missingId;
      }

      id = R.id.et_value_hc;
      EditText etValueHc = ViewBindings.findChildViewById(rootView, id);
      if (etValueHc == null) {
        break missingId;
      }

      id = R.id.et_value_height;
      EditText etValueHeight = ViewBindings.findChildViewById(rootView, id);
      if (etValueHeight == null) {
        break missingId;
      }

      id = R.id.et_value_weight;
      EditText etValueWeight = ViewBindings.findChildViewById(rootView, id);
      if (etValueWeight == null) {
        break missingId;
      }

      id = R.id.iv_add_hc;
      ImageView ivAddHc = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHc == null) {
        break missingId;
      }

      id = R.id.iv_add_height;
      ImageView ivAddHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHeight == null) {
        break missingId;
      }

      id = R.id.iv_add_weight;
      ImageView ivAddWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWeight == null) {
        break missingId;
      }

      id = R.id.iv_sub_hc;
      ImageView ivSubHc = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHc == null) {
        break missingId;
      }

      id = R.id.iv_sub_height;
      ImageView ivSubHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHeight == null) {
        break missingId;
      }

      id = R.id.iv_sub_weight;
      ImageView ivSubWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubWeight == null) {
        break missingId;
      }

      id = R.id.susv_hc_unit;
      ScaleUnitSwitchView susvHcUnit = ViewBindings.findChildViewById(rootView, id);
      if (susvHcUnit == null) {
        break missingId;
      }

      id = R.id.susv_height_unit;
      ScaleUnitSwitchView susvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (susvHeightUnit == null) {
        break missingId;
      }

      id = R.id.susv_weight_unit;
      ScaleUnitSwitchView susvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (susvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hc;
      TextView tvHc = ViewBindings.findChildViewById(rootView, id);
      if (tvHc == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogScaleRecordAdd02Binding((ConstraintLayout) rootView, clHc, clHeight, clWeight,
          cvDate, etRelateHc, etRelateHeight, etRelateWeight, etValueHc, etValueHeight,
          etValueWeight, ivAddHc, ivAddHeight, ivAddWeight, ivSubHc, ivSubHeight, ivSubWeight,
          susvHcUnit, susvHeightUnit, susvWeightUnit, tvCancel, tvHc, tvHeight, tvSave, tvWeight);
    }
    // getResourceName turns the numeric id into its readable resource name, one ending in
    // id/tv_save in the example above, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with an unchecked NullPointerException, so the caller gets an exception
    // instead of a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
