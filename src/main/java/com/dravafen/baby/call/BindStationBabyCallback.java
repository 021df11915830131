/*
 * Callback pair that receives a baby-binding result bean on success or an error message string on
 * failure.
 */
package com.dravafen.baby.call;

import com.dravafen.baby.bean.BindBabyResultBean;

public interface BindStationBabyCallback {

    void onBindBabySuccessful(BindBabyResultBean babyResultBean);

    void onBindBabyFailure(String errorMessage);

}
