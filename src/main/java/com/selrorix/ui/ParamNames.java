/*
 * Fixed parameter-name strings held as final fields of a shared instance. Most named fields hold
 * their own name as text, some with an initial capital, as patchVol holds PatchVol; the blankParam
 * fields are all set to the empty string. Because the values are literals, every ParamNames
 * instance refers to the same interned String objects.
 */
package com.selrorix.ui;

public final class ParamNames {

    public final String patchVol;

    public final String lfo1Contour;

    /**
     * Created during class initialization, so it exists before any other static access. The
     * constructor is public, but any further instance holds identical strings.
     */
    public static ParamNames instance= new ParamNames();
    /**
     * Assigned inline, so the constructor must not assign it again. Every other final field must
     * be assigned exactly once in the constructor, or compilation fails.
     */
    public final String blankParam21 = "";

    public final String blankParam18;


    public final String blankParam2;

    public final String blankParam9;

    public final String blankParam3;

    public final String unissonMaxVoiceDetune;
    public final String unisonMaxPanSpread;

    public final String blankParam12;

    public final String blankParam5;

    public final String blankParam13;

    public final String blankParam14;

    public final String lfo1ToReso12Builder;
    public final String lfo2ToShape12Builder;

    public final String blankParam7;

    public final String osc1ShapeBuilder;
    public final String osc2ShapeBuilder;

    public final String lfo2ToCutoff1Builder;
    public final String lfo2ToCutoff2Builder;

    public final String keyFollow1;
    public final String keyFollow2;

    public final String blankParam15;

    public final String pw1Builder;
    public final String pw2Builder;

    public final String blankParam20;

    public final String blankParam19;

    public final String blankParam11;

    public final String blankParam6;

    public final String blankParam23;

    public final String blankParam10;

    public final String reso1ArrayBuilder;
    public final String reso2ArrayBuilder;

    public final String oscAndSaturation;

    public final String oscBalanceBuilder;
    public final String subOscAmpBuilder;

    public final String noizeVolParameter;
    public final String FMAmount;

    public final String blankParam22;
    public final String blankParam1;

    public final String osc2DetuneParameter;
    public final String fltEnvToPitch2;

    public final String ringMod;

    public final String blankParam16;
    public final String osc3DetuneParameter;
    public final String osc3Volume;

    public final String filterBalanceBuilder;

    public final String lfo2ToPanorama;
    public final String panoramaParameter;

    public final String postFilterVolume;

    public final String blankParam8;

    public final String blankParam17;

    public final String blankParam4;

    public final String ampAttackSize;
    public final String ampDecaySize;
    public final String ampReleaseSize;

    public final String globalLfo3Rate;

    public final String globalLfo2Cont;
    public final String globalLfo2Rate;

    public final String globalLfo1Cont;
    public final String globalLfo1Rate;

    public final String distortAmount;
    public final String distortMix;



    /**
     * Blank fields are assigned first, then the named ones. The order has no effect, since no
     * assignment reads another field.
     */
    public ParamNames(){
        blankParam12 = "";
        blankParam18 = "";
        blankParam9 = "";
        blankParam2 = "";

        blankParam5 = "";

        blankParam3 = "";
        blankParam13 = "";

        blankParam14 = "";

        blankParam7 = "";

        blankParam15 = "";

        blankParam20 = "";
        blankParam19 = "";
        blankParam11 = "";
        blankParam6 = "";
        blankParam23 = "";
        blankParam10 = "";

        blankParam22 = "";
        blankParam1 = "";

        blankParam16 = "";

        blankParam8 = "";

        blankParam17 = "";

        blankParam4 = "";

        patchVol = "PatchVol";

        lfo1Contour = "Lfo1Contour";

        unissonMaxVoiceDetune = "UnissonMaxVoiceDetune";
        unisonMaxPanSpread = "UnisonMaxPanSpread";

        lfo1ToReso12Builder = "lfo1ToReso12Builder";
        lfo2ToShape12Builder = "lfo2ToShape12Builder";

        osc1ShapeBuilder = "osc1ShapeBuilder";
        osc2ShapeBuilder = "osc2ShapeBuilder";

        lfo2ToCutoff1Builder = "lfo2ToCutoff1Builder";
        lfo2ToCutoff2Builder = "lfo2ToCutoff2Builder";

        keyFollow1 = "KeyFollow1";
        keyFollow2 = "KeyFollow2";

        pw1Builder = "pw1Builder";
        pw2Builder = "pw2Builder";

        reso1ArrayBuilder = "reso1ArrayBuilder";
        reso2ArrayBuilder = "reso2ArrayBuilder";

        oscAndSaturation = "oscAndSaturation";

        oscBalanceBuilder = "oscBalanceBuilder";
        subOscAmpBuilder = "subOscAmpBuilder";

        noizeVolParameter = "noizeVolParameter";
        FMAmount = "FMAmount";

        osc2DetuneParameter = "osc2DetuneParameter";
        fltEnvToPitch2 = "fltEnvToPitch2";

        ringMod = "RingMod";

        osc3DetuneParameter = "osc3DetuneParameter";
        osc3Volume = "osc3Volume";

        filterBalanceBuilder = "filterBalanceBuilder";

        lfo2ToPanorama = "lfo2ToPanorama";
        panoramaParameter = "panoramaParameter";

        postFilterVolume = "PostFilterVolume";

        ampAttackSize = "AmpAttackSize";
        ampDecaySize = "AmpDecaySize";
        ampReleaseSize = "AmpReleaseSize";

        globalLfo3Rate = "GlobalLfo3Rate";

        globalLfo2Cont = "GlobalLfo2Cont";
        globalLfo2Rate = "GLobalLfo2Rate";

        globalLfo1Cont = "GlobalLfo1Cont";
        globalLfo1Rate = "GLobalLfo1Rate";

        distortAmount = "DistortAmount";
        distortMix = "DistortMix";
    }
}
