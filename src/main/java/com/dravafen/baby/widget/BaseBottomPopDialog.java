package com.dravafen.baby.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Base of the dialogs that rise from the bottom of the screen over a dimmed background: the
 * subclass sets its content with setContentView(createPopupById(layout)) and finds its views in
 * onViewCreated. It slides up when shown and down when dismissed.
 */
public class BaseBottomPopDialog extends BasePopupWindow {

    public BaseBottomPopDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }
}
