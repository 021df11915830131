/*
 * Generic ObjectBox data access base for entities deriving from BaseEntity; subclasses pass in the
 * Box, and every method works only on that box. The plain CRUD methods hand straight to the Box.
 * The condition methods treat the given entity as an example: each name from its getModifyField
 * set is matched to a box property, and an equality condition is added for String, boolean, int
 * and long properties. addOrUpdate uses getUniqueByCondition to find an existing row, then either
 * inserts the entity or copies its modified fields onto that row by reflection and stores it.
 */
package com.dravafen.baby.db.dao;

import android.util.Log;

import com.dravafen.baby.db.util.EntityUtil;
import com.dravafen.repository.db.dao.IDAO;
import com.dravafen.repository.db.entity.BaseEntity;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 功能： dao的基类，所以dao实现此抽象方法
 */
public abstract class ObjBoxAbsDAO<T extends BaseEntity> implements IDAO<T> {

    /**
     * Built from the runtime class, so log lines from a subclass DAO carry the subclass name
     * rather than this base class.
     */
    protected String TAG = getClass().getName();

    /**
     * The single box that every query, put and remove in this class goes through; it is set once
     * by the constructor.
     */
    protected final Box<T> mBox;

    public ObjBoxAbsDAO(Box<T> box) {
        this.mBox = box;
    }

    @Override
    public Class<T> getEntityClass() {
        return mBox.getEntityClass();
    }

    /**
     * Returns -1 for null input and otherwise always 0, whether a row was inserted or updated, so
     * the new row's id is not passed back to the caller.
     */
    @Override
    public long addOrUpdate(final T data) {
        if (data == null) {
            return -1;
        }
        // The lookup and the write are handed to runInTx together as one Runnable, so the match
        // check and the resulting put belong to the same unit of work.
        DBManagerFactory.getInstance().runInTx(new Runnable() {
            @Override
            public void run() {
                // The same modified fields that will be written are used to find the stored row; a
                // null result means nothing matched and the entity is inserted as is.
                T tempData = getUniqueByCondition(data);
                if (tempData == null) {
                    add(data);
                } else {
                    Set<String> keys = data.getModifyField();
                    for (String key : keys) {
                        try {
                            // getDeclaredField only sees fields declared on the concrete class, so
                            // a modified field declared in a superclass throws
                            // NoSuchFieldException, is caught, and is silently not copied.
                            Field field = tempData.getClass().getDeclaredField(key);
                            field.setAccessible(true);
                            field.set(tempData, field.get(data));
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                        }
                    }
                    // tempData keeps its stored id, so this put overwrites the existing row
                    // instead of creating a second one.
                    update(tempData);
                }
            }
        });
        return 0;
    }

