/*
 * Handles each user-info result on an io thread as the doOnNext consumer in
 * UserViewModel.getUserInfo. It first logs the response as JSON through LogAspect. It then stores
 * the home-view flag and country code in SPUtils and copies the profile into a UserEntity saved
 * through UserViewModel.updateUser. Finally it posts the matching temperature unit symbol to the
 * shared temperature view model. A thrown error is rethrown unchecked, which fails the stream.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.api.response.UserInfo;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.utils.sp.SPUtils;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class UserViewModel$2 implements Consumer<UserInfo> {
	private static JoinPoint.StaticPart ajc$tjp_0;
	final UserViewModel userViewModel;

	UserViewModel$2(UserViewModel model) {
		this.userViewModel = model;
	}

	static final int i_aroundBody0(UserViewModel$2 consumer, String tag, String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	@Override
	public void accept(UserInfo userInfo) throws Exception {
		try {
			// The JSON is built before the null check, so a null userInfo is still logged, as the
			// text "null".
			String msg = "accept: 获取用户信息成功 " + (new Gson()).toJson(userInfo);
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, (Object)null, "UserModel", msg);
			Conversions.intValue(LogAspect.aspectOf().logAround((new UserViewModel$2$AjcClosure1(new Object[]{this, "UserModel", msg, joinPoint})).linkClosureAndJoinPoint(4096)));
			// A null result skips all storing and posting.
			if(userInfo != null) {
				// The flag is true only when new_home is 2; 1 or any other value stores false.
				SPUtils.putBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2", userInfo.data.new_home == 2);
				SPUtils.putString("COUNTRY_CODE", userInfo.data.country_code);
				UserEntity userEntity = new UserEntity();
				userEntity.setUuid(userInfo.data.uuid);
				// The numeric id is stored in string form, for example 42 becomes "42".
				userEntity.setUserId(String.valueOf(userInfo.data.id));
				userEntity.setAvatar(userInfo.data.avatar);
				userEntity.setEmail(userInfo.data.email);
				userEntity.setCountryCode(userInfo.data.country_code);
				userEntity.setNewHome(userInfo.data.new_home);
				userEntity.setMobile(userInfo.data.mobile);
				userEntity.setGender(userInfo.data.gender);
				userEntity.setNickname(userInfo.data.nickname);
				userEntity.setBirthday(userInfo.data.birthday);
				userEntity.setTemperatureUnitCode(String.valueOf(userInfo.data.t_unit));
				userEntity.setCloudAvailable(userInfo.data.camera_cloud_open);
				// updateUser writes these fields through UserService, reloads the current user and
				// posts it to the user LiveData.
				this.userViewModel.updateUser(userEntity);
				// A t_unit of 2 maps to ℃; any other value, such as 1, maps to ℉.
				String unitTemp = TextUtils.equals(String.valueOf(userInfo.data.t_unit), "2")?"℃":"℉";
				// postValue is needed because this consumer runs on an io thread, not the main
				// thread.
				DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().postValue(unitTemp);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("UserViewModel.java", UserViewModel$2.class);
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 90);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
