package com.selrorix.ui;

/**
 * True when the filter option's setting value is zero.
 */
public final class SilenceCheck implements ValueSupplier {
    public final SettingsModel2 mixer;
    public final ChannelControlPanel panel;

    @Override
    public Boolean get() {
        return mixer.filterSelector.items.getValue() == 0f;
    }

    public SilenceCheck(final ChannelControlPanel panel, final SettingsModel2 mixer) {
        this.panel = panel;
        this.mixer = mixer;
    }
}
