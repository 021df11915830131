/*
 * Enum singleton that forwards generic save, update, delete, query and count calls to the DAO that
 * DBManagerFactory returns for the given entity class. The DAO is looked up again on every call.
 * Condition-style methods pass an entity instance to the DAO as the query condition.
 * saveOrUpdateEntities batches its per-item upserts through runInTx.
 */
package com.dravafen.baby.db.service;

import com.dravafen.repository.db.manager.DBManagerFactory;

import java.util.List;

public enum DBCommonService {
    INSTANCE;

    public <T> void saveOrUpdateEntity(T t, Class<T> clazz) {
        DBManagerFactory.getInstance().getDAO(clazz).addOrUpdate(t);
    }

    public <T> void saveEntity(T t, Class<T> clazz) {
        DBManagerFactory.getInstance().getDAO(clazz).add(t);
    }

    public <T> void saveEntities(List<T> list, Class<T> clazz) {
        DBManagerFactory.getInstance().getDAO(clazz).add(list);
    }

    public <T> void updateEntity(T t, Class<T> clazz) {
        DBManagerFactory.getInstance().getDAO(clazz).update(t);
    }

    public <T> void saveOrUpdateEntities(final List<T> list, final Class<T> clazz) {
        // A null or empty list returns without touching the factory. Otherwise every element goes
        // through saveOrUpdateEntity, one at a time, inside a single Runnable given to runInTx.
        if (list != null && !list.isEmpty())
            DBManagerFactory.getInstance().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t : list) {
                        INSTANCE.saveOrUpdateEntity(t, clazz);
                    }
                }
            });
    }

    public <T> void deleteEntity(T t, Class<T> clazz) {
        DBManagerFactory.getInstance().getDAO(clazz).deleteByCondition(t);
    }

    public <T> T getUniqueByCondition(T t, Class<T> clazz) {
        return DBManagerFactory.getInstance().getDAO(clazz).getUniqueByCondition(t);
    }

    /**
     * The property names are forwarded as given to getByCondition; passing none sends an empty
     * array.
     */
    public <T> List<T> getEntityByCondition(T t, Class<T> clazz, String... property) {
        return DBManagerFactory.getInstance().getDAO(clazz).getByCondition(t, property);
    }

    public <T> List<T> getEntities(Class<T> clazz) {
        return DBManagerFactory.getInstance().getDAO(clazz).getAll();
    }

    public <T> long getCountByCondition(T t, Class<T> clazz) {
        return DBManagerFactory.getInstance().getDAO(clazz).countByCondition(t);
    }


}
