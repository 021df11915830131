/*
 * Holds the signed-in user's state and the server calls that change the profile. The login flag
 * and user id come from SPUtils, and the full record comes from UserService. After each update the
 * record is cached in currentUser and posted to the user LiveData. getUserInfo chains the request
 * with UserViewModel$2, which stores the result through updateUser, and UserViewModel$1, which
 * logs errors. Both run on io, and subscribers are switched back to the main thread.
 */
package com.dravafen.baby.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.response.UserInfo;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.db.service.UserService;
import com.dravafen.baby.utils.UnPeekLastVersionLiveData;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Obtained through DravafenGlobalViewModel rather than constructed here. currentUser caches the
 * stored user.
 */
public class UserViewModel extends ViewModel {
    private static final String TAG = "UserModel";
    /**
     * volatile so that a value written by updateUser on an io thread is visible to getCurrentUser
     * on other threads.
     */
    private volatile UserEntity currentUser;
    public final MutableLiveData<UserEntity> user = new UnPeekLastVersionLiveData<>();

    public static UserViewModel getInstance() {
        return DravafenGlobalViewModel.Companion.userViewModel();
    }

    public String getUserId() {
        // Returns an empty string when no id has been stored.
        return SPUtils.getString("SENSE_U_USER_ID", "");
    }

    public boolean isLogin() {
        return SPUtils.getBoolean("IS_LOGIN");
    }

    public boolean isSubscribed() {
        return true;
    }

    /**
     * true sends new_home 2 and false sends 1, the same values UserViewModel$2 reads back into the
     * home-view flag.
     */
    public Observable<BaseResponse> setMultiHome(boolean isMultipleVideoViewStyle) {
        Map<String, String> body = new HashMap<>();
        if(isMultipleVideoViewStyle) {
            body.put("new_home", "2");
        }else {
            body.put("new_home", "1");
        }
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).updateUserProfile(body)
        );
    }

    public Observable<BaseResponse> updateUserProfile(Map<String, String> body) {
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).updateUserProfile(body)
        );
    }

    public Observable<UserInfo> getUserInfo() {
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).getUserInfo()
        ).observeOn(Schedulers.io())
        .doOnNext(new UserViewModel$2(this))
        .doOnError(new UserViewModel$1(this))
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the user from UserService on the first call and caches it; if the service returns
     * null, the next call tries again.
     */
    public UserEntity getCurrentUser(){
        if (currentUser == null) {
            currentUser = UserService.INSTANCE.getCurrentUser();
        }
        return currentUser;
    }

    public void updateUser(UserEntity userEntity1) {
        UserService.INSTANCE.updateUserPortion(userEntity1);
        // The cache and LiveData get the record as UserService returns it after the write, not the
        // argument itself.
        this.currentUser = UserService.INSTANCE.getCurrentUser();
        // postValue allows callers on any thread; observers receive the value later on the main
        // thread.
        user.postValue(currentUser);
    }

    public void updateCurrentLogin(UserEntity userEntity1) {
        // Follows the same write, reload and post sequence as updateUser, but through the
        // service's login update.
        UserService.INSTANCE.updateCurrentLogin(userEntity1);
        this.currentUser = UserService.INSTANCE.getCurrentUser();
        user.postValue(currentUser);
    }
}
