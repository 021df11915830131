package com.calverex.smart.uispecs.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.Utils;

/**
 * The family dialog: a card of up to three parts, a title (ITitleManager), a content
 * (IContentManager) and a footer (IFooterManager), put together by its Builder and shown by
 * show(context). The footer's buttons hand the content's data to their listener.
 */
public class FamilyDialog {

    private ITitleManager titleManager;
    private IContentManager contentManager;
    private IFooterManager footerManager;
    private boolean fromBottom = false;
    private boolean cancelable = true;
    private boolean backCancelable = true;
    private boolean hasSpace = true;
    private float padWidthFactor = 1.0f;

    private FamilyDialog() {
    }

    /**
     * Shows the dialog and returns it; null when there is no context or the activity is going.
     * A context that is no Activity (a Service) gets an overlay window.
     */
    public Dialog show(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        Dialog dialog = new Dialog(context) {
            @Override
            protected void onStop() {
                super.onStop();
                if (titleManager != null) {
                    titleManager.onDestroy();
                }
                if (contentManager != null) {
                    contentManager.onDestroy();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Utils.convertDpToPixel(context, 12));
        root.setBackground(background);
        if (titleManager != null) {
            addPart(root, titleManager.getContentView(dialog));
        }
        if (contentManager != null) {
            addPart(root, contentManager.getContentView(dialog));
        }
        if (footerManager != null) {
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.thing_theme_color_b4_n3));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            addPart(root, footerManager.getContentView(dialog, contentManager));
        }
        dialog.setContentView(root);

        // Touching outside needs the dialog to be cancelable, so that comes last.
        dialog.setCanceledOnTouchOutside(backCancelable);
        dialog.setCancelable(cancelable);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!(context instanceof Activity)) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
            int space = hasSpace ? Utils.convertDpToPixel(context, 16) : 0;
            window.getDecorView().setPadding(space, space, space, space);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = padWidthFactor < 1.0f
                    ? (int) (Utils.getScreenWidth(context) * padWidthFactor)
                    : WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = fromBottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(params);
        }
        dialog.show();
        return dialog;
    }

    private static void addPart(LinearLayout root, View part) {
        if (part == null) {
            return;
        }
        if (part.getParent() instanceof ViewGroup) {
            ((ViewGroup) part.getParent()).removeView(part);
        }
        root.addView(part, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static class Builder {

        private final FamilyDialog familyDialog = new FamilyDialog();

        public static Builder create() {
            return new Builder();
        }

        public Builder TitleBuild(ITitleManager titleManager) {
            familyDialog.titleManager = titleManager;
            return this;
        }

        public Builder ContentBuild(IContentManager contentManager) {
            familyDialog.contentManager = contentManager;
            return this;
        }

        public Builder FooterBuild(IFooterManager footerManager) {
            familyDialog.footerManager = footerManager;
            return this;
        }

        /**
         * true: a sheet at the bottom of the screen; false: centred.
         */
        public Builder isFromBottom(boolean fromBottom) {
            familyDialog.fromBottom = fromBottom;
            return this;
        }

        /**
         * Whether the back key (and with it any cancel) closes the dialog.
         */
        public Builder CancelBuild(boolean cancelable) {
            familyDialog.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a tap on the background around the card closes the dialog.
         */
        public Builder BackCancelBuild(boolean backCancelable) {
            familyDialog.backCancelable = backCancelable;
            return this;
        }

        /**
         * Whether the card keeps a margin to the screen edges.
         */
        public Builder hasSpace(boolean hasSpace) {
            familyDialog.hasSpace = hasSpace;
            return this;
        }

        /**
         * The dialog's width as a share of the screen's width (1.0f: full width).
         */
        public Builder setPadWidthFactor(float padWidthFactor) {
            familyDialog.padWidthFactor = padWidthFactor;
            return this;
        }

        public FamilyDialog build() {
            return familyDialog;
        }
    }
}