    @Override
    public long deleteByCondition(T data) {
        if (data == null) {
            return 0;
        }
        Set<String> keys = data.getModifyField();
        if (keys == null || keys.isEmpty()) {
            return 0;
        }
        QueryBuilder<T> builder = mBox.query();
        boolean first = true;
        for (String key : keys) {
            // Each key is compared with every property and the inner loop does not stop at the
            // first match, so every property whose name equals the key ignoring case gets a
            // condition.
            for (Property p : mBox.getEntityInfo().getAllProperties()) {
                if (p.name.equalsIgnoreCase(key)) {
                    // and() is placed before a supported-type condition only when an earlier
                    // condition exists; unsupported types reach continue and add nothing, so no
                    // and() is left without a following condition.
                    if (!first && isSupportedType(p)) {
                        builder.and();
                    }
                    // A null field value is replaced by a fixed value: "" for strings, false for
                    // booleans, -1 for int and long, so a null in the example matches rows holding
                    // those values rather than rows holding null.
                    Object fieldValue = EntityUtil.getFieldValue(key, data);
                    boolean isNull = false;
                    if (fieldValue == null) {
                        isNull = true;
                    }
                    // isAssignableFrom picks the equal() overload; primitive and boxed forms are
                    // both accepted, and string matching ignores case.
                    if (p.type.isAssignableFrom(String.class)) {
                        builder.equal(p, isNull ? "" : (String) fieldValue, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    } else if (p.type.isAssignableFrom(boolean.class) || p.type.isAssignableFrom(Boolean.class)) {
                        builder.equal(p, isNull ? false : (boolean) fieldValue);
                    } else if (p.type.isAssignableFrom(int.class) || p.type.isAssignableFrom(Integer.class)) {
                        builder.equal(p, isNull ? -1 : (int) fieldValue);
                    } else if (p.type.isAssignableFrom(long.class) || p.type.isAssignableFrom(Long.class)) {
                        builder.equal(p, isNull ? -1 : (long) fieldValue);
                    } else {
                        Log.w(TAG, "deleteByCondition: 不支持的数据类型");
                        continue;
                    }
                    first = false;
                }
            }
        }
        // With no condition added, remove() would delete every row in the box.
        if (first) {
            builder.close();
            return 0;
        }
        long result = builder.build().remove();
        builder.close();
        return result;
    }

    @Override
    public long countByCondition(T data) {
        if (data == null) {
            return 0;
        }
        Set<String> keys = data.getModifyField();
        if (keys == null || keys.isEmpty()) {
            return 0;
        }
        QueryBuilder<T> builder = mBox.query();
        boolean first = true;
        for (String key : keys) {
            for (Property p : mBox.getEntityInfo().getAllProperties()) {
                if (p.name.equalsIgnoreCase(key)) {
                    if (!first && isSupportedType(p)) {
                        builder.and();
                    }
                    Object fieldValue = EntityUtil.getFieldValue(key, data);
                    boolean isNull = false;
                    if (fieldValue == null) {
                        isNull = true;
                    }
                    if (p.type.isAssignableFrom(String.class)) {
                        builder.equal(p, isNull ? "" : (String) fieldValue, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    } else if (p.type.isAssignableFrom(boolean.class) || p.type.isAssignableFrom(Boolean.class)) {
                        builder.equal(p, isNull ? false : (boolean) fieldValue);
                    } else if (p.type.isAssignableFrom(int.class) || p.type.isAssignableFrom(Integer.class)) {
                        builder.equal(p, isNull ? -1 : (int) fieldValue);
                    } else if (p.type.isAssignableFrom(long.class) || p.type.isAssignableFrom(Long.class)) {
                        builder.equal(p, isNull ? -1 : (long) fieldValue);
                    } else {
                        Log.w(TAG, "getByCondition: 不支持的数据类型");
                        continue;
                    }
                    first = false;
                }
            }
        }
        long result = builder.build().count();
        builder.close();
        return result;
    }

    @Override
    public List<T> getByCondition(T data, String... condition) {
        if (data == null) {
            return new ArrayList<>();
        }
        Set<String> keys = data.getModifyField();
        if (keys == null || keys.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<T> builder = mBox.query();
        boolean first = true;
        for (String key : keys) {
            for (Property p : mBox.getEntityInfo().getAllProperties()) {
                if (p.name.equalsIgnoreCase(key)) {
                    if (!first && isSupportedType(p)) {
                        builder.and();
                    }
                    Object fieldValue = EntityUtil.getFieldValue(key, data);
                    boolean isNull = false;
                    if (fieldValue == null) {
                        isNull = true;
                    }
                    if (p.type.isAssignableFrom(String.class)) {
                        builder.equal(p, isNull ? "" : (String) fieldValue, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    } else if (p.type.isAssignableFrom(boolean.class) || p.type.isAssignableFrom(Boolean.class)) {
                        builder.equal(p, isNull ? false : (boolean) fieldValue);
                    } else if (p.type.isAssignableFrom(int.class) || p.type.isAssignableFrom(Integer.class)) {
                        builder.equal(p, isNull ? -1 : (int) fieldValue);
                    } else if (p.type.isAssignableFrom(long.class) || p.type.isAssignableFrom(Long.class)) {
                        builder.equal(p, isNull ? -1 : (long) fieldValue);
                    } else {
                        Log.w(TAG, "getByCondition: 不支持的数据类型");
                        continue;
                    }
                    first = false;
                }
            }
        }

        if (condition != null && condition.length == 4) {   //分页条件配置,并且有排序的字段
            String orderCase = condition[2];
            for (Property p : mBox.getEntityInfo().getAllProperties()) {
                // The order property is matched by exact, case-sensitive name, unlike the filter
                // keys; an unknown name leaves the result unordered.
                if (p.name.equals(orderCase)) {
                    if (condition[3].equals("desc")) {
                        builder.orderDesc(p);
                    } else {
                        builder.order(p);
                    }
                }
            }
        }
        List<T> result;
        // A single-element condition array, or none, falls through to find() and returns all
        // matches.
        if (condition != null && condition.length >= 2) {
            result = builder.build().find(Integer.parseInt(condition[0]), Integer.parseInt(condition[1]));
        } else {
            result = builder.build().find();
        }
        builder.close();
        return result;
    }

    @Override
    public T getUniqueByCondition(T data) {
        if (data == null) {
            return null;
        }
        Set<String> keys = data.getModifyField();
        if (keys == null || keys.isEmpty()) {
            return null;
        }
        List<String> newKeys = new ArrayList<>();
        for (String key : keys) {
            if (EntityUtil.isFieldUnique(key, data.getClass())) { //如果字段有uniques注解，先查询，
                newKeys.add(key);
            }
        }
        // No key is marked unique, so every modified key becomes a filter, and more than one row
        // may match.
        if (newKeys.isEmpty()) {
            Log.w(TAG, "getUniqueByCondition: 没有属性带有Unique注解,查询的结果可能不准确");
            newKeys.addAll(keys);
            //先查询，把所有的字段都查出来
            QueryBuilder<T> builder = mBox.query();
            try {
                Property idProperty = null;
                boolean hasCondition = false;
                for (int i = 0; i < newKeys.size(); i++) {
                    String key = newKeys.get(i);
                    for (Property p : mBox.getEntityInfo().getAllProperties()) {
                        // The id property is noted during the same scan; because the scan breaks
                        // at the first name match, it is only found if some pass reaches it, and
                        // the ordering step below is skipped otherwise.
                        if (idProperty == null && p.isId) {
                            idProperty = p;
                        }
                        if (p.name.equalsIgnoreCase(key)) {
                            if (hasCondition && isSupportedType(p)) {
                                builder.and();
                            }
                            Object fieldValue = EntityUtil.getFieldValue(key, data);
                            boolean isNull = false;
                            if (fieldValue == null) {
                                isNull = true;
                            }
                            boolean isAdd = false;
                            if (p.type.isAssignableFrom(String.class)) {
                                builder.equal(p, isNull ? "" : (String) fieldValue, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                                isAdd = true;
                            } else if (p.type.isAssignableFrom(boolean.class) || p.type.isAssignableFrom(Boolean.class)) {
                                builder.equal(p, isNull ? false : (boolean) fieldValue);
                                isAdd = true;
                            } else if (p.type.isAssignableFrom(int.class) || p.type.isAssignableFrom(Integer.class)) {
                                builder.equal(p, isNull ? -1 : (int) fieldValue);
                                isAdd = true;
                            } else if (p.type.isAssignableFrom(long.class) || p.type.isAssignableFrom(Long.class)) {
                                builder.equal(p, isNull ? -1 : (long) fieldValue);
                                isAdd = true;
                            } else {
                                Log.w(TAG, "getUniqueByCondition: 不支持的数据类型");
                            }
                            // and() is placed before each added condition except the first, so
                            // conditions are chained in key order.
                            if (isAdd) {
                                hasCondition = true;
                            }
                            // Unlike the condition methods, only the first property matching each
                            // key gets a condition.
                            break;
                        }
                    }
                }
                if (idProperty != null) {
                    // Ordering by the id property fixes which row findFirst returns when several
                    // rows match.
                    builder.order(idProperty, 1);
                }
                T result = builder.build().findFirst();
                return result;
            } finally {
                builder.close();
            }
        }

        //先查询，把所有的字段都查出来
        QueryBuilder<T> builder = mBox.query();
        try {
            Property idProperty = null;
            for (int i = 0; i < newKeys.size(); i++) {
                String key = newKeys.get(i);
                for (Property p : mBox.getEntityInfo().getAllProperties()) {
                    if (idProperty == null && p.isId) {
                        idProperty = p;
                    }
                    // newKeys already holds only unique keys here, so this check repeats the
                    // filtering done when newKeys was built.
                    if (EntityUtil.isFieldUnique(key, data.getClass())
                            && p.name.equalsIgnoreCase(key)) {
                        Object fieldValue = EntityUtil.getFieldValue(key, data);
                        boolean isNull = false;
                        if (fieldValue == null) {
                            isNull = true;
                        }
                        boolean isAdd = false;
                        if (p.type.isAssignableFrom(String.class)) {
                            builder.equal(p, isNull ? "" : (String) fieldValue, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                            isAdd = true;
                        } else if (p.type.isAssignableFrom(boolean.class) || p.type.isAssignableFrom(Boolean.class)) {
                            builder.equal(p, isNull ? false : (boolean) fieldValue);
                            isAdd = true;
                        } else if (p.type.isAssignableFrom(int.class) || p.type.isAssignableFrom(Integer.class)) {
                            builder.equal(p, isNull ? -1 : (int) fieldValue);
                            isAdd = true;
                        } else if (p.type.isAssignableFrom(long.class) || p.type.isAssignableFrom(Long.class)) {
                            builder.equal(p, isNull ? -1 : (long) fieldValue);
                            isAdd = true;
                        } else {
                            Log.w(TAG, "getUniqueByCondition: 不支持的数据类型");
                        }
                        // On this path and() comes after a condition rather than before it, and is
                        // left out after the last key. Example: unique keys [a, b] give a, and(),
                        // b.
                        if (isAdd && newKeys.size() > 1 && i != newKeys.size() - 1) {
                            builder.and();
                        }
                        break;
                    }
                }
            }
            if (idProperty != null) {
                builder.order(idProperty, 1);
            }
            T result = builder.build().findFirst();
            return result;
        } finally {
            builder.close();
        }
    }

    /**
     * Covers the same four type families as the equality branches, so and() is only added for
     * properties that will actually receive a condition.
     */
    private static boolean isSupportedType(Property p) {
        return p.type.isAssignableFrom(String.class)
                || p.type.isAssignableFrom(boolean.class) || p.type.isAssignableFrom(Boolean.class)
                || p.type.isAssignableFrom(int.class) || p.type.isAssignableFrom(Integer.class)
                || p.type.isAssignableFrom(long.class) || p.type.isAssignableFrom(Long.class);
    }

    @Override
    public long add(T data) {
        // put returns the row's id; an entity whose id is 0 is inserted and given a new id.
        return mBox.put(data);
    }

    @Override
    public void add(List<T> datas) {
        mBox.put(datas);
    }

    @Override
    public boolean delete(T data) {
        return mBox.remove(data);
    }

    @Override
    public void delete(List<T> datas) {
        mBox.remove(datas);
    }

    @Override
    public void deleteAll() {
        mBox.removeAll();
    }

    @Override
    public boolean deleteById(long id) {
        return mBox.remove(id);
    }

    @Override
    public void deleteByIds(long... ids) {
        mBox.remove(ids);
    }

    @Override
    public void update(T data) {
        // Also done with put, so an entity that has no id yet is inserted rather than updated.
        mBox.put(data);
    }

    @Override
    public void update(List<T> datas) {
        mBox.put(datas);
    }

    @Override
    public List<T> getAll() {
        return mBox.getAll();
    }

    @Override
    public T getById(long id) {
        return mBox.get(id);
    }

    @Override
    public List<T> getByIds(long[] ids) {
        return mBox.get(ids);
    }

    @Override
    public long count() {
        return mBox.count();
    }

    @Override
    public List<T> get(int offset, int count, String... condition) {
        QueryBuilder<T> builder = mBox.query();
        if (condition != null && condition.length == 2) {   //condition [0] 为字段名 [1] 为 asc/desc
            String orderCase = condition[0];
            for (Property p : mBox.getEntityInfo().getAllProperties()) {
                if (p.name.equals(orderCase)) {
                    if (condition[1].equals("desc")) {
                        builder.orderDesc(p);
                    } else {
                        builder.order(p);
                    }
                }
            }
        }
        List<T> result = builder.build().find(offset, count);
        builder.close();
        return result;
    }
}
