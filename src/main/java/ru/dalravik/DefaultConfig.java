/*
 * Declares nineteen constants plus alias fields that point at existing constants, so many names
 * share one value and compare equal with ==.
 */
package ru.dalravik;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public enum DefaultConfig {
    Ga,
    l,
    Ba,
    k,
    e,
    Q,
    B,
    ga,
    P,
    g,
    X,
    L,
    ba,
    Rising,
    Falling,
    Flat,
    UP,
    DOWN,
    CENTER;

    /**
     * None resolves to Ga; MidBand, HIGH_BAND and the later secondaryDefault resolve to k;
     * HighBand resolves to Q; and FmWaveB resolves to g.
     */
    public static final DefaultConfig None = Ga;
    public static final DefaultConfig Layered = l;
    public static final DefaultConfig FmWaveA = ga;
    public static final DefaultConfig FmWaveB = g;
    public static final DefaultConfig MidBand = k;
    public static final DefaultConfig HighBand = Q;
    public static final DefaultConfig LOW_BAND = ga;
    public static final DefaultConfig HIGH_BAND = k;

    /**
     * Ten of these eleven defaults resolve to ga, as do FmWaveA and LOW_BAND above; DEFAULT_FILTER
     * goes through None to Ga.
     */
    public static final DefaultConfig DEFAULT = ga;
    public static final DefaultConfig DEFAULT_ITEM = ga;
    public static final DefaultConfig DEFAULT_TYPE = ga;
    public static final DefaultConfig DEFAULT_CHANNEL = ga;
    public static final DefaultConfig DEFAULT_WAVE = ga;
    public static final DefaultConfig DEFAULT_FILTER = None;
    public static final DefaultConfig DEFAULT_TUNE = ga;
    public static final DefaultConfig DEFAULT_BIT_DEPTH = ga;
    public static final DefaultConfig INITIAL = ga;
    public static final DefaultConfig defaultBank = ga;
    public static final DefaultConfig primaryDefault = ga;
    public static final DefaultConfig secondaryDefault = k;

    /**
     * ALL holds the first thirteen constants in declaration order and leaves out Rising through
     * CENTER.
     */
    public static final ObservableList ALL = FXCollections.observableArrayList(Ga, l, Ba, k, e, Q, B, ga, P, g, X, L, ba);
    /**
     * Each list below is the same object as ALL, so a change made through any of these thirteen
     * names shows in all of them.
     */
    public static final ObservableList ITEMS = ALL;
    public static final ObservableList TYPES = ALL;
    public static final ObservableList SHARED = ALL;
    public static final ObservableList presetNames = ALL;
    public static final ObservableList spinnerItems = ALL;
    public static final ObservableList SAMPLE_RATES = ALL;
    public static final ObservableList BAND_CONFIGS = ALL;
    public static final ObservableList waveList = ALL;
    public static final ObservableList filterList = ALL;
    public static final ObservableList primaryChoices = ALL;
    public static final ObservableList secondaryChoices = ALL;
    public static final ObservableList tertiaryChoices = ALL;
}
