/*
 * Observes the registration request started by RegisterActivity.realRequestRegister and shows a
 * loading dialog when it starts. onSuccess and onFail build a join point and a closure and hand
 * them to DiagnosisAspect, which runs onSuccess_aroundBody2 or onFail_aroundBody6 through the
 * closure. The success body logs via LogAspect, stops loading, stores the credentials, saves the
 * user as current, opens AddMyProfileActivity and finishes the register screen. The failure body
 * logs, stops loading and shows the error. The four join point descriptors are set once in the
 * static block and shared by all instances.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.AddMyProfileActivity;
import com.dravafen.baby.api.response.RegisterResponse;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.diagnosis.annotations.AppRegister;
import com.dravafen.baby.diagnosis.aop.DiagnosisAspect;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RegisterActivity$3 extends UISafeBaseObserver<RegisterResponse, Activity> {
  /**
   * Descriptors for the Log.i call, the onSuccess execution, the Log.e call and the onFail
   * execution, in that order.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  private static JoinPoint.StaticPart ajc$tjp_1;
  private static JoinPoint.StaticPart ajc$tjp_2;
  private static JoinPoint.StaticPart ajc$tjp_3;

  /**
   * Screen that owns the request; the handler bodies use its loading dialog, TAG, activity field
   * and finish.
   */
  final RegisterActivity registerActivity;
  
  final String username;
  
  final String pwd;
  
  RegisterActivity$3(RegisterActivity registerActivity, Activity activity, String username, String pwd) {
    super(activity);
    this.registerActivity = registerActivity;
    this.username = username;
    this.pwd = pwd;
  }
  
  @Override
  public void onRequestStart() {
    super.onRequestStart();
    // The dialog stays up until one of the handler bodies calls stopLoading.
    this.registerActivity.startLoading(this.registerActivity.getString(R.string.please_wait));
  }
  
  // Registration result handled through DiagnosisAspect
  @Override
  @AppRegister
  public void onSuccess(RegisterResponse registerResponse) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, registerResponse);
      // The closure carries this, the response and the join point in the slot order AjcClosure3
      // reads; the aspect decides whether the body runs.
      DiagnosisAspect.aspectOf().registerDiagnosis(new RegisterActivity$3$AjcClosure3(new Object[] { this, registerResponse, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // rethrow lets a checked Throwable from the advice escape without a throws clause.
      throw rethrow(throwable);
    }
  }
  
  @Override
  @AppRegister(false)
  public void onFail(ApiException apiException) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, apiException);
      DiagnosisAspect.aspectOf().registerDiagnosis(new RegisterActivity$3$AjcClosure7(new Object[] { this, apiException, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  static final int e_aroundBody4(RegisterActivity$3 observer, String tag, String msg, Throwable throwable, JoinPoint joinPoint) {
    return Log.e(tag, msg, throwable);
  }

  static final int i_aroundBody0(RegisterActivity$3 observer, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }
  
  static final void onSuccess_aroundBody2(RegisterActivity$3 observer, RegisterResponse registerResponse, JoinPoint joinPoint) {
    try {
      String tag = observer.registerActivity.TAG;
      String message = "onResponse: acme系统注册成功 " + registerResponse;
      JoinPoint logJoinPoint = Factory.makeJP(ajc$tjp_0, observer, null, tag, message);
      // The log goes through LogAspect's around advice; the int that Log returns is unboxed and
      // discarded.
      Conversions.intValue(LogAspect.aspectOf().logAround(new RegisterActivity$3$AjcClosure1(new Object[] { observer, tag, message, logJoinPoint }).linkClosureAndJoinPoint(4096)));
      observer.registerActivity.stopLoading();
      // Credentials are kept under the keys userName and password; the username is trimmed
      // wherever it is stored.
      SPUtils.putString("userName", observer.username.trim());
      SPUtils.putString("password", observer.pwd.toString());
      UserEntity userEntity = new UserEntity();
      userEntity.setUserName(observer.username.trim());
      userEntity.setPassword(observer.pwd);
      userEntity.setCurrentLogin(true);
      // The user id comes from the response data; a null data object would throw here and be
      // rethrown.
      userEntity.setUserId(registerResponse.getData().getId());
      UserViewModel.getInstance().updateUser(userEntity);
      // The profile screen is started before finish, so the new user continues there instead of
      // returning to registration.
      AddMyProfileActivity.start(observer.registerActivity.activity, observer.username.trim(), observer.pwd.toString().trim());
      observer.registerActivity.finish();
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  static {
    Factory factory = new Factory("RegisterActivity.java", RegisterActivity$3.class);
    ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 197);
    ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.dravafen.baby.activity.RegisterActivity$3", "com.dravafen.baby.api.response.RegisterResponse", "response", "", "void"), 197);
    ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 215);
    ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.dravafen.baby.activity.RegisterActivity$3", "com.dravafen.net.exception.ApiException", "e", "", "void"), 215);
  }
  
  static final void onFail_aroundBody6(RegisterActivity$3 observer, ApiException apiException, JoinPoint joinPoint) {
    try {
      String tag = observer.registerActivity.TAG;
      // The arguments go in an Object array because the Log.e join point carries three: tag,
      // message and throwable.
      JoinPoint logJoinPoint = Factory.makeJP(ajc$tjp_2, observer, null, new Object[] { tag, "onError: acme系统注册报错", apiException });
      Conversions.intValue(LogAspect.aspectOf().logAround(new RegisterActivity$3$AjcClosure5(new Object[] { observer, tag, "onError: acme系统注册报错", apiException, logJoinPoint }).linkClosureAndJoinPoint(4096)));
      observer.registerActivity.stopLoading();
      // The user sees the exception's display message, and the register screen stays open for
      // another try.
      ToastUtil.showError(apiException.getDisplayMessage());
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call sites, so the erased cast throws the original
    // object unchanged; the return type only lets callers write throw.
    throw (T) thrown;
  }
}
