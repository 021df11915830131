package com.dravafen.baby.popup;

/**
 * Popup contract: show and hide the popup, and handle its two buttons.
 */
interface IPopupInterface {

    void show();

    void hide();

    void clickOk();
    void clickNo();
}
