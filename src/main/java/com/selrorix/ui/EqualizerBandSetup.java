/*
 * Builds a five-band mixer setup: after clearing its tracks, it adds one track per band and fills
 * each track's pre-slots with modules configured from parallel per-band arrays. Every band gets a
 * dynamics module, and the other value modules are added only where that band's array entry is
 * non-zero.
 */
package com.selrorix.ui;

import ru.es.audio.basics.NormalizingPow;

public final class EqualizerBandSetup extends TrackMixer {

    public EqualizerBandSetup(final DeviceModel clipColor, Playback session) {
        super(clipColor, session);
        // Clearing first means the tracks added below are not placed after any the mixer already
        // held.
        this.clearTracks();

        // All nine arrays are indexed by band 0 to 4 and must stay the same length as the loop
        // bound.
        int[] n = {0, 80, 320, 1270, 5100};
        int[] fq = {80, 320, 1270, 5100, 0};
        // gn derives from fq: band 0 gets 320*2 = 640, band 1 gets 1270*2 = 2540, and the rest get
        // 0.
        int[] gn = {fq[1]*2, fq[2]*2, 0, 0, 0};
        float[] tr = {1.25f, 1.5f, 1.5f, 1.5f, 2.0f};
        double[] rt = {0.25, 0.25, 0.1, 0.1, 0.05};
        double[] kn = {2.0, 4.0, 4.0, 4.0, 4.0};
        float[] at = {0.08f, 0.04f, 0.01f, 0.004f, 0.001f};
        float[] re = {0.15f, 0.15f, 0.033f, 0.02f, 0.01f};
        float[] sc = {0.56f, 0.54f, 0.53f, 0.52f, 0.51f};

        for (int i = 0; i < 5; i++) {
            ProjectItemView clip = addTrack(Integer.toString(i));

            clip.volumeControl.setValue((float) ru.es.audio.basics.AudioMath.toDecibels(0.0));

            // Band 0 has n 0 and skips this module; band 1 gets the value 80 * 0.5 = 40.
            if (n[i] != 0) {
                ViewableModule m = ru.es.SelrorixStudio.Settings.getInstance().historyManager.createModule(FileHelper.decodeText((Object) "")).build(clip.model);
                clip.model.preSlots.add(new DeviceMiniPanelHolder(m, clip.model));
                ((ValueModule) m).setValue((double) n[i]*0.5);
                ((ValueModule) m).setScale(sc[i]);
                ((ValueModule) m).setLabel(ParameterModel.decodeText(""));
            }

            // Band 4 has fq 0 and skips this; band 0 gets 80 * 2.0 = 160.
            if (fq[i] != 0) {
                ViewableModule m = ru.es.SelrorixStudio.Settings.getInstance().historyManager.createModule(FileHelper.decodeText((Object) "")).build(clip.model);
                clip.model.preSlots.add(new DeviceMiniPanelHolder(m, clip.model));
                ((ValueModule) m).setValue((double) fq[i]*2.0);
                ((ValueModule) m).setScale(sc[i]);
                ((ValueModule) m).setLabel(ParameterModel.decodeText(""));
            }

            // Modules are appended in order, so each track's pre-slot chain runs n module, fq
            // module, dynamics, then gn module.
            DynamicsPanel comp = (DynamicsPanel) ru.es.SelrorixStudio.Settings.getInstance().historyManager.createModule(FileHelper.decodeText((Object) "")).build(clip.model);
            clip.model.preSlots.add(new DeviceMiniPanelHolder(comp, clip.model));
            ((ParamControl) comp.thresholdControl).level.setValue(Float.valueOf(ru.es.audio.basics.AudioMath.toFloatInterpolated(rt[i], DynamicsPanel.floorLevel, 2.0, NormalizingPow.Pow2)));
            comp.inputMeter.setValue(tr[i]);
            ((ParamControl) comp.kneeControl).level.setValue(Float.valueOf(CurveMath.fromCurve(RangeConstants.KNEE, kn[i])));
            ((ParamControl) comp.attackControl).level.setValue(Float.valueOf(CurveUtils.curveValue(CurveType.ATTACK, at[i])));
            ((ParamControl) comp.releaseControl).level.setValue(Float.valueOf(CurveUtils.curveValue(CurveType.RELEASE, re[i])));

            // Only bands 0 and 1 reach here; band 0's module gets 640 * 2 = 1280.
            if (gn[i] != 0) {
                ViewableModule m = ru.es.SelrorixStudio.Settings.getInstance().historyManager.createModule(ParameterModel.decodeText(""))
                        .build(clip.model);
                clip.model.preSlots.add(new DeviceMiniPanelHolder(m, clip.model));
                ((ValueModule) m).setValue(gn[i]*2);
                ((ValueModule) m).setScale(sc[i]);
                ((ValueModule) m).setLabel(FileHelper.decodeText((Object) ""));
            }
        }
    }
}
