/*
 * A Runnable with a stop flag that ICSequenceQueue clears before each run and sets to stop it.
 */
package com.android.framework.gcd;

public interface ICBlock extends Runnable
{
    boolean isStop();

    void setStop(boolean stop);

}
