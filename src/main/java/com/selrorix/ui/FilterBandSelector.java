/*
 * Holds fixed low and high band filter processors, plus one band processor picked by index and an
 * envelope value.
 */
package com.selrorix.ui;

public final class FilterBandSelector {

    public FilterProcessor lowBand;
    public FilterProcessor highBand;
    public FilterProcessor bandProcessor;
    public int bandIndex;
    public WrappedValue envelope;

    public float level;

    public FilterBandSelector(double value) {
        // -1 matches no band, so the first setBand call always creates bandProcessor, which stays
        // null until then.
        this.bandIndex = -1;
        this.level = 0.0F;
        this.lowBand = DspHelper.createProcessor(ru.dalravik.DefaultConfig.LOW_BAND, Constants.DEFAULT_MODE);
        this.highBand = DspHelper.createProcessor(ru.dalravik.DefaultConfig.HIGH_BAND, Constants.DEFAULT_MODE);
        this.envelope = new WrappedValue(value, false);
    }

    public void setBand(int band) {
        // Repeating the same index reuses the existing processor.
        if (this.bandIndex != band) {
            this.bandIndex = band;
            this.bandProcessor = DspHelper.createProcessor((ru.dalravik.DefaultConfig) ru.dalravik.DefaultConfig.BAND_CONFIGS.get(this.bandIndex), Constants.DEFAULT_MODE);
        }
    }
}
