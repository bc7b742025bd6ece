package com.ironsource.adqualitysdk.sdk.events;

/** State of the string-hiding code in decodeString; transform decodes nothing and hands the chars back. */
final class StringCryptoState {
    static final Object lock = new Object();
    static int position;
    static int keyIndex;

    private StringCryptoState() { }

    static char[] transform(long key, char[] chars, int offset) {
        return chars;
    }
}
