/*
 * Holds process-wide sampling settings in one shared instance, whose volatile fields make one
 * thread's writes visible to the others; the defaults report every ad. The instance outlives each
 * test, so tests that change it must reset it.
 */
package com.ironsource.adqualitysdk.sdk.events;

/** The sampling settings: a fixed rate reports every ad, otherwise getRate() percent of them. */
public final class SamplingConfig {
    private static final SamplingConfig INSTANCE = new SamplingConfig();
    private volatile boolean samplingOverride;
    private volatile boolean fixedRate = true;
    /**
     * Percent of ads to report when fixedRate is false; a rate of 0 reports none, as a test shows.
     */
    private volatile double rate = 100;

    private SamplingConfig() { }

    public static SamplingConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSamplingOverride() {
        return samplingOverride;
    }

    public void setSamplingOverride(boolean samplingOverride) {
        this.samplingOverride = samplingOverride;
    }

    public boolean isFixedRate() {
        return fixedRate;
    }

    public void setFixedRate(boolean fixedRate) {
        this.fixedRate = fixedRate;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
