/*
 * Builds, once at class initialization, a fixed catalogue of ParameterModel instances. Each pairs
 * a label string (or two) with a numeric minimum, maximum and step and, for many, a
 * StringConverter used for display. Field initializers and the static block run in textual order,
 * so every converter or list must be assigned before the models that take it. Several converters
 * and lists are created once and handed to more than one model. The upper-case aliases at the end
 * refer to the same objects as some numbered fields rather than to new ones.
 */
package com.renmenia;

import com.selrorix.ui.*;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;
import ru.dalravik.DefaultConfig;

/**
 * Parameter definitions with their value ranges, steps and display converters.
 */
public final class SettingDefaults {

    /**
     * The public static final fields are blank finals, each assigned exactly once in the static
     * block. Reading any of them from another class first runs that block, so callers only ever
     * see the finished models.
     */
    public static final ParameterModel linkedLevel2;
    public static final ParameterModel linkedLevel1;
    public static final ParameterModel labeledToggle1;
    public static final ParameterModel level32;
    public static final ParameterModel customLevel;
    public static final ParameterModel amount25;
    public static final ParameterModel amount5;
    public static final ParameterModel amount3;
    public static final ParameterModel level3;
    public static final ParameterModel dualLevel13;
    public static final ParameterModel level11;
    public static final ParameterModel rangeOneToSix;
    /**
     * Not final, so it can be reassigned, but secondaryChoice keeps whatever converter reference
     * it was handed during the static block.
     */
    public static StringConverter secondaryChoiceConverter;
    public static final ParameterModel extendedAmount1;
    public static final ParameterModel pairedLevel2;
    /**
     * One PanStringConverter instance, passed to all four sharedLevel models, so any state it
     * holds is common to them.
     */
    private static final StringConverter sharedLevelConverter;
    public static final ParameterModel level25;
    public static final ParameterModel dualLevel1;
    public static final ParameterModel amount44;
    public static final ParameterModel pairedLevel1;
    public static final ParameterModel amount33;
    public static final ParameterModel amount26;
    public static final ParameterModel amount39;
    public static final ParameterModel level42;
    public static final ParameterModel level51;
    public static final ParameterModel level36;
    public static final ParameterModel amount15;
    public static final ParameterModel level24;
    public static final ParameterModel amount9;
    public static final ParameterModel level23;
    public static final ParameterModel amount47;
    public static final ParameterModel centeredAmount2;
    public static final ParameterModel amount34;
    public static final ParameterModel centeredAmount1;
    public static final ParameterModel defaultSelector;
    public static final ParameterModel dualLevel5;
    public static final ParameterModel dualLevel11;
    public static final ParameterModel level27;
    public static final ParameterModel level47;
    public static final ParameterModel extendedRange2;
    public static final ParameterModel dualLevel8;
    public static final ParameterModel offsetSelector2;
    public static final ParameterModel level39;
    public static final ParameterModel amount10;
    public static final ParameterModel level49;
    public static final ParameterModel dualAltLevel2;
    public static final ParameterModel level37;
    public static final ParameterModel level29;
    public static final ParameterModel level19;
    public static final ParameterModel level21;
    public static final ParameterModel amount8;
    public static final ParameterModel amount4;
    /**
     * Holds the two DefaultConfig values offered by defaultSelector. Its size at class
     * initialization fixes that model's maximum at 1.
     */
    public static ObservableList defaultChoices;
    public static final ParameterModel amount18;
    public static final ParameterModel amount43;
    public static final ParameterModel secondaryChoice;
    public static final ParameterModel level43;
    public static final ParameterModel tertiaryChoice2;
    public static final ParameterModel level48;
    public static final ParameterModel waveSourceSelector;
    public static final ParameterModel level13;
    public static final ParameterModel level4;
    public static final ParameterModel amount17;
    public static final ParameterModel sharedLevel2;
    public static final ParameterModel level40;
    public static final ParameterModel level7;
    public static final ParameterModel amount12;
    public static final ParameterModel amount24;
    public static final ParameterModel pitchBend;
    public static final ParameterModel offToggle1;
    public static final ParameterModel amount32;
    public static final ParameterModel level41;
    public static final ParameterModel level12;
    public static final ParameterModel fullRangeLevel;
    public static final ParameterModel sharedLevel4;
    public static final ParameterModel level28;
    public static final ParameterModel amount23;
    /**
     * A single BandLabelConverter shared by extendedRange1 and extendedRange2, both spanning
     * 0..128.
     */
    public static StringConverter extendedRangeConverter;
    public static final ParameterModel dualLevel2;
    public static final ParameterModel fractionalAmount;
    public static final ParameterModel amount28;
    public static final ParameterModel primaryChoice2;
    public static final ParameterModel offsetSelector1;
    public static final ParameterModel level50;
    public static final ParameterModel dualLevel12;
    public static final ParameterModel level35;
    public static final ParameterModel level8;
    public static final ParameterModel level6;
    public static final ParameterModel amount31;
    public static final ParameterModel amount46;
    public static final ParameterModel level10;
    public static final ParameterModel amount37;
    public static final ParameterModel level22;
    public static final ParameterModel amount50;
    public static final ParameterModel level46;
    public static final ParameterModel amount49;
    /**
     * A single OffsetValueConverter shared by linkedLevel1 and linkedLevel2.
     */
    public static StringConverter linkedLevelConverter;
    public static final ParameterModel amount41;
    public static final ParameterModel level9;
    public static final ParameterModel sharedLevel1;
    public static final ParameterModel ratio2;
    public static final ParameterModel amount38;
    public static final ParameterModel level44;
    public static final ParameterModel dualLevel6;
    public static final ParameterModel extendedRange1;
    public static final ParameterModel dualLevel4;
    public static final ParameterModel amount42;
    public static final ParameterModel amount19;
    public static final ParameterModel amount45;
    public static final ParameterModel level38;
    public static final ParameterModel level45;
    public static final ParameterModel level54;
    public static final ParameterModel centeredAmount3;
    public static final ParameterModel amount35;
    public static final ParameterModel binarySwitch;
    public static final ParameterModel level53;
    public static final ParameterModel level5;
    public static final ParameterModel dualLevel9;
    public static final ParameterModel amount21;
    public static final ParameterModel extendedAmount2;
    public static final ParameterModel amount27;
    public static final ParameterModel level18;
    public static final ParameterModel amount14;
    public static final ParameterModel extendedWithDefault;
    public static final ParameterModel level33;
    public static final ParameterModel amount2;
    public static final ParameterModel tertiaryChoice1;
    public static final ParameterModel level16;
    public static final ParameterModel level2;
    public static final ParameterModel amount7;
    public static final ParameterModel level55;
    public static final ParameterModel dualLevel10;
    public static final ParameterModel amount20;
    public static final ParameterModel level17;
    public static final ParameterModel level20;
    public static final ParameterModel amount13;
    public static final ParameterModel amount36;
    public static final ParameterModel offToggle2;
    public static final ParameterModel level26;
    public static final ParameterModel level52;
    public static final ParameterModel dualAltLevel1;
    public static final ParameterModel labeledToggle2;
    public static final ParameterModel amount40;
    /**
     * A single NumberStringConverter2 shared by pairedLevel1 and pairedLevel2.
     */
    public static StringConverter pairedLevelConverter;
    public static final ParameterModel ratio1;
    public static final ParameterModel amount29;
    public static final ParameterModel level34;
    public static final ParameterModel level14;
    public static final ParameterModel level31;
    public static final ParameterModel dualLevel7;
    public static final ParameterModel sharedLevel3;
    public static final ParameterModel level15;
    public static final ParameterModel amount16;
    public static final ParameterModel amount6;
    /**
     * Initialized in its declaration, which sits textually above the static block, so it is set
     * before primaryChoice1 and primaryChoice2 are built there. Moving this initializer below the
     * block would hand those two models null.
     */
    public static StringConverter primaryChoiceConverter = Converters.forList(DefaultConfig.primaryChoices);
    public static final ParameterModel alternateLevel;
    public static final ParameterModel level1;
    public static final ParameterModel centeredAmount4;
    /**
     * Raw values of waveSourceSelector are indexes into this list, so its element order decides
     * which source each index selects.
     */
    public static ObservableList waveSources;
    public static final ParameterModel amount22;
    public static final ParameterModel amount30;
    public static final ParameterModel rangeOneToEight;
    public static final ParameterModel dualLevel3;
    public static final ParameterModel amount1;
    public static final ParameterModel amount48;
    public static final ParameterModel primaryChoice1;
    public static final ParameterModel amount11;
    public static final ParameterModel level30;
    /**
     * These upper-case models are distinct objects built in the static block, unlike the
     * upper-case aliases declared after it.
     */
    public static final ParameterModel LEVEL_RANGE;
    public static final ParameterModel KNEE_RANGE;
    public static final ParameterModel CUTOFF_RANGE;
    public static final ParameterModel MODE_RANGE;
    public static final ParameterModel RELEASE_RANGE;
    public static final ParameterModel ATTACK_RANGE;
    public static final ParameterModel RATIO_RANGE;
    public static final ParameterModel DEFAULT_POLY;
    public static final ParameterModel DEFAULT_PITCH;
    public static final ParameterModel DEFAULT_GATE;
    public static final ParameterModel DEFAULT_VOLUME;
    public static final ParameterModel DEFAULT_VELOCITY;
    public static final ParameterModel INPUT_LEVEL;
    public static final ParameterModel OUTPUT_LEVEL;

