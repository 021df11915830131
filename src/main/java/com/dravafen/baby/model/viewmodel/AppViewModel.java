/*
 * ViewModel exposing one Long-valued LiveData, built as an UnPeekLastVersionLiveData rather than a
 * plain MutableLiveData; the constructor does nothing.
 */
package com.dravafen.baby.model.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravafen.baby.utils.UnPeekLastVersionLiveData;

public class AppViewModel extends ViewModel {

    public MutableLiveData<Long> showGuideLiveData = new UnPeekLastVersionLiveData<>();//是否展示引导页

    public AppViewModel() {

    }

}
