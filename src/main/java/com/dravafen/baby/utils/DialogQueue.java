/*
 * Runs the dialogs of one screen one at a time in priority order. addNode inserts a node into a
 * sorted pending list and calls next, which starts the head node only when none is running and
 * registers a callback under the node's key. That callback, fetched through getCallback, or
 * removeNode ends the running node through finish, which then starts the following one. List and
 * map changes are made on the main thread. The factory keeps one queue per activity and releases
 * it on ON_DESTROY, after which added nodes are dropped.
 */
package com.dravafen.baby.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows the dialogs of one screen one after another. Each node waits its turn by priority (a lower
 * value goes first, equal values by time); when its dialog is done the caller ends it through
 * {@link #getCallback(String)} and the next node runs.
 */
public class DialogQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept sorted by comesBefore, so the head is always the next node to run.
     */
    private final List<Node> pendingNodes = new ArrayList<>();

    /**
     * Holds the end callback of the running node under its key; entries are removed in finish and
     * cleared in release.
     */
    private final Map<String, Callback> callbacks = new HashMap<>();

    /**
     * At most one node runs at a time; null means next may start the head of the list.
     */
    private Node runningNode;

    private boolean released = false;

    public interface Target {
        void execute(Node node);
    }

    public interface Callback {
        void onEnd();
    }

    public static class Node {
        private final int priority;
        private final long time;
        private final DialogQueue dialogQueue;
        private final Target target;
        private final String key;

        public Node(int priority, long time, DialogQueue dialogQueue, Target target) {
            this.priority = priority;
            this.time = time;
            this.dialogQueue = dialogQueue;
            this.target = target;
            // The key is built from priority, time and the object's identity hash, e.g. priority 1
            // and time 1000 give "1_1000_" followed by that hash.
            this.key = priority + "_" + time + "_" + System.identityHashCode(this);
        }

        /**
         * A node under a key of the caller's own (e.g. "dnd", "notification"), by which its
         * dialog later ends it through {@link DialogQueue#getCallback(String)}.
         */
        public Node(int priority, long time, DialogQueue dialogQueue, Target target, String key) {
            this.priority = priority;
            this.time = time;
            this.dialogQueue = dialogQueue;
            this.target = target;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public int getPriority() {
            return priority;
        }

        public long getTime() {
            return time;
        }
    }

    public static class DialogQueueFactory {

        /**
         * A WeakHashMap, so an entry does not keep its activity reachable; entries are also
         * removed on ON_DESTROY.
         */
        private static final Map<LifecycleOwner, DialogQueue> QUEUES = new WeakHashMap<>();

        /**
         * One queue per screen: the same activity always gets the same queue, until it is destroyed.
         */
        public static DialogQueue createDialogQueue(ComponentActivity activity) {
            DialogQueue dialogQueue = QUEUES.get(activity);
            if (dialogQueue == null) {
                DialogQueue created = new DialogQueue();
                QUEUES.put(activity, created);
                activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // Unregisters itself, forgets the queue so a new one would be made for
                            // this owner, and releases it so pending nodes are dropped and later
                            // addNode calls do nothing.
                            source.getLifecycle().removeObserver(this);
                            QUEUES.remove(source);
                            created.release();
                        }
                    }
                });
                dialogQueue = created;
            }
            return dialogQueue;
        }
    }

    public void addNode(Node node) {
        // Checked here and again on the main thread, since release may happen between posting and
        // running.
        if (node == null || released) {
            return;
        }
        runOnMain(() -> {
            if (released) {
                return;
            }
            // The index moves past every queued node that comes before the new one: with queued
            // priorities 1 and 3, a new priority 2 goes to index 1; on equal priority and time it
            // goes after the existing nodes.
            int index = 0;
            while (index < pendingNodes.size() && comesBefore(pendingNodes.get(index), node)) {
                index++;
            }
            pendingNodes.add(index, node);
            // Starts the new head at once if nothing runs; otherwise the node waits.
            next();
        });
    }

    public void removeNode(Node node) {
        if (node == null) {
            return;
        }
        runOnMain(() -> {
            // A pending node is simply dropped; a running one is no longer in the list, so it is
            // finished instead and the next node starts.
            pendingNodes.remove(node);
            if (runningNode == node) {
                finish(node);
            }
        });
    }

    /**
     * Null when no running node has this key, e.g. before the node started or after it ended.
     */
    public Callback getCallback(String key) {
        return callbacks.get(key);
    }

    private void next() {
        if (runningNode != null || pendingNodes.isEmpty() || released) {
            return;
        }
        Node node = pendingNodes.remove(0);
        runningNode = node;
        // The callback goes through runOnMain, so a dialog may end its node from any thread; a
        // later call only advances the queue if that node is still running.
        callbacks.put(node.getKey(), () -> runOnMain(() -> finish(node)));
        // execute is called on the main thread; the node stays running until its callback or
        // removeNode ends it.
        node.target.execute(node);
    }

    private void finish(Node node) {
        callbacks.remove(node.getKey());
        // The identity check keeps a late end, from a node already finished or removed, from
        // clearing another running node.
        if (runningNode == node) {
            runningNode = null;
            next();
        }
    }

    private void release() {
        // After this, next starts nothing and addNode drops new nodes; a callback already handed
        // out still reaches finish but finds no running node.
        released = true;
        pendingNodes.clear();
        callbacks.clear();
        runningNode = null;
    }

    private static boolean comesBefore(Node queued, Node added) {
        if (queued.priority != added.priority) {
            return queued.priority < added.priority;
        }
        // On equal priority the earlier or equal time goes first, so ties keep the order of
        // adding.
        return queued.time <= added.time;
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread, so the change is done on return; otherwise
        // it is posted and happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
