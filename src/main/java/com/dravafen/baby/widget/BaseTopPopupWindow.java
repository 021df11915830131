package com.dravafen.baby.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Base of the notices that drop in at the top of the screen: the subclass sets its content with
 * setContentView and finds its views in onViewCreated. It slides down when shown and back up when
 * dismissed.
 */
public class BaseTopPopupWindow extends BasePopupWindow {

    public BaseTopPopupWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.TOP);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }
}
