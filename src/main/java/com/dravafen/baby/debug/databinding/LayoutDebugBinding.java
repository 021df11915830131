/*
 * Holds references to the views of the debug layout so the activity can reach its button without
 * lookups. inflate builds the view tree and passes it to bind. bind looks up the button by id and
 * either returns a binding wrapping the root and the button, or throws an exception naming the
 * missing id.
 */
package com.dravafen.baby.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.debug.R;

/**
 * A view binding class for the layout layout/layout_debug.xml.
 */
public final class LayoutDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBabyFirmware;

  private LayoutDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnBabyFirmware) {
    this.rootView = rootView;
    this.btnBabyFirmware = btnBabyFirmware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, then adds the root by hand below; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path, with
    // id still set to the view that was looked for.
    missingId: {
      id = R.id.btn_baby_firmware;
      Button btnBabyFirmware = ViewBindings.findChildViewById(rootView, id);
      if (btnBabyFirmware == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new LayoutDebugBinding((LinearLayout) rootView, btnBabyFirmware);
    }
    // Turns the numeric id into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
