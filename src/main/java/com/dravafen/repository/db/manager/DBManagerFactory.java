/*
 * A process-wide facade that forwards every IDAOManager call to the ObjDAOManager singleton it
 * takes when first created, so both objects share one DB and one DAO list. getInstance uses
 * double-checked locking on a volatile field so that concurrent first callers build only one
 * factory.
 */
package com.dravafen.repository.db.manager;

import com.dravafen.repository.db.IDB;
import com.dravafen.repository.db.dao.IDAO;

import java.util.concurrent.Callable;

public class DBManagerFactory implements IDAOManager {
    private static volatile DBManagerFactory instance;
    private ObjDAOManager mDAOManager;
    private DBManagerFactory(){
        mDAOManager=ObjDAOManager.getInstance();
    }
    public static DBManagerFactory getInstance(){
        if (null == instance){
            synchronized (DBManagerFactory.class){
                if (null == instance){
                    // Assigns and returns in one step; later callers find the volatile field
                    // already set.
                    return instance = new DBManagerFactory();
                }
            }
        }
        return instance;
    }
    /**
     * Returns the underlying manager, not this facade.
     */
    public IDAOManager getDAOManager(){
        return mDAOManager;
    }
    @Override
    public <T> IDAO<T> getDAO(Class<T> entityClass) {
        return mDAOManager.getDAO(entityClass);
    }

    @Override
    public Iterable<IDAO> getDAOs() {
        return mDAOManager.getDAOs();
    }

    @Override
    public void setDB(IDB db) {
        this.mDAOManager.setDB(db);
    }

    @Override
    public IDB getDB() {
        return this.mDAOManager.getDB();
    }

    @Override
    public void runInTx(Runnable runnable) {
        this.mDAOManager.runInTx(runnable);
    }

    @Override
    public <T> T callInTx(Callable<T> callable) {
        return this.mDAOManager.callInTx(callable);
    }
}
