/*
 * Manages the IoT cloud account behind the current app user through ThingHomeSdk. It builds the
 * login name, password and dial code from stored preferences and the current UserEntity, then
 * registers or signs in, and then finds or creates a home whose id is kept in SpTuya. Results go
 * back through AbstractAccountListener callbacks, or through an RxJava Observable in
 * registerTuyaAccount. Registration chains into afterRegisterTuya, so a new account is created,
 * signed in and given a home in that order. The region code saved after sign-in is later read by
 * isCloudServerEnableArea.
 */
package com.dravafen.baby.manager;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.db.entity.UnLockEntity;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.listener.AbstractAccountListener;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.sharepreference.SpTuya;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.TestConfigUtils;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @decs: 涂鸦app 账号注册登录和创建家庭 管理类
 */
public class TuyaAccountManager {
    private static final String TAG = "TuyaAccountManager";
    /**
     * The single shared instance, created lazily by getTuyaManager.
     */
    private static TuyaAccountManager tuyaAccountManager;

    private TuyaAccountManager() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock keeps two racing threads from each building one.
     */
    public static TuyaAccountManager getTuyaManager() {
        if (tuyaAccountManager == null) {
            synchronized (TuyaAccountManager.class) {
                if (tuyaAccountManager == null) {
                    tuyaAccountManager = new TuyaAccountManager();
                }
            }
        }
        return tuyaAccountManager;
    }

    // 将保存的国家/地区转换为涂鸦登录使用的国家代码，默认为1
    public String getCountryCode() {
        // A stored "TUYA_COUNTRY_CODE" takes precedence; "COUNTRY_CODE" is read only when it is
        // empty.
        String countryCode = SPUtils.getString("TUYA_COUNTRY_CODE");
        if (StringUtil.isEmpty(countryCode)) {
            countryCode = SPUtils.getString("COUNTRY_CODE");
        }
        Log.i(TAG, "当前登录涂鸦账号的国家代码（为空就是美国_1）：" + countryCode);
        String dialCode;
        // Unlisted or missing codes fall through to "1". For example "JP" gives "81", while "US",
        // "BR" or an empty value all give "1".
        if (!StringUtil.isEmpty(countryCode)) {
            if ("CN".equals(countryCode) || "China".equals(countryCode))
                dialCode = "86";
            else if ("JP".equals(countryCode))
                dialCode = "81";
            else if ("DE".equals(countryCode))
                dialCode = "49";
            else if ("GB".equals(countryCode))
                dialCode = "44";
            else if ("AU".equals(countryCode))
                dialCode = "61";
            else if ("FR".equals(countryCode))
                dialCode = "33";
            else
                dialCode = "1";
        } else {
            dialCode = "1";
        }
        // 特殊账号固定使用国家代码1
        String userName = SPUtils.getString("userName");
        // This override runs after the mapping, so a matching user name yields "1" even when the
        // stored country is, say, "CN".
        if (!TextUtils.isEmpty(userName) && (userName.contains("sense-u") || userName.contains("haiwai"))) {
            Log.i(TAG, "特殊账号，国家代码：" + countryCode);
            dialCode = "1";
        }
        return dialCode;
    }

