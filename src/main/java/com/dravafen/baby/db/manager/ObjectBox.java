/*
 * Holds the app's single BoxStore behind the IDB interface as a lazily created singleton. init
 * must run first, because get, runInTx, callInTx, getDAO and getEntities all use boxStore, which
 * is null until then. getDAO caches one DAO per entity class. A failed callInTx is logged through
 * LogAspect's around advice and turned into a null result.
 */
package com.dravafen.baby.db.manager;

import android.content.Context;
import android.util.Log;

import com.dravafen.baby.db.dao.ObjBoxAbsDAO;
import com.dravafen.baby.db.entity.MyObjectBox;
import com.dravafen.repository.db.IDB;
import com.dravafen.repository.db.dao.IDAO;
import com.quaderix.aop.LogAspect;

import io.objectbox.BoxStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * object box 初始化及相关操作
 */
public class ObjectBox implements IDB {
    private static final String TAG = "ObjectBox";

    // join point descriptors for the Log.d / Log.e calls routed through LogAspect
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    private BoxStore boxStore;

    /**
     * One DAO per entity class. Entries are only added, never removed.
     */
    private Map<Class<?>, IDAO<?>> entityDaos = new HashMap<>();

    static {
        // Builds the join point descriptors once at class load, before any logging call can use
        // them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ObjectBox.java", ObjectBox.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 49);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 69);
    }

    void init(Context context) {
        // The application context is taken, so the store does not keep a reference to the passed
        // context. Calling init again replaces boxStore.
        boxStore = MyObjectBox.builder().name("dravafen_db").debugFlags(75).androidContext(context.getApplicationContext()).build();
        System.out.println("init: ObjectBox 已初始化，boxStore is " + boxStore + "、" + Thread.currentThread().getName());
    }

    /**
     * Body run by ObjectBox$AjcClosure1 when the advice proceeds.
     */
    static final int d_aroundBody0(ObjectBox target, String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    public BoxStore get() {
        return boxStore;
    }

    @Override
    public void runInTx(Runnable runnable) {
        boxStore.runInTx(runnable);
    }

    @Override
    public <T> T callInTx(Callable<T> callable) {
        try {
            try {
                return boxStore.callInTx(callable);
            } catch (Exception e) {
                // Packs the Log.e arguments into a join point. The advice receives a closure whose
                // run calls e_aroundBody2, and the int it returns is discarded.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null,
                        new Object[]{TAG, "callInTx: 事务执行数据库操作失败", e});
                Conversions.intValue(LogAspect.aspectOf().logAround(new ObjectBox$AjcClosure3(new Object[]{this, TAG, "callInTx: 事务执行数据库操作失败", e, joinPoint}).linkClosureAndJoinPoint(4096)));
                // Callers get null on failure, which cannot be told apart from a callable that
                // returned null.
                return null;
            }
        } catch (Throwable undeclared) {
            // Anything thrown by the advice itself, or any Error, is rethrown unchanged, including
            // checked throwables not declared here.
            throw sneakyThrow(undeclared);
        }
    }

    static final int e_aroundBody2(ObjectBox target, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public <T> IDAO<T> getDAO(Class<T> entity) {
        // On the first request for a class, wraps that class's box, obtained from the singleton's
        // store, in an anonymous ObjBoxAbsDAO subclass. Later requests return the cached one.
        if (entityDaos.get(entity) == null) {
            entityDaos.put(entity, new ObjBoxAbsDAO(ObjectBox.getInstance().get().boxFor(entity)) {
            });
        }
        // The raw cast holds because each entry is stored under the class whose box it wraps.
        return (IDAO<T>) entityDaos.get(entity);
    }

    @Override
    public Collection<Class<?>> getEntities() {
        // Reflects the entity classes registered in the store model, and needs init to have run.
        return boxStore.getAllEntityClasses();
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Class initialization runs once, so instance is created on the first getInstance call and
     * only once, even with concurrent callers.
     */
    private static final class Holder {
        private static final ObjectBox instance = new ObjectBox();
    }

    private ObjectBox() {
    }

    public static ObjectBox getInstance() {
        return Holder.instance;
    }
}
