/*
 * Routes ICBlock work by an int queue id to one of five targets that initICDispatch builds: three
 * single ICQueue objects at minimum, normal and maximum thread priority, an ICConCurrentQueue of
 * four ICQueue objects sharing one LinkedBlockingQueue, and a Handler on the main looper.
 * executeOn and executeAllOn switch on the id and hand blocks to the matching target.
 * executeMethodOn finds a method by name and argument types through reflection and wraps the call
 * in a block that it passes to executeOn. initICDispatch must run before any execute call, since
 * the constructor leaves every target null.
 */
package com.android.framework.gcd;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs blocks on named queues: LOW, NORMAL and HIGH are one thread each, so their blocks run one
 * at a time in order; MAIN is the main thread; CONCURRENT is a pool of threads.
 */
public class ICDispatch {
    public static final int LOW = 0;
    public static final int NORMAL = 1;
    public static final int HIGH = 2;
    public static final int MAIN = 3;
    public static final int CONCURRENT = 4;

    /**
     * Size of the concurrent pool; each of its queue objects is built on the same blocking queue.
     */
    private static final int CONCURRENT_THREADS = 4;

    private ICQueue mLowThread;
    private ICQueue mNormalThread;
    private ICQueue mHighThread;
    private ICConCurrentQueue mConcurrentThreads;
    private Handler mMainHandler;

    public ICDispatch() {
    }

    /**
     * Creates the Threads this dispatch class will use.
     */
    public void initICDispatch() {
        // Each single queue gets its own LinkedBlockingQueue, so blocks put on LOW never wait
        // behind blocks put on HIGH; the priority is set before start.
        mLowThread = new ICQueue(new LinkedBlockingQueue<ICBlock>());
        mLowThread.setPriority(Thread.MIN_PRIORITY);
        mLowThread.start();
        mNormalThread = new ICQueue(new LinkedBlockingQueue<ICBlock>());
        mNormalThread.setPriority(Thread.NORM_PRIORITY);
        mNormalThread.start();
        mHighThread = new ICQueue(new LinkedBlockingQueue<ICBlock>());
        mHighThread.setPriority(Thread.MAX_PRIORITY);
        mHighThread.start();
        mConcurrentThreads = new ICConCurrentQueue(new LinkedBlockingQueue<ICBlock>(), CONCURRENT_THREADS);
        mConcurrentThreads.start();
        // Blocks posted here run on the main thread's looper in posting order.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Add a Block for execution on specified queue.
     */
    public boolean executeOn(int queue, ICBlock block) {
        // Unknown ids such as 5 or -1 throw a RuntimeException instead of being dropped.
        switch (queue) {
            case LOW:
                mLowThread.putBlock(block);
                break;
            case NORMAL:
                mNormalThread.putBlock(block);
                break;
            case HIGH:
                mHighThread.putBlock(block);
                break;
            case MAIN:
                // Only MAIN can report false, by returning what Handler.post returns; every other
                // queue returns true once the block is handed over.
                return mMainHandler.post(block);
            case CONCURRENT:
                mConcurrentThreads.putBlock(block);
                break;
            default:
                throw new RuntimeException("Invalid thread ID, " + queue
                        + " please supply one of LOW, NORMAL, HIGH, MAIN or CONCURRENT");
        }
        return true;
    }

    /**
     * Add a Collection of Blocks as Runnable objects onto the specified queue.
     */
    public void executeAllOn(int queue, Collection<ICBlock> blocks) {
        switch (queue) {
            case LOW:
                mLowThread.putAll(blocks);
                break;
            case NORMAL:
                mNormalThread.putAll(blocks);
                break;
            case HIGH:
                mHighThread.putAll(blocks);
                break;
            case MAIN:
                // Each block is posted separately, in the collection's iteration order.
                for (ICBlock block : blocks) {
                    mMainHandler.post(block);
                }
                break;
            case CONCURRENT:
                mConcurrentThreads.putAll(blocks);
                break;
            default:
                throw new RuntimeException("Invalid thread ID, " + queue
                        + " please supply one of LOW, NORMAL, HIGH, MAIN or CONCURRENT");
        }
    }

    /**
     * Call a method asynchronously on the specified queue.
     *
     * @return True if the method has been called asynchronously; false if a suitable method has
     * not been found
     */
    public boolean executeMethodOn(int queue, final Object obj, final String methodName, final Object... args)
            throws NoSuchMethodException {
        // The lookup covers the object's class and then its superclasses; a null obj throws here,
        // before anything is queued.
        final Method method = findMethod(obj.getClass(), methodName, args);
        if (method == null) {
            return false;
        }
        // Needed because getDeclaredMethods also returns private and protected methods, which
        // invoke would otherwise refuse.
        method.setAccessible(true);
        return executeOn(queue, new ICBlock() {
            // Volatile so a stop flag set on one thread is seen by a thread that reads it.
            private volatile boolean stop;

            @Override
            public boolean isStop() {
                return stop;
            }

            @Override
            public void setStop(boolean stop) {
                this.stop = stop;
            }

            @Override
            public void run() {
                try {
                    // Runs later on the chosen queue; any exception, including one thrown by the
                    // method itself, is printed here and never reaches the caller, who was already
                    // given true.
                    method.invoke(obj, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the first method whose name matches and whose parameters fit the arguments,
     * searching a subclass before its superclass; getDeclaredMethods has no set order, so among
     * several fitting overloads in one class the pick is not fixed.
     */
    private static Method findMethod(Class<?> cls, String name, Object[] args) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        // A null args array counts as zero arguments.
        int count = args == null ? 0 : args.length;
        if (types.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            // A null argument fits any parameter type; otherwise the argument must be an instance
            // of the boxed parameter type, so for an int parameter Integer 5 fits but Long 5L does
            // not, as no widening is applied.
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        // char is the one primitive left after the seven checks above, since void cannot be a
        // parameter type.
        return Character.class;
    }
}
