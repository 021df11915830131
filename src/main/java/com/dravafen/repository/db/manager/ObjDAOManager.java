/*
 * Singleton that collects the DAO implementations registered through ServiceLoader once, at
 * construction, and holds the IDB set by setDB. getDAO prefers a registered DAO whose entity class
 * equals the requested one and otherwise asks the IDB. The transaction methods forward to the IDB
 * only when one is set. Construction also logs an init message at info level through LogAspect.
 */
package com.dravafen.repository.db.manager;

import android.util.Log;

import com.dravafen.repository.db.IDB;
import com.dravafen.repository.db.dao.IDAO;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.Callable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * DAO的管理类，集中管理数据库的DAO
 *
 */
class ObjDAOManager implements IDAOManager {
    private static final String TAG="ObjectBox";

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static volatile ObjDAOManager instance;

    private final Iterable<IDAO> mIDAOS;

    /**
     * Null until setDB is called; the fallback in getDAO needs it set.
     */
    private IDB db;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ObjDAOManager.java", ObjDAOManager.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 30);
    }

    private ObjDAOManager() {
        try {
            // Log.i is routed through LogAspect
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, TAG, "ObjDAOManager: 初始化");
            Conversions.intValue(LogAspect.aspectOf().logAround(new ObjDAOManager$AjcClosure1(new Object[]{this, TAG, "ObjDAOManager: 初始化", point}).linkClosureAndJoinPoint(4096)));
            // Uses this class's loader to find registered IDAO providers; each one is instantiated
            // as the loop iterates.
            ServiceLoader<IDAO> loader= ServiceLoader.load(IDAO.class,ObjDAOManager.class.getClassLoader());
            List<IDAO> list=new ArrayList<>();
            for (IDAO dao : loader) {
                list.add(dao);
            }
            mIDAOS=list;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked exceptions included, without wrapping it.
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody0(ObjDAOManager manager, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    public static ObjDAOManager getInstance() {
        if (null == instance) {
            synchronized (ObjDAOManager.class) {
                if (null == instance) {
                    return instance = new ObjDAOManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Iterable<IDAO> getDAOs() {
        return mIDAOS;
    }

    @Override
    public void setDB(IDB db) {
        this.db = db;
    }

    @Override
    public IDB getDB() {
        return this.db;
    }

    @Override
    public <T> IDAO<T> getDAO(Class<T> entityClass) {
        // Linear scan in which the first registered DAO with an equal entity class wins, so any
        // later duplicates are ignored.
        for (IDAO daoChache : mIDAOS) {
            if (daoChache.getEntityClass().equals(entityClass)) {
                return daoChache;
            }
        }
        // If no registered DAO matches and db is still null, this throws NullPointerException, so
        // setDB must come first.
        return this.db.getDAO(entityClass);
    }

    @Override
    public void runInTx(Runnable runnable) {
        // Without a db the runnable is silently not run.
        if (null!=this.db){
            this.db.runInTx(runnable);
        }
    }

    @Override
    public <T> T callInTx(Callable<T> callable) {
        if (null!=this.db){
            return this.db.callInTx(callable);
        }
        // Also returned when no db is set, so a null result cannot tell that case from a callable
        // that returned null.
        return null;
    }

    /**
     * The unchecked cast lets any Throwable escape without being declared; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
