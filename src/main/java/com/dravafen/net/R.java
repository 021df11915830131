package com.dravafen.net;

public final class R {
    private R() {
    }
}
