/*
 * Process-wide registry of IFlavor objects keyed by string. Adding an existing key replaces its
 * entry, and getFlavors returns the live, unsynchronized map itself.
 */
package com.dravafen.baby.app;

import com.dravafen.baby.protocol.IFlavor;

import java.util.HashMap;
import java.util.Map;

public enum Modules {
    INSTANCE;

    private final Map<String, IFlavor> flavors;

    Modules() {
        flavors = new HashMap<>();
    }

    public Map<String, IFlavor> getFlavors() {
        return flavors;
    }

    public void addFlavor(String key, IFlavor flavor) {
        this.flavors.put(key, flavor);
    }
}
