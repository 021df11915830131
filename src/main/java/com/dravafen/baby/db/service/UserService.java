package com.dravafen.baby.db.service;

import android.util.Log;

import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.repository.db.dao.IDAO;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.LogAspect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The users who have logged in on this phone, and which of them is logged in now.
 */
public enum UserService {
    INSTANCE;

    private static final String TAG = "UserService";
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UserService.java", UserService.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 40);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 55);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 70);
    }

    private IDAO<UserEntity> dao() {
        return DBManagerFactory.getInstance().getDAO(UserEntity.class);
    }

    /**
     * The user marked as logged in, or null when nobody is.
     */
    public UserEntity getCurrentUser() {
        for (UserEntity user : dao().getAll()) {
            if (user.isCurrentLogin()) {
                return user;
            }
        }
        String msg = "getCurrentUser: 没有当前登录的用户";
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, TAG, msg);
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new UserService$AjcClosure1(new Object[]{this, TAG, msg, joinPoint}).linkClosureAndJoinPoint(4112)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return null;
    }

    /**
     * The stored user with this user name, or null.
     */
    public UserEntity getUserByUsername(String userName) {
        if (userName == null) {
            return null;
        }
        for (UserEntity user : dao().getAll()) {
            if (userName.equals(user.getUserName())) {
                return user;
            }
        }
        String msg = "getUserByUsername: 没有该用户名的用户";
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, TAG, msg);
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new UserService$AjcClosure3(new Object[]{this, TAG, msg, joinPoint}).linkClosureAndJoinPoint(4112)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return null;
    }

    /**
     * Stores the user who has just logged in as the current one; every other user is marked as
     * logged out.
     */
    public void updateCurrentLogin(UserEntity userEntity) {
        String msg = "updateCurrentLogin: 更新当前登录用户 " + userEntity.getUserId();
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, TAG, msg);
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new UserService$AjcClosure5(new Object[]{this, TAG, msg, joinPoint}).linkClosureAndJoinPoint(4112)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        DBManagerFactory.getInstance().runInTx(() -> {
            clearLoginStatus();
            userEntity.setCurrentLogin(true);
            save(userEntity);
        });
    }

    /**
     * Writes the fields the given portion sets (those not null) over the stored user with the same
     * user id, or adds it; a portion never signs the stored user out (getUserInfo's portion carries
     * no login state).
     */
    public void updateUserPortion(UserEntity userEntity) {
        for (UserEntity user : dao().getAll()) {
            if (userEntity.getUserId() != null && userEntity.getUserId().equals(user.getUserId())) {
                for (Field field : UserEntity.class.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) continue;
                    field.setAccessible(true);
                    try {
                        if (field.get(userEntity) == null) field.set(userEntity, field.get(user));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                userEntity.setCurrentLogin(userEntity.isCurrentLogin() || user.isCurrentLogin());
            }
        }
        save(userEntity);
    }

    /**
     * Removes the stored record of the user who is logged in, if there is one.
     */
    public void deleteCurrentLogin() {
        UserEntity user = getCurrentUser();
        if (user != null) {
            dao().delete(user);
        }
    }

    /**
     * Marks every stored user as logged out.
     */
    public void clearLoginStatus() {
        List<UserEntity> users = dao().getAll();
        for (UserEntity user : users) {
            if (user.isCurrentLogin()) {
                user.setCurrentLogin(false);
                dao().update(user);
            }
        }
    }

    private void save(UserEntity userEntity) {
        for (UserEntity user : dao().getAll()) {
            if (userEntity.getUserId() != null && userEntity.getUserId().equals(user.getUserId())) {
                userEntity.setId(user.getId());
                dao().update(userEntity);
                return;
            }
        }
        dao().add(userEntity);
    }

    // rethrows a checked throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final int w_aroundBody0(UserService target, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    static final int w_aroundBody2(UserService target, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    static final int i_aroundBody4(UserService target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }
}
