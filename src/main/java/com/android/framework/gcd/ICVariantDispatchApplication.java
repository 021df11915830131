package com.android.framework.gcd;

import android.app.Application;

import java.util.List;

public class ICVariantDispatchApplication extends Application {

    /**
     * Set in onCreate; every static helper below throws NullPointerException if called before
     * then.
     */
    protected static ICVariantDispatch sICVariantDispatch;

    @Override
    public void onCreate() {
        super.onCreate();
        sICVariantDispatch =
                new ICVariantDispatch();
        // Hook for subclasses, run after the dispatcher exists but before its queue threads are
        // started.
        initICDispatch();
        sICVariantDispatch.initICDispatch();
    }

    protected void initICDispatch() {

    }

    /**
     * Add a Block as head execution on the specified queue.
     *
     * @param type - The queue the block should be added to
     * @param runnable - The block to execute on the queue
     */
    public static boolean executeOnFirst(int type, ICBlock runnable) {
        // Head insertion exists only for ids 5 to 7; other ids do nothing.
        return sICVariantDispatch.executeonFirst(type, runnable);
    }

    /**
     * Add a Collection of Blocks as Runnable objects onto the specified queue.
     *
     * @param type - The queue the blocks should be added to
     * @param runnables - A Collection of Runnable objects to execute on the queue
     */
    public static void executeAllOn(int type, List<ICBlock> runnables) {
        sICVariantDispatch.executeAllOn(type, runnables);
    }

    /**
     * Add a Block for execution on the specified queue.
     *
     * @param type - The queue the block should be added to
     * @param runnable - The block to execute on the queue
     */
    public static boolean executeOn(int type, ICBlock runnable) {
        return sICVariantDispatch.executeOn(type, runnable);
    }

    /**
     * @param type - The queue the block should be removed from
     * @param block - The block
     */
    public static boolean removeBlock(int type, ICBlock block) {
        return sICVariantDispatch.removeBlock(type, block);
    }

    /**
     * Call a method asynchronously on the specified queue.
     * @param type       - The queue the method should be called on
     * @param obj        - The object the method should be invoked on
     * @param methodName - The name of the method to call
     * @param args - Any arguments to pass to the method
     * @return True if the method has been called asynchronously; false if a suitable
     * method has not been found
     */
    public static boolean executeMethodOn(int type, final Object obj, final String methodName, final Object... args) throws NoSuchMethodException {
        return sICVariantDispatch.executeMethodOn(type, obj, methodName, args);
    }

}