    static {
        // Assigned first in the block so that secondaryChoice, built further down, receives this
        // converter rather than null.
        secondaryChoiceConverter = Converters.forList(DefaultConfig.secondaryChoices);
        // A range of 0..127 with step 1 gives 128 positions. Every amountN field uses
        // Converters.NUMBER as its display converter.
        amount1 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        // The maximum is the last index of DefaultConfig.primaryChoices, computed once as size() -
        // 1 and widened to double; a list of 5 entries gives 0..4. An empty list would give -1,
        // below the minimum of 0. The label is passed directly rather than through a resolver.
        primaryChoice1 = new ParameterModel("", 0.0, DefaultConfig.primaryChoices.size() - 1, 1.0, primaryChoiceConverter);
        // Four-argument overload with no converter, so display formatting is left to
        // ParameterModel itself.
        level1 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // A range of 0..1 with step 1 allows only the raw values 0 and 1. A new
        // NumberLabelConverter is created for this one model.
        binarySwitch = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 1.0, 1.0, new NumberLabelConverter());
        // An upper bound of 128 instead of 127 gives 129 positions, 0 through 128.
        extendedAmount1 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 128.0, 1.0, Converters.NUMBER);
        extendedAmount2 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 128.0, 1.0, Converters.NUMBER);
        amount2 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0,
                Converters.NUMBER);
        amount3 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        // A range of 0..16384 with step 1 gives 16385 positions. The -8192 handed to withOffset is
        // minus half of 16384, the midpoint of the range.
        pitchBend = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 16384.0, 1.0,
                Converters.withOffset("", -8192));
        level2 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level3 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // Raw values run 0..3, four positions. withOffset receives 1 as its offset argument.
        offsetSelector1 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 3.0, 1.0, Converters.withOffset("", 1));
        // Created here, on the line before its first use, and the same instance goes to all four
        // sharedLevel models.
        sharedLevelConverter = new PanStringConverter();
        sharedLevel1 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0,
                1.0, sharedLevelConverter);
        sharedLevel2 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, sharedLevelConverter);
        sharedLevel3 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0,
                1.0, sharedLevelConverter);
        sharedLevel4 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, sharedLevelConverter);
        level4 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0,
                1.0);
        // A range of 0..1 in steps of 0.01 gives 101 positions, and no converter is supplied.
        ratio1 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 1.0, 0.01);
        ratio2 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 1.0,
                0.01);
        level5 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount4 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level6 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level7 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level8 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level9 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount5 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level10 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level11 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level12 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // Shares primaryChoiceConverter and the same size-derived maximum as primaryChoice1.
        primaryChoice2 = new ParameterModel("", 0.0, DefaultConfig.primaryChoices.size() - 1, 1.0, primaryChoiceConverter);
        // Index range tied to DefaultConfig.secondaryChoices; a list of 3 gives 0..2. Relies on
        // secondaryChoiceConverter having been set at the top of the block.
        secondaryChoice = new ParameterModel("", 0.0, DefaultConfig.secondaryChoices.size() - 1, 1.0, secondaryChoiceConverter);
        level13 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level14 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level15 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level16 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount6 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level17 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level18 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level19 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level20 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount7 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        // Assigned just before the two pairedLevel models that receive it.
        pairedLevelConverter = new NumberStringConverter2();
        pairedLevel1 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, pairedLevelConverter);
        pairedLevel2 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, pairedLevelConverter);
        level21 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level22 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level23 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // A range of 16..112 with step 1 gives 96 steps, 97 positions, centred on 64 with 48 on
        // either side. The other centeredAmount models use the same bounds.
        centeredAmount1 = new ParameterModel(SecondaryLabels.resolve(""), 16.0, 112.0, 1.0, Converters.NUMBER);
        centeredAmount2 = new ParameterModel(PrimaryLabels.resolve(""), 16.0, 112.0, 1.0, Converters.NUMBER);
        // A range of 0..36 at a step of 0.2 gives 36 / 0.2 = 180 steps, 181 positions. It is
        // displayed through Converters.FRACTION rather than NUMBER, matching the non-integer step.
        fractionalAmount = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 36.0, 0.2, Converters.FRACTION);
        centeredAmount3 = new ParameterModel(PrimaryLabels.resolve(""), 16.0, 112.0, 1.0, Converters.NUMBER);
        level24 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level25 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount8 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level26 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // The minimum is 1, not 0, so values 1..8 give eight positions. No converter is supplied.
        rangeOneToEight = new ParameterModel(SecondaryLabels.resolve(""), 1.0, 8.0, 1.0);
        level27 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // A LevelConverter created for this model alone.
        customLevel = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, new LevelConverter());
        // forToggle receives a resolved label and the literal Off for this two-value 0..1 range.
        // The model's own label comes from PrimaryLabels, while the converter's label comes from
        // SecondaryLabels.
        offToggle1 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 1.0, 1.0,
                Converters.forToggle(SecondaryLabels.resolve(""), "Off"));
        amount9 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        // Built right before extendedRange1 and extendedRange2, the two models that share it.
        extendedRangeConverter = new BandLabelConverter();
        extendedRange1 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 128.0, 1.0, extendedRangeConverter);
        extendedRange2 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 128.0, 1.0, extendedRangeConverter);
        // Uses the overload whose fifth argument is a number, here 0.0, instead of a converter.
        // 0.0 equals the range's minimum.
        extendedWithDefault = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 128.0, 1.0, 0.0);
        // observableArrayList copies the four FmSource values into a new list. Their order fixes
        // the mapping from raw index to source.
        waveSources = FXCollections.observableArrayList(new FmSource[]{FmSource.BasicWave, FmSource.BasicWaveOffset, FmSource.Osc1Wave, FmSource.AltWave});
        // waveSources must exist before this line: its size of 4 gives a maximum of 3, and forList
        // receives the list itself. The maximum is computed once, so later changes to the list's
        // size do not move it.
        waveSourceSelector = new ParameterModel(PrimaryLabels.resolve(""), 0.0, waveSources.size() - 1, 1.0, Converters.forList(waveSources));
        // Arrays.asList wraps the two DefaultConfig values, and observableArrayList copies them
        // into a new observable list.
        defaultChoices = FXCollections.observableArrayList(java.util.Arrays.asList(new DefaultConfig[]{DefaultConfig.primaryDefault, DefaultConfig.secondaryDefault}));
        // A list size of 2 gives raw values 0 and 1, one per entry.
        defaultSelector = new ParameterModel(SecondaryLabels.resolve(""), 0.0, defaultChoices.size() - 1, 1.0,
                Converters.forList(defaultChoices));
        level28 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level29 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount10 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        // Another 0..128 range, 129 positions, with its own LevelLabelConverter.
        fullRangeLevel = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 128.0, 1.0, new LevelLabelConverter());
        centeredAmount4 = new ParameterModel(PrimaryLabels.resolve(""), 16.0, 112.0, 1.0, Converters.NUMBER);
        // Mirrors offToggle1 with the label sources swapped: the Secondary label goes on the model
        // and the Primary label goes to the converter.
        offToggle2 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 1.0, 1.0,
                Converters.forToggle(PrimaryLabels.resolve(""), "Off"));
        amount11 = new ParameterModel(SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.NUMBER);
        // A PercentConverter2 created for this 0..127 model alone.
        alternateLevel = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, new PercentConverter2());
        level30 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0,
                1.0);
        level31 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level32 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level33 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level34 = new ParameterModel(SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0);
        amount12 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount13 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0,
                Converters.NUMBER);
        // forToggle receives two resolved labels in Secondary, Primary order. labeledToggle2 below
        // passes them in the reverse order.
        labeledToggle1 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 1.0, 1.0,
                Converters.forToggle(SecondaryLabels.resolve(""),
                PrimaryLabels.resolve("")));
        // The model label comes from SecondaryLabels here, the opposite source from
        // labeledToggle1.
        labeledToggle2 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 1.0, 1.0,
                Converters.forToggle(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve("")));
        level35 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level36 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level37 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // Assigned before linkedLevel1 and linkedLevel2, which both receive this instance.
        linkedLevelConverter = new OffsetValueConverter();
        linkedLevel1 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0,
                1.0, linkedLevelConverter);
        linkedLevel2 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, linkedLevelConverter);
        amount14 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0,
                Converters.NUMBER);
        amount15 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount16 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount17 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount18 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount19 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount20 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount21 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount22 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount23 = new ParameterModel(PrimaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.NUMBER);
        amount24 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount25 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount26 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0,
                Converters.NUMBER);
        amount27 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount28 = new ParameterModel(SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.NUMBER);
        amount29 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount30 = new ParameterModel(SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.NUMBER);
        amount31 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount32 = new ParameterModel(SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.NUMBER);
        amount33 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount34 = new ParameterModel(SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.NUMBER);
        amount35 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount36 = new ParameterModel(SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.NUMBER);
        amount37 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount38 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount39 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount40 = new ParameterModel(SecondaryLabels.resolve(""),
                0.0, 127.0, 1.0, Converters.NUMBER);
        amount41 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount42 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        // From here the level and amount models interleave. Those with the same label source and
        // the 0..127 range differ only in whether Converters.NUMBER is passed.
        level38 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount43 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0,
                1.0, Converters.NUMBER);
        amount44 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level39 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level40 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level41 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount45 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount46 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        amount47 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level42 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount48 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level43 = new ParameterModel(SecondaryLabels.resolve(""),
                0.0, 127.0, 1.0);
        level44 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level45 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level46 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level47 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount49 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        // Like offsetSelector1 but with raw values 0..5, six positions, and the same offset
        // argument of 1.
        offsetSelector2 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 5.0,
                1.0, Converters.withOffset("", 1));
        level48 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level49 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level50 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level51 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        amount50 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.NUMBER);
        level52 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level53 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        level54 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // The maximum is derived from DefaultConfig.tertiaryChoices, and the same list feeds a
        // forList converter. A list of 4 gives 0..3.
        tertiaryChoice1 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, DefaultConfig.tertiaryChoices.size() - 1, 1.0,
                Converters.forList(DefaultConfig.tertiaryChoices));
        // Values 1..6 give six positions. No converter is supplied.
        rangeOneToSix = new ParameterModel(SecondaryLabels.resolve(""), 1.0, 6.0, 1.0);
        level55 = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        // Two-label overload with Converters.PAIRED. dualLevel1 to dualLevel5 pass the Secondary
        // label first and the Primary second, while dualLevel6 onward reverse that order.
        dualLevel1 = new ParameterModel(SecondaryLabels.resolve(""),
                PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        dualLevel2 = new ParameterModel(SecondaryLabels.resolve(""),
                PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        dualLevel3 = new ParameterModel(SecondaryLabels.resolve(""), PrimaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.PAIRED);
        dualLevel4 = new ParameterModel(SecondaryLabels.resolve(""), PrimaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.PAIRED);
        dualLevel5 = new ParameterModel(SecondaryLabels.resolve(""),
                PrimaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        // Second model over tertiaryChoices, with its own forList call and the Secondary label
        // source.
        tertiaryChoice2 = new ParameterModel(SecondaryLabels.resolve(""), 0.0, DefaultConfig.tertiaryChoices.size() - 1, 1.0,
                Converters.forList(DefaultConfig.tertiaryChoices));
        // Uses PAIRED_ALT instead of PAIRED, as does dualAltLevel2, and passes the Primary label
        // first.
        dualAltLevel1 = new ParameterModel(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED_ALT);
        dualLevel6 = new ParameterModel(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        dualLevel7 = new ParameterModel(PrimaryLabels.resolve(""), SecondaryLabels.resolve(""),
                0.0, 127.0, 1.0, Converters.PAIRED);
        dualLevel8 = new ParameterModel(PrimaryLabels.resolve(""), SecondaryLabels.resolve(""), 0.0,
                127.0, 1.0, Converters.PAIRED);
        dualLevel9 = new ParameterModel(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        dualLevel10 = new ParameterModel(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        dualLevel11 = new ParameterModel(PrimaryLabels.resolve(""), SecondaryLabels.resolve(""),
                0.0, 127.0, 1.0, Converters.PAIRED);
        dualAltLevel2 = new ParameterModel(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED_ALT);
        dualLevel12 = new ParameterModel(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        dualLevel13 = new ParameterModel(PrimaryLabels.resolve(""),
                SecondaryLabels.resolve(""), 0.0, 127.0, 1.0, Converters.PAIRED);
        // The fourteen upper-case models from here to the end of the block are all plain 0..127,
        // step 1, with no converter. Their label sources alternate Primary then Secondary.
        LEVEL_RANGE = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        KNEE_RANGE = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        CUTOFF_RANGE = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        MODE_RANGE = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        RELEASE_RANGE = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        ATTACK_RANGE = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        RATIO_RANGE = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        DEFAULT_POLY = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        DEFAULT_PITCH = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        DEFAULT_GATE = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        DEFAULT_VOLUME = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        DEFAULT_VELOCITY = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
        INPUT_LEVEL = new ParameterModel(PrimaryLabels.resolve(""), 0.0, 127.0, 1.0);
        OUTPUT_LEVEL = new ParameterModel(SecondaryLabels.resolve(""), 0.0, 127.0, 1.0);
    }

    /**
     * Each alias copies the object reference of the numbered field it names, so state changed
     * through one is seen through the other. They must stay textually below the static block,
     * because Java runs static initializers in order and the referenced fields are only assigned
     * inside it.
     */
    public static final ParameterModel ATTACK = amount30;
    public static final ParameterModel CUTOFF = amount44;
    public static final ParameterModel DECAY = amount29;
    /**
     * GAIN and RESONANCE alias level fields, which were built without a converter. The other
     * aliases point at amount fields that use Converters.NUMBER.
     */
    public static final ParameterModel GAIN = level41;
    public static final ParameterModel LFO_RATE = amount36;
    public static final ParameterModel PITCH = amount48;
    public static final ParameterModel RELEASE = amount34;
    public static final ParameterModel RESONANCE = level39;
    /**
     * VELOCITY refers to amount39, a separate instance from DEFAULT_VELOCITY, just as ATTACK is
     * separate from ATTACK_RANGE.
     */
    public static final ParameterModel VELOCITY = amount39;
}
