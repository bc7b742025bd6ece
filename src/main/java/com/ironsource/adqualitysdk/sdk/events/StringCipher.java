package com.ironsource.adqualitysdk.sdk.events;

/** State of the string-hiding code in decodeStringWithKeys. */
final class StringCipher {
    static final Object lock = new Object();
    static int index;
    static char lastChar;

    private StringCipher() { }
}