    /*
     * 公用的登陆
     */
    final void afterRegisterTuya(AbstractAccountListener abstractAccountListener, boolean isNeedCreateRoom) {
        // Signs in with the stored mail or user name and the derived password. On success it saves
        // the region code and then either creates a home or reports onResult(null). Any early
        // check that fails returns before the SDK is called.
        Log.i(TAG, "loginAccount: " + isNeedCreateRoom);
        UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
        if (currentUser == null) {
            Log.i(TAG, "loginAccount: 用户信息不存在，登陆失败");
            abstractAccountListener.onFail();
            return;
        }
        //优先使用tuyaEmail登录，没有的话就用userName作为账号登录
        String username = SPUtils.getString("TUYA_MAIL");
        if (TextUtils.isEmpty(username)) {
            username = currentUser.getUserName();
        }
        if (!StringUtil.isEmail(username)) {//只有是邮箱才能登录
            abstractAccountListener.onAccountFormatError();
            return;
        }
        String tuyaPassword = getTuyaPassword();
        if (TextUtils.isEmpty(tuyaPassword)) {
            Log.i(TAG, "loginAccount: tuya密码为空，登陆失败");
            abstractAccountListener.onFail();
            return;
        }
        // The dial code, name and password must match those used at registration, since
        // getTuyaPassword derives the same value from the uuid every time.
        ThingHomeSdk.getUserInstance().loginWithUid(getCountryCode(), username, tuyaPassword, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                Log.i(TAG, "loginAccount: onSuccess");
                //保存区域码
                saveUserRegionCode(user);
                // When isNeedCreateRoom is true, the listener is handed to createHome instead of
                // being answered here.
                if (isNeedCreateRoom)
                    createHome(abstractAccountListener);
                else if (abstractAccountListener != null)
                    abstractAccountListener.onResult(null);
            }

            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "loginAccount: onError: " + error + " " + code);
                if (abstractAccountListener != null) {
                    // Only these five codes route to onReLogin. Every other error code is reported
                    // as onFail.
                    if ("1004".equals(code) || "1010".equals(code) || "2002".equals(code) || "1009".equals(code) || "3008".equals(code))
                        abstractAccountListener.onReLogin();//需要重新登录
                    else
                        abstractAccountListener.onFail();
                }
            }
        });
    }

    /**
     * 账号/邮箱查询家庭列表
     **/
    public void queryUserVideoDom(AbstractAccountListener abstractAccountListener, boolean isNeedCreateRoom) {
        //查询家庭列表，如果为空则创建家庭
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            // Writes every returned home id to SpTuya in order, so the last home in the list is
            // the one stored and then queried. For example, with homes [101, 205], 205 is kept and
            // its detail is requested.
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                Log.i(TAG, ">>>查询家庭列表成功");
                // An empty or null list creates a home with the same listener, so the caller gets
                // its result from the home creation.
                if (homeBeans == null || homeBeans.size() == 0) {
                    Log.i(TAG, "查询家庭列表成功，列表为空,创建家庭");
                    createHome(abstractAccountListener);
                } else {
                    for (HomeBean h : homeBeans) {
                        Log.i(TAG, "查询家庭列表成功，homeId=" + h.getHomeId() + " " + h.getName());
                        SpTuya.getInstance().setHomeId(h.getHomeId());
                    }
                    queryDeviceDomDetailer(SpTuya.getInstance().getHomeId(), abstractAccountListener);
                }
            }

            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "登录失败，error=" + error);
                if (abstractAccountListener != null)
                    abstractAccountListener.onFail();
            }
        });
    }

    //通过homeId查询家庭详情
    public void queryDeviceDomDetailer(long homeId, AbstractAccountListener abstractAccountListener) {
        // Fetches one home's detail and passes the HomeBean to onResult; any SDK error becomes
        // onFail.
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {

            @Override
            public void onSuccess(HomeBean bean) {
                if (abstractAccountListener != null)
                    abstractAccountListener.onResult(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (abstractAccountListener != null)
                    abstractAccountListener.onFail();
            }
        });
    }

    // 先查询家庭列表，为空时再创建家庭
    public Observable<Boolean> registerTuyaAccount() {
        // Emits the current home list. The flatMap below turns an empty list into a create-home
        // request and a non-empty one into true, so subscribers receive true, or false when
        // creation fails.
        return Observable.<List<HomeBean>>create(e -> ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
                    @Override
                    public void onSuccess(List<HomeBean> homeBeans) {
                        Log.i(TAG, ">>>查询家庭列表成功");
                        if (homeBeans == null || homeBeans.size() == 0) {
                            Log.i(TAG, "查询家庭列表成功，列表为空,创建家庭");
                        }
                        e.onNext(homeBeans);
                    }

                    @Override
                    public void onError(String code, String error) {
                        Log.i(TAG, "登录失败，error=" + error);
                        // Not signed in to the IoT cloud (a new user): the account is registered,
                        // signed in and given its home as the camera and plug binding do, then the
                        // list is asked again; a failed registration ends the stream with an error.
                        IThingGetHomeListCallback queryAgain = this;
                        registerAccount(new AbstractAccountListener() {
                            @Override
                            public void onIsExistHomeId(boolean isExist) {
                                ThingHomeSdk.getHomeManagerInstance().queryHomeList(queryAgain);
                            }

                            @Override
                            public void onResult(HomeBean bean) {
                                // Registration reports its own failure through onResult(null), so
                                // that outcome and the other non-success callbacks all end the
                                // stream with an error.
                                onFail();
                            }

                            @Override
                            public void onReLogin() {
                                onFail();
                            }

                            @Override
                            public void onAccountFormatError() {
                                onFail();
                            }

                            @Override
                            public void onFail() {
                                e.onError(new IllegalStateException("IoT account not registered: " + code + " " + error));
                            }
                        });
                    }
                }))
                .flatMap(o -> {
                    if (o.size() == 0) {//如果为空就创建
                        Log.i(TAG, "Rx 查询列表为空,继续创建>>>");
                        return Observable.<Boolean>create(observableEmitter -> {
                            Log.i(TAG, ">>>创建家庭");
                            // The home created on this path is named "Homebase" with an empty room
                            // list, unlike createHome, which names it after the user and adds one
                            // room.
                            ThingHomeSdk.getHomeManagerInstance().createHome("Homebase", 0.0, 0.0,
                                    "homebase", new ArrayList<>(), new IThingHomeResultCallback() {
                                        @Override
                                        public void onSuccess(HomeBean bean) {
                                            Log.i(TAG, "创建成功");
                                            observableEmitter.onNext(true);
                                        }

                                        @Override
                                        public void onError(String errorCode, String error) {
                                            Log.i(TAG, "创建失败");
                                            // A failed creation is emitted as false rather than as
                                            // an error, so the stream stays open and the
                                            // subscriber decides what to do.
                                            observableEmitter.onNext(false);
                                        }
                                    });
                        });
                    } else {
                        Log.i(TAG, "Rx 查询列表不为空>>>");
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Uses the same name and password rules as login. On success it saves the region code and
     * calls afterRegisterTuya with isNeedCreateRoom true, so the listener's final answer comes
     * from the sign-in and home-creation chain.
     */
    public void registerAccount(AbstractAccountListener abstractAccountListener) { //注册新的tuya账号
        UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
        if (currentUser == null) {
            Log.i(TAG, "registerAccount: 用户信息为空，注册tuya账号失败");
            abstractAccountListener.onFail();
            return;
        }
        //优先使用tuyaEmail，没有的话就用userName作为账号
        String username = SPUtils.getString("TUYA_MAIL");
        if (TextUtils.isEmpty(username)) {
            username = currentUser.getUserName();
        }
        if (!StringUtil.isEmail(username)) {//只有是邮箱才能注册
            abstractAccountListener.onAccountFormatError();
            return;
        }
        // Missing current user, non-email name and empty password each stop here before any
        // network call. Each reports a different listener callback.
        if (TextUtils.isEmpty(getTuyaPassword())) {
            abstractAccountListener.onFail();
            return;
        }
        String tuyaPwd = getTuyaPassword();
        ThingHomeSdk.getUserInstance().registerAccountWithUid(getCountryCode(), username, tuyaPwd, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                //保存区域码
                saveUserRegionCode(user);
                afterRegisterTuya(abstractAccountListener, true);
            }

            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "注册失败," + code + " " + error);
                // Registration errors are reported as onResult(null), not onFail, so callers that
                // treat a null HomeBean as failure must do so themselves.
                if (abstractAccountListener != null)
                    abstractAccountListener.onResult(null);
            }
        });
    }

    //注册tuya账号，并创建家庭
    public void registerTuyaAndCreateHome() {
        // A fire-and-forget variant. There is no listener, invalid input returns silently, and a
        // successful registration goes straight to createHome(null) without signing in or saving
        // the region code.
        UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
        //优先使用tuyaEmail，没有的话就用userName作为账号
        String username = SPUtils.getString("TUYA_MAIL");
        if (TextUtils.isEmpty(username) && currentUser != null) {
            username = currentUser.getUserName();
        }
        if (username == null || !StringUtil.isEmail(username)) {//只有是邮箱才能注册
            return;
        }
        String tuyaPwd = getTuyaPassword();
        if (TextUtils.isEmpty(tuyaPwd)) {
            Log.w(TAG, "registerTuyaAndCreateHome: tuya 密码为空");
            return;
        }
        ThingHomeSdk.getUserInstance().registerAccountWithUid(getCountryCode(), username, tuyaPwd, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                createHome(null);
            }

            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "注册失败");
            }
        });
    }

    /**
     * Requires a current user with a non-null user name, since both are dereferenced without
     * checks. The home gets one room, "homebaseroom", and the outcome goes to the callback object
     * built around the given listener, which may be null.
     */
    static void createHome(AbstractAccountListener abstractAccountListener) {
        Log.i(TAG, "createRoom: 创建房间 " + abstractAccountListener);
        UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
        List<String> rooms = new ArrayList<>();
        rooms.add("homebaseroom");
        String roomName = currentUser.getUserName();
        // For example, a 25-character user name becomes its first 20 characters.
        if (roomName.length() > 20)//名称超过20个字符时截断
            roomName = roomName.substring(0, 20);
        ThingHomeSdk.getHomeManagerInstance().createHome(roomName, 0.0, 0.0,
                "homebase", rooms, new TuyaAccountManager$8(abstractAccountListener));
    }

    /**
     * Same name and password selection as afterRegisterTuya, but a missing current user does not
     * stop it. The name then comes only from the "TUYA_MAIL" preference, and the SDK result is
     * handled by the callback object built from this manager and the listener.
     */
    public void loginTuya(AbstractAccountListener abstractAccountListener) {
        UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
        //优先使用tuyaEmail登录，没有的话就用userName作为账号登录
        String username = SPUtils.getString("TUYA_MAIL");
        if (TextUtils.isEmpty(username) && currentUser != null) {
            username = currentUser.getUserName();
        }
        Log.i(TAG, "loginTuya: 涂鸦登录账号 " + username);
        if (!StringUtil.isEmail(username)) {//只有是邮箱才能登录
            Log.i(TAG, "loginAccount: username 不是邮箱格式 " + username);
            abstractAccountListener.onAccountFormatError();
            return;
        }
        String tuyaPwd = getTuyaPassword();
        Log.i(TAG, "loginTuya: 涂鸦登录密码已获取");
        if (TextUtils.isEmpty(tuyaPwd)) {
            Log.i(TAG, "loginAccount: tuya 密码为空");
            abstractAccountListener.onFail();
            return;
        }
        ThingHomeSdk.getUserInstance().loginWithUid(getCountryCode(), username, tuyaPwd, new TuyaAccountManager$9(this, abstractAccountListener));
    }

    /**
     * Signs in again with a listener whose overridden callbacks do nothing, so the point is to
     * refresh the SDK session and not to report anything.
     */
    public void onlyLoginAccount() { //只做登录操作,解决session失效后，需要重新登录的问题
        Log.i(TAG, "onlyLoginAccount: 只做登录操作,解决session失效后，需要重新登录的问题");
        loginTuya(new AbstractAccountListener() {
            @Override
            protected void onTTLockResult(String userName, String userPwd, boolean canGoToNextPage, List<UnLockEntity> unLockEntities) {

            }

            @Override
            public void onReLogin() {
            }

            @Override
            public void onAccountFormatError() {
            }

            @Override
            public void onFail() {
            }
        });
    }

    //获取涂鸦账号邮箱
    public String getTuyaEmail() {
        // Fallback order: the SpTuya email, then the user's stored tuya email, then the user's
        // plain email, and otherwise an empty string. This reads SpTuya rather than the
        // "TUYA_MAIL" preference used by the login methods.
        String tuyaMail = SpTuya.getInstance().getTuyaEmail();
        if (com.dravafen.baby.utils.str.StringUtil.isNotEmpty(tuyaMail)) {
            return tuyaMail;
        } else {
            UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
            if (currentUser != null) {
                if (com.dravafen.baby.utils.str.StringUtil.isNotEmpty(currentUser.getTuyaEmail())) {
                    return currentUser.getTuyaEmail();
                } else if (com.dravafen.baby.utils.str.StringUtil.isNotEmpty(currentUser.getEmail())) {
                    return currentUser.getEmail();
                }
            }
        }
        return "";
    }

    //涂鸦登录/注册密码：uuid加盐后进行MD5加密
    public String getTuyaPassword() {
        // An empty return means no password can be made. Every caller here treats that as a
        // failure before contacting the SDK.
        UserEntity cu = UserViewModel.getInstance().getCurrentUser();
        if (cu == null) {
            Log.w(TAG, "getTuyaPassword: 用户信息为空");
            return "";
        }
        String uid = cu.getUuid();
        if (TextUtils.isEmpty(uid)) {
            Log.i(TAG, "getTuyaPassword: uuid为空");
            return "";
        }
        // The password is an MD5 of the uuid with a fixed suffix. It is never stored, and because
        // it is recomputed identically, registration and later logins agree without keeping the
        // password.
        String tuyaPwd = AppUtil.md5(uid + "YOUR_TUYA_PASSWORD_SALT");
        Log.i("tuya_pwd", "涂鸦密码已生成");
        return tuyaPwd;
    }

    public boolean isHomeIdExist() {
        Log.i(TAG, "isHomeIdExist: 查询homeId是否存在");
        UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
        if (currentUser == null) {
            Log.i(TAG, "isHomeIdExist: 用户信息为空，返回false");
            return false;
        }
        // A non-email user name also shows a toast, so calling this method can have a visible side
        // effect.
        if (!StringUtil.isEmail(currentUser.getUserName())) {
            Log.i(TAG, "isHomeIdExist: 用户信息 username不是邮箱格式，返回false");
            ToastUtil.showCenter(R.string.login_video_error);
            return false;
        }
        // Once a positive home id is stored, the string built from the long is never empty, so the
        // result depends only on whether the SDK reports a signed-in user.
        if (SpTuya.getInstance().getHomeId() > 0) {
            String homeId = String.valueOf(SpTuya.getInstance().getHomeId());
            Log.i(TAG, "toBindDevice: SP文件中 " + SpTuya.getInstance().getHomeId() + ": 数据库中 " + homeId);
            boolean isLogin = ThingHomeSdk.getUserInstance().isLogin();
            Log.i(TAG, "isHomeIdExist: 数据库中homeId " + homeId + " tuya sdk 是否已经登陆 " + isLogin);
            return !TextUtils.isEmpty(homeId) && isLogin;
        } else
            Log.i(TAG, "isHomeIdExist: 数据库中摄像头信息为空，返回false");
        return false;
    }

    /**
     * A null user or domain leaves any previously saved region code in place.
     */
    final void saveUserRegionCode(User user) {
        if (user == null)
            return;
        Domain domain = user.getDomain();
        if (domain == null)
            return;
        SPUtils.putString("TUYA_DOMAIN_REGION_CODE", domain.getRegionCode());
    }

    public static boolean isCloudServerEnableArea() {
        UserEntity user = UserViewModel.getInstance().getCurrentUser();
        // Cloud storage counts as enabled when there is no current user or when cloudAvailable is
        // exactly 1. For example, a user with cloudAvailable 0 gives false.
        boolean enableCloudStorage = !(user != null && user.getCloudAvailable() != 1);
        // Test mode returns true whatever the region or user flag. Otherwise the saved region code
        // must equal "AZ" and the flag must be enabled.
        return (TextUtils.equals(SPUtils.getString("TUYA_DOMAIN_REGION_CODE"), "AZ") && enableCloudStorage)
                || TestConfigUtils.isTestMode();
    }

    /**
     * 判断设备是否支持云存储
     */
    public static boolean isSupportCloudStorage(String ipcId) {
        // If the IPC SDK provides no cloud object, the device is reported as not supporting cloud
        // storage.
        IThingIPCCloud videoCloud = ThingIPCSdk.getCloud();
        if (videoCloud != null) {
            return videoCloud.isSupportCloudStorage(ipcId);
        }
        return false;
    }

    /*
     * 判断当前是否已用该邮箱登录涂鸦
     */
    public boolean isLoginWithEmail(String email) {
        User mUser = ThingHomeSdk.getUserInstance().getUser();

        // With no SDK user there is nothing to compare, so the answer is false. Otherwise it needs
        // both an active login and an exact, case-sensitive email match.
        if (mUser == null) return false;

        return ThingHomeSdk.getUserInstance().isLogin() && mUser.getEmail().equals(email);
    }
}
