/*
 * Logs, under the SimpleTopPopup tag, any error raised by the auto-dismiss timer of a
 * SimpleTopPopup; the error is only logged, never rethrown.
 */
package com.dravafen.baby.popup.top;

import android.util.Log;

import io.reactivex.functions.Consumer;

class DismissErrorConsumer implements Consumer<Throwable> {
    final SimpleTopPopup popup;

    DismissErrorConsumer(SimpleTopPopup demoTopPopup){
        this.popup=demoTopPopup;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e(TAG, "\u5f39\u7a97dismiss\u5931\u8d25", throwable);
    }

    private static final String TAG= "SimpleTopPopup";


}
