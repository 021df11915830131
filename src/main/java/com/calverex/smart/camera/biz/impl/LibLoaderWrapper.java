/*
 * Gives every native SDK one shared library loader by implementing each SDK's ILibLoader interface
 * and forwarding to System.loadLibrary, whose UnsatisfiedLinkError reaches the caller unchanged.
 */
package com.calverex.smart.camera.biz.impl;

import com.calverex.smart.audioengine.toolkit.api.ILibLoader;

public class LibLoaderWrapper implements ILibLoader, com.calverex.smart.p2p.toolkit.api.ILibLoader, com.calverex.smart.camera.ffmpeg.toolkit.api.ILibLoader, com.calverex.smart.camera.toolkit.api.ILibLoader, com.calverex.smart.avlogger.toolkit.api.ILibLoader {

    @Override
    public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
        System.loadLibrary(libName);
    }
}
