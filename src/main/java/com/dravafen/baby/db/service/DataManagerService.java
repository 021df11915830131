/*
 * Clears or exports the app database and routes every progress log through LogAspect. clearData
 * empties each DAO the factory lists. exportData gathers all rows of each exportable entity class
 * into Json records, serialises them with Gson and writes them as UTF-8 to a file under the
 * external cache's database directory. createDatabaseFile first prunes that directory of old or
 * unrecognised files. Each Log call is wrapped: a JoinPoint is built from a static part set up in
 * ajc$preClinit, a closure holding the arguments goes to the advice, and the real Log call sits in
 * a static aroundBody method that the closure invokes.
 */
package com.dravafen.baby.db.service;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.db.annotations.Export;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.time.DateUtil;
import com.dravafen.repository.db.dao.IDAO;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.LogAspect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DataManagerService {
    private static final String TAG = "DataManagerService";
    /**
     * These are the static join point descriptors, one per wrapped Log call. The static
     * initializer fills them before any public method can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }

    /**
     * Each descriptor records a method-call to a public static (modifier mask 9 = 1 | 8)
     * android.util.Log method. tjp_0, 1, 2 and 4 describe Log.i(String, String); tjp_3 describes
     * Log.e(String, String, Throwable).
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DataManagerService.java", DataManagerService.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 39);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 44);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 53);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 66);
        ajc$tjp_4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 68);
    }

    // Log calls are routed through LogAspect
    public static void clearData() {
        try {
            // The JoinPoint has null this and target, since Log methods are static, and carries
            // the tag and message as its arguments.
            JoinPoint startPoint = Factory.makeJP(ajc$tjp_0, null, null, TAG, "clearData: 开始清空数据");
            // The closure's state array must match the casts in its run method: tag, message, then
            // JoinPoint. The boxed int the advice returns is unboxed and discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new DataManagerService$AjcClosure1(new Object[]{TAG, "clearData: 开始清空数据", startPoint}).linkClosureAndJoinPoint(0)));
            // Each DAO the factory lists is cleared with deleteAll, one after another.
            for (IDAO<?> dao : DBManagerFactory.getInstance().getDAOs()) {
                dao.deleteAll();
            }
            JoinPoint endPoint = Factory.makeJP(ajc$tjp_1, null, null, TAG, "clearData: 结束清空数据");
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new DataManagerService$AjcClosure3(new Object[]{TAG, "clearData: 结束清空数据", endPoint}).linkClosureAndJoinPoint(0)));
        } catch (Throwable t) {
            // Anything thrown by the advice, the Log calls or deleteAll is rethrown unchanged, so
            // callers get the original exception rather than a wrapper. sneakyThrow never returns
            // normally.
            throw sneakyThrow(t);
        }
    }

    /**
     * These static bodies hold the real Log calls, one per closure. They are package-private so
     * the closure classes in this package can call them.
     */
    static final int i_aroundBody0(String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public static void exportData() {
        try {
            JoinPoint startPoint = Factory.makeJP(ajc$tjp_2, null, null, TAG, "exportData: 开始导出数据库数据");
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new DataManagerService$AjcClosure5(new Object[]{TAG, "exportData: 开始导出数据库数据", startPoint}).linkClosureAndJoinPoint(0)));
            // createDatabaseFile may return null. Try-with-resources skips closing a null
            // resource, and the write below then throws NullPointerException, which the catch
            // logs.
            try (FileOutputStream os = createDatabaseFile()) {
                List<Json> jsonBeans = new ArrayList<>();
                // Each registered entity class is exported unless it carries @Export with enable()
                // false. Classes without the annotation count as enabled.
                for (Class<?> clazz : DBManagerFactory.getInstance().getDB().getEntities()) {
                    boolean enable = true;
                    Export anno = clazz.getAnnotation(Export.class);
                    if (anno != null) {
                        enable = anno.enable();
                    }
                    if (enable) {
                        // singletonList wraps the whole getAll() result as one element. Each
                        // record's entities is therefore a one-element list whose element is the
                        // row list, serialised as "entities":[[...]].
                        Json json = new Json(clazz.getSimpleName(), Collections.singletonList(DBManagerFactory.getInstance().getDAO(clazz).getAll()));
                        jsonBeans.add(json);
                    }
                }
                Gson gson = new Gson();
                // The whole record list is serialised in memory by a new Gson and written once as
                // UTF-8 bytes.
                os.write(gson.toJson(jsonBeans).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // Export failures are logged here and swallowed, so the end log still runs and the
                // method returns normally. This makeJP call takes an explicit Object[] of tag,
                // message and exception.
                JoinPoint errorPoint = Factory.makeJP(ajc$tjp_3, null, null,
                        new Object[]{TAG, "exportData: 数据库导出报错", e});
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new DataManagerService$AjcClosure7(new Object[]{TAG, "exportData: 数据库导出报错", e, errorPoint}).linkClosureAndJoinPoint(0)));
            }
            JoinPoint endPoint = Factory.makeJP(ajc$tjp_4, null, null, TAG, "exportData: 结束导出数据库数据");
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new DataManagerService$AjcClosure9(new Object[]{TAG, "exportData: 结束导出数据库数据", endPoint}).linkClosureAndJoinPoint(0)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static final int i_aroundBody4(String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Only this body takes a Throwable, which Log.e records along with the message.
     */
    static final int e_aroundBody6(String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    static final int i_aroundBody8(String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Ensures the cache database directory exists, then deletes entries that are over ten days old
     * or whose names lack a parseable date prefix. It then opens an append stream to the JSON file
     * named from DateUtil.getCurrentTime(), returning null if the stream cannot be opened.
     */
    private static FileOutputStream createDatabaseFile() {
        try {
            // If getExternalCacheDir() returns null, File(parent, child) treats "database" as a
            // path on its own.
            File cache = new File(AppContext.INSTANCE.getAppContext().getExternalCacheDir(), "database");
            if (!cache.exists() || !cache.isDirectory()) {
                cache.mkdirs();
            }
            // parse(String) reads only a leading yyyy-MM-dd from each name and ignores any
            // trailing text.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            File[] files = cache.listFiles();
            Set<File> deleteFiles = new HashSet<>();
            if (files != null) {
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    try {
                        // Ten days is 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms, which still fits
                        // in an int. A file dated eleven days back is about 950,400,000 ms old and
                        // is deleted; one dated three days back is kept.
                        if (System.currentTimeMillis() - format.parse(file.getName()).getTime() > 10 * 24 * 60 * 60 * 1000) {
                            deleteFiles.add(file);
                        }
                    } catch (Exception e) {
                        // Names with no parseable date prefix throw ParseException and are queued
                        // for deletion, as is any file whose check fails in another way.
                        deleteFiles.add(file);
                    }
                }
            }
            // Deletion runs after the scan, over the collected set. delete() returns false for a
            // non-empty directory, which stays in place.
            for (File file : deleteFiles) {
                if (file.exists()) {
                    file.delete();
                }
            }
            // If createNewFile fails, the error is only printed; FileOutputStream below then tries
            // to create the file itself.
            File file = new File(cache, DateUtil.getCurrentTime() + "_db_object.json");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The true flag opens the file in append mode. If the file already exists, a new
            // export is written after its current content.
            return new FileOutputStream(file, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gson serialises the two public fields as "name", holding the entity's simple class name, and
     * "entities".
     */
    public static class Json {
        public String name;
        public List<Object> entities;

        public Json(String name, List<Object> entities) {
            this.name = name;
            this.entities = entities;
        }
    }
}
