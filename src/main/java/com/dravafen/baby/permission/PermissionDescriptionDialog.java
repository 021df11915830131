/*
 * Shows a permission explanation built from a PermissionDialogModel and tells the caller how it
 * ended. newInstance stores the model in a field, the setters store the two listeners, and
 * onCreateView fills the layout from the model and wires the buttons. OK and cancel both dismiss,
 * but only OK calls clickOk, while onDismiss calls the dismiss listener however the dialog closes,
 * OK included.
 */
package com.dravafen.baby.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dravafen.baby.R;

/**
 * Explains why a permission is needed (picture, title, text of the model) and, on OK, lets the
 * caller lead the user to the settings page where it is granted.
 */
public class PermissionDescriptionDialog extends DialogFragment {

    public interface ClickListener {
        void clickOk();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Held only in fields, not in the fragment arguments, so a dialog the system recreates has no
     * model and no listeners.
     */
    private PermissionDialogModel model;
    private ClickListener listener;
    private DismissListener dismissListener;

    public static PermissionDescriptionDialog newInstance(PermissionDialogModel model) {
        PermissionDescriptionDialog dialog = new PermissionDescriptionDialog();
        dialog.model = model;
        return dialog;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_description, container, false);
        // Without a model, the layout's own texts and picture stay as they are.
        if (model != null) {
            view.setBackgroundColor(model.getBackgroundColor());
            ((ImageView) view.findViewById(R.id.iv_description)).setImageResource(model.getImgDescriptionResId());
            ((TextView) view.findViewById(R.id.tv_title)).setText(model.getTitle());
            ((TextView) view.findViewById(R.id.tv_description)).setText(model.getDescription());
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.clickOk();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for OK, cancel, back and any other dismissal, so it is the one callback common to
        // every way the dialog closes.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
