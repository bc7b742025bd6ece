package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventDispatcher {
    static int stateIndex = 1;
    private static long decryptLongKey = -4777614816681188125L;
    private static char decryptCharKey;
    private static long decryptLongKey2 = 3298352059009476285L;
    static int dispatchIndex;
    private static int decryptIntKey;
    private ISAdQualityAdListener listener;
    private Set<EventHandler> observers = new HashSet<>();
    private Set<String> sentKeys = new HashSet<>();
    EventSender reporter;
    private Handler handler;

    public AdEventDispatcher(Handler handler, EventSender reporter) {
        this.reporter = reporter;
        this.handler = handler;
    }

    public final void setListener(ISAdQualityAdListener listener) {
        int i2 = dispatchIndex;
        int i3 = i2 + 125;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        this.listener = listener;
        int i5 = i2 + 21;
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
    }

    public final void dispatchAdDisplayed(JSONObject jSONObject) {
        int i2 = stateIndex + 47;
        dispatchIndex = i2 % 128;
        int adType;
        if (i2 % 2 != 0) {
            adType = jSONObject.optInt(JsonKeys.AD_TYPE);
            ISAdQualityAdListener currentListener = this.listener;
            int i3 = 91 / 0;
            if (currentListener == null) {
                return;
            }
        } else {
            adType = jSONObject.optInt(JsonKeys.AD_TYPE);
            if (this.listener == null) {
                return;
            }
        }
        int i3 = stateIndex + 7;
        dispatchIndex = i3 % 128;
        int i4 = i3 % 2;
        this.listener.adDisplayed(jSONObject.optString(JsonKeys.AD_ID), ISAdQualityAdType.fromInt(adType));
    }

    public final void dispatchAdClosed(JSONObject jSONObject) {
        ISAdQualityAdListener currentListener = this.listener;
        if (currentListener != null) {
            int i2 = dispatchIndex + 45;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            currentListener.adClosed(jSONObject.optString(JsonKeys.AD_ID), ISAdQualityAdType.fromInt(jSONObject.optInt(JsonKeys.AD_TYPE)));
            int i4 = dispatchIndex + 61;
            stateIndex = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 5 / 3;
            }
        }
    }

    public final void dispatchEventOne(JSONObject jSONObject) {
        int i2 = stateIndex + 71;
        dispatchIndex = i2 % 128;
        int i3 = i2 % 2;
        postEvent(decodeString("\u0000\u0000\u0000\u0000", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1).intern(), jSONObject);
        int i4 = stateIndex + 37;
        dispatchIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void dispatchEventTwo(JSONObject jSONObject) {
        int i2 = stateIndex + 107;
        dispatchIndex = i2 % 128;
        postEvent(decodeString("\u0000\u0000\u0000\u0000", -ExpandableListView.getPackedPositionChild(i2 % 2 != 0 ? 1L : 0L)).intern(), jSONObject);
    }

    public final void dispatchEventThree(JSONObject jSONObject) {
        int i2 = stateIndex + 77;
        dispatchIndex = i2 % 128;
        char inputKey;
        int outputKey;
        if (i2 % 2 != 0) {
            inputKey = (char) (-1 >>> TextUtils.indexOf("", '*'));
            outputKey = (ViewConfiguration.getMaximumFlingVelocity() >>> 78) * -105056457;
        } else {
            inputKey = (char) (-1 - TextUtils.indexOf("", '0'));
            outputKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 105056457;
        }
        postEvent(decodeStringWithKeys("\u0000\u0000\u0000\u0000", inputKey, "", outputKey, "\u0000\u0000\u0000\u0000").intern(), jSONObject);
        int i3 = stateIndex + 11;
        dispatchIndex = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public final void dispatchEventFour(JSONObject jSONObject) {
        int i2 = dispatchIndex + 61;
        stateIndex = i2 % 128;
        int offset;
        if (i2 % 2 == 0) {
            ExpandableListView.getPackedPositionType(1L);
            offset = 0;
        } else {
            offset = ExpandableListView.getPackedPositionType(0L) + 1;
        }
        postEvent(decodeString("\u0000\u0000\u0000\u0000", offset).intern(), jSONObject);
        int i3 = dispatchIndex + 117;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public final void dispatchEventFive(JSONObject jSONObject) {
        int i2 = dispatchIndex + 95;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        postEvent(decodeStringWithKeys("\u0000\u0000\u0000\u0000", (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "", Drawable.resolveOpacity(0, 0) + 790081105, "\u0000\u0000\u0000\u0000").intern(), jSONObject);
        int i4 = stateIndex + 51;
        dispatchIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void dispatchEventSix(JSONObject jSONObject) {
        int i2 = stateIndex + 73;
        dispatchIndex = i2 % 128;
        int i3 = i2 % 2;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        postEvent(decodeStringWithKeys("\u0000\u0000\u0000\u0000", (char) (27316 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), "", -1950943690 - TextUtils.indexOf("", '0', 0, 0), "\u0000\u0000\u0000\u0000").intern(), jSONObject);
        int i4 = stateIndex + 45;
        dispatchIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void dispatchEventSeven(JSONObject jSONObject) {
        int i2 = stateIndex + 125;
        dispatchIndex = i2 % 128;
        postEvent((i2 % 2 != 0
                ? decodeStringWithKeys("\u0000\u0000\u0000\u0000", (char) (6258 >> Color.green(0)), "", (ViewConfiguration.getTouchSlop() >>> 120) * -1859226176, "\u0000\u0000\u0000\u0000")
                : decodeStringWithKeys("\u0000\u0000\u0000\u0000", (char) (Color.green(0) + 16977), "", -1859226176 - (ViewConfiguration.getTouchSlop() >> 8), "\u0000\u0000\u0000\u0000")).intern(), jSONObject);
        int i3 = dispatchIndex + 21;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    public final void postEvent(final String str, final JSONObject jSONObject) {
        this.handler.post(new PostedTask() {
            @Override
            public final void run() {
                AdEventDispatcher.this.reportEvent(str, jSONObject);
            }
        });
        int i2 = stateIndex + 65;
        dispatchIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((AdEventDispatcher) null).superHashCode();
            throw null;
        }
    }

    private void reportEvent(String str, JSONObject jSONObject) {
        notifyObservers(str, jSONObject);
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put(JsonKeys.AD_ID, jSONObject.remove(JsonKeys.AD_ID));
            jSONObject2.put(JsonKeys.AD_DATA, jSONObject.remove(JsonKeys.AD_DATA));
            int i2 = stateIndex + 105;
            dispatchIndex = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 4 / 2;
            }
        } catch (JSONException unused) {
            // the event is still sent with whatever was copied so far
        }
        this.reporter.send(str, jSONObject, jSONObject2, new AdEventDispatcher$2(this, str));
    }

    public final void trackAd(String str, String str2, String str3, String str4) {
        int i2 = dispatchIndex + 123;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            sendAdEvent(str, str2, str3, str4, null, true);
        } else {
            sendAdEvent(str, str2, str3, str4, null, false);
        }
    }

    public final void sendAdEvent(String str, String str2, String str3, String str4, JSONObject jSONObject, boolean force) {
        // an ad is reported once per key unless forced or the override is on
        synchronized (this.sentKeys) {
            String key = new StringBuilder().append(str3)
                    .append(decodeStringWithKeys("\u0000\u0000\u0000\u0000", (char) (24679 - View.combineMeasuredStates(0, 0)), "",
                    AndroidCharacter.getMirror('0') - 1639610690, "\u0000\u0000\u0000\u0000").intern()).append(str2)
                    .toString();
            if (this.sentKeys.contains(key) && !force && !SamplingConfig.getInstance().isSamplingOverride()) {
                return;
            }
            this.sentKeys.add(key);
        }
        if (Math.random() * 100.0d < getSamplingRate()) {
            JSONObject buildEvent = EventSender.buildEvent(str, str2, str3, str4, jSONObject);
            notifyObservers(decodeString("\u0000\u0000\u0000\u0000", -(byte) KeyEvent.getModifierMetaStateMask()).intern(), buildEvent);
            this.reporter.send(decodeString("\u0000\u0000\u0000\u0000", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1).intern(), buildEvent);
            return;
        }
        EventLogger.log(decodeString("\u0000\u0000\u0000\u0000", -(byte) KeyEvent.getModifierMetaStateMask()).intern(),
                decodeString("\u0000\u0000\u0000\u0000", TextUtils.getOffsetBefore("", 0) + 1).intern());
    }

    private void notifyObservers(String str, JSONObject jSONObject) {
        Iterator<EventHandler> it = new HashSet<>(this.observers).iterator();
        int i2 = stateIndex + 111;
        dispatchIndex = i2 % 128;
        int i3 = i2 % 2;
        while (it.hasNext()) {
            int i4 = stateIndex + 35;
            dispatchIndex = i4 % 128;
            int i5 = i4 % 2;
            JSONObject handleEvent = it.next().handleEvent(str, jSONObject);
            if (handleEvent != null) {
                JsonMerger.merge(jSONObject, handleEvent);
            }
        }
    }

    public final void addObserver(EventHandler eventHandler) {
        int i2 = dispatchIndex + 107;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            this.observers.add(eventHandler);
            ((AdEventDispatcher) null).superHashCode();
            throw null;
        }
        this.observers.add(eventHandler);
        int i3 = stateIndex + 43;
        dispatchIndex = i3 % 128;
        if (i3 % 2 != 0) {
            ((AdEventDispatcher) null).superHashCode();
            throw null;
        }
    }

    // percentage of ads that get reported; 100 when the rate is fixed
    private static double getSamplingRate() {
        int i2 = stateIndex + 113;
        dispatchIndex = i2 % 128;
        if (i2 % 2 != 0) {
            SamplingConfig.getInstance().isFixedRate();
            throw null;
        }
        if (!SamplingConfig.getInstance().isFixedRate()) {
            return SamplingConfig.getInstance().getRate();
        }
        int i3 = dispatchIndex + 31;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((AdEventDispatcher) null).superHashCode();
            throw null;
        }
        return 100.0d;
    }

    // decrypts an embedded string; the first four chars of the transformed data are the key
    private static String decodeString(String str, int offset) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String string;
        synchronized (StringCryptoState.lock) {
            char[] cArr = StringCryptoState.transform(decryptLongKey, chars, offset);
            StringCryptoState.position = 4;
            while (StringCryptoState.position < cArr.length) {
                StringCryptoState.keyIndex = StringCryptoState.position - 4;
                cArr[StringCryptoState.position] = (char) (int) (cArr[StringCryptoState.position] ^ cArr[StringCryptoState.position % 4] ^ StringCryptoState.keyIndex * decryptLongKey);
                StringCryptoState.position++;
            }
            string = new String(cArr, 4, cArr.length - 4);
        }
        return string;
    }

    // decrypts an embedded string with a keystream seeded from the state and key texts
    private static String decodeStringWithKeys(String str, char inputKey, String dataText, int outputKey, String keyText) {
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        char[] dataChars = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
        char[] banner = (char[]) (str != null ? str.toCharArray() : str);
        String decoded;
        synchronized (StringCipher.lock) {
            char[] banner_clone = banner.clone();
            char[] key_clone = keyChars.clone();
            banner_clone[0] = (char) (inputKey ^ banner_clone[0]);
            key_clone[2] += (char) outputKey;
            int length = dataChars.length;
            char[] result = new char[length];
            StringCipher.index = 0;
            while (StringCipher.index < length) {
                int i4 = (StringCipher.index + 2) % 4;
                int i5 = (StringCipher.index + 3) % 4;
                StringCipher.lastChar = (char) ((banner_clone[StringCipher.index % 4] * 32718 + key_clone[i4]) % 65535);
                key_clone[i5] = (char) ((banner_clone[i5] * 32718 + key_clone[i4]) / 65535);
                banner_clone[i5] = StringCipher.lastChar;
                int i6 = StringCipher.index;
                char dataChar = dataChars[StringCipher.index];
                result[i6] = (char) (int) (banner_clone[i5] ^ dataChar ^ decryptLongKey2 ^ decryptIntKey ^ decryptCharKey);
                StringCipher.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
