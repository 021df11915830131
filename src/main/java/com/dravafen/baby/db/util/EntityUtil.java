/*
 * Copies field values between two objects of the same class by reflection, and looks up fields by
 * name to read a value or check for the BoxUnique annotation. One copy method walks every field
 * the source class declares and skips ObjectBox Id fields and null values. The other copies only
 * the names that getModifyField returns, nulls included. The lookup methods search the class and
 * then its direct superclass. Failures are logged under TAG, not thrown.
 */
package com.dravafen.baby.db.util;

import android.util.Log;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;

import io.objectbox.annotation.Id;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class EntityUtil {
    private static final String TAG = "EntityUtil";


    /**
     * 只设置对应的属性值，不影响其他参数
     * 注意dest和src的类必须一致
     * 注意只设置src中非null的属性值，值为null的不设置
     *
     * @param dest 需要设置的实体
     * @param src 需要实体
     * @param <T> 任意实体类，只要src和dest类型一致！
     */
    public static <T> void assignEntityNonNull(T dest, T src) {
        if (dest == null || src == null) {
            Log.i(TAG, "assignEntity: dest或者src为null");
            return;
        }

        Class<?> destClazz = dest.getClass();
        Class<?> srcClazz = src.getClass();

        // getDeclaredFields covers only fields declared on the source's runtime class, so
        // inherited fields are never copied here.
        Field[] fieldList = srcClazz.getDeclaredFields();
        fieldLoop:
        for (Field srcField : fieldList) {
            // A field with the ObjectBox Id annotation is skipped so the destination keeps its own
            // identity; the labelled continue moves on to the next field, not the next annotation.
            Annotation[] ans = srcField.getDeclaredAnnotations();
            for (Annotation an : ans) {
                //跳过ID的赋值
                if (an.annotationType().equals(Id.class)) {
                    continue fieldLoop;
                }
            }

            try {
                // If the destination class does not declare a field with this name, the
                // NoSuchFieldException is logged below and the loop goes on to the next field.
                Field destField = destClazz.getDeclaredField(srcField.getName());
                if (!srcField.isAccessible()) {
                    //设置可反射，否则私有属性不能获取值
                    srcField.setAccessible(true);
                    destField.setAccessible(true);
                }

                // Primitive fields come back boxed, so they are never null and are always copied.
                // With src name "a", age null and count 0, dest gets name "a" and count 0, and its
                // age stays unchanged.
                if (srcField.get(src) != null) {
                    destField.set(dest, srcField.get(src));
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e(TAG, "assignEntity: ", e);
            }
        }
    }

    /**
     * 只设置对应的属性值，不影响其他参数
     * 注意dest和src的类必须一致
     *
     * @param dest 需要设置的实体
     * @param src 需要实体
     * @param <T> 子实体，继承自BaseEntity
     */
    public static <T extends BaseEntity> void assignEntity(T dest, T src) {
        if (dest == null || src == null) {
            Log.i(TAG, "assignEntity: dest或者src为null");
            return;
        }

        Class<?> destClazz = dest.getClass();
        Class<?> srcClazz = src.getClass();

        // Each listed name must be declared directly on the class. An inherited name is logged and
        // skipped.
        for (String fieldName : src.getModifyField()) {

            try {
                Field srcField = srcClazz.getDeclaredField(fieldName);
                Field destField = destClazz.getDeclaredField(fieldName);

                if (!srcField.isAccessible()) {
                    //设置可反射，否则私有属性不能获取值
                    srcField.setAccessible(true);
                }

                if (!destField.isAccessible()) {
                    //设置可反射，否则私有属性不能获取值
                    destField.setAccessible(true);
                }

                // Unlike assignEntityNonNull, this writes the value even when it is null, so a
                // listed field set to null in src is cleared in dest.
                destField.set(dest, srcField.get(src));
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e(TAG, "assignEntity: ", e);
            }
        }
    }

    /**
     * 获取指定实体的属性值，包含父类
     *
     * @param fieldName 属性名
     * @param instance 实体
     * @param <T> 对象实体的类
     * @return 属性对象
     */
    public static <T> Object getFieldValue(String fieldName, T instance) {
        // A null instance or a null or empty name returns null without any reflection, the same
        // result as a field that cannot be found.
        if (instance == null || fieldName == null || fieldName.isEmpty()) {
            Log.w(TAG, "getFieldValue: 属性名称为空");
            return null;
        }

        Class<?> srcClazz = instance.getClass();

        //先从本类中寻找属性
        try {
            Field field = srcClazz.getDeclaredField(fieldName);

            //设置可反射，否则私有属性不能获取值
            if (!field.isAccessible()) {
                field.setAccessible(true);

                try {
                    return field.get(instance);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "getFieldValue: 获取属性值报错 " + fieldName, e);
                    return null;
                }
            }
        } catch (NoSuchFieldException e) {
            //查找不到属性，去父类中寻找
            try {
                // Only the immediate superclass is searched. A field declared in a grandparent
                // class ends in the NoSuchFieldException branch, and the method returns null.
                Class<?> superclass = instance.getClass().getSuperclass();
                if (superclass != null) {
                    Field field = superclass.getDeclaredField(fieldName);
                    //设置可反射，否则私有属性不能获取值
                    if (!field.isAccessible()) {
                        field.setAccessible(true);

                        try {
                            return field.get(instance);
                        } catch (IllegalAccessException e1) {
                            Log.e(TAG, "getFieldValue: 获取属性值报错 " + fieldName, e1);
                            return null;
                        }
                    }
                }
            } catch (NoSuchFieldException e2) {
                Log.e(TAG, "getFieldValue: 获取属性报错 " + fieldName, e);
            }
        }

        //找不到属性，直接返回null
        return null;
    }

    /**
     * 根据属性名，判断该属性是否需要作为唯一标识
     *
     * @param fieldName 属性名
     * @param clazz 实体类
     * @param <T> 实体类
     * @return 是否作为唯一标识
     */
    public static <T> boolean isFieldUnique(String fieldName, Class<T> clazz) {
        if (fieldName == null || fieldName.isEmpty()) {
            Log.w(TAG, "isFieldUnique: 属性名称为空");
            return false;
        }

        //先从本类中寻找属性
        try {
            Field field = clazz.getDeclaredField(fieldName);

            //设置可反射，否则私有属性不能获取值
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }

            // Uniqueness depends only on whether BoxUnique is present on the field; the
            // annotation's contents are not read.
            BoxUnique annotation = field.getAnnotation(BoxUnique.class);
            return annotation != null;
        } catch (NoSuchFieldException e) {
            //查找不到属性，去父类中寻找
            try {
                // As in getFieldValue, only the direct superclass is checked. A name declared on
                // neither class returns false after logging.
                Class<? super T> superclass = clazz.getSuperclass();
                if (superclass != null) {
                    Field field = superclass.getDeclaredField(fieldName);

                    //设置可反射，否则私有属性不能获取值
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    BoxUnique annotation = field.getAnnotation(BoxUnique.class);
                    return annotation != null;
                }
            } catch (NoSuchFieldException e2) {
                Log.e(TAG, "isFieldUnique: 获取属性报错 " + fieldName, e);
            }

            //找不到属性，直接返回false
            return false;
        }
    }

}
