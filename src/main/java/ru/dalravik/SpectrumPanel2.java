/*
 * Fills a styled LayeredPane with one layer drawn by GridPainter2 and an HBox of eight
 * KnobControls. Left to right, the knobs are bound to the compressor's knee, ratio, mode, release,
 * gain curve, attack, cutoff and level. Every knob is built the same way: size 40, STANDARD mode,
 * black as the last color, and a gray fill and glow applied afterwards. Changing the look
 * therefore means editing each block alike. The order of the add calls is the on-screen order.
 */
package ru.dalravik;

import com.selrorix.ui.Genome;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.LocalizerCore;

import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

import ru.es.jfx.audio.KnobControl;

/**
 * JavaFX pane: a painted layer plus a row of knob controls bound to the compressor's parameters.
 */
public final class SpectrumPanel2 extends LayeredPane {

    public SpectrumPanel2(Compressor compressor) {
        setStyle(Genome.decode(""));

        createLayer(new GridPainter2(this)).refresh();

        // Add Controls
        HBox box = new HBox();
        getChildren().add(box);

        // The second and third colors come from decoded strings, and the same pair is used by all
        // eight knobs.
        KnobControl kneeCtrl = new KnobControl(compressor.knee, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        // The fill is set after construction, so grayRgb(32), that is RGB 32,32,32, replaces
        // whatever fill the constructor chose.
        kneeCtrl.knob.fill.set(Color.grayRgb(32));
        // Glow settings are identical across the knobs: width-like 10, gray 140, 2, DEFAULT style
        // and 10. Keep them in step when changing one.
        kneeCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        box.getChildren().add(kneeCtrl);

        KnobControl ratioCtrl = new KnobControl(compressor.ratio, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        ratioCtrl.knob.fill.set(Color.grayRgb(32));
        ratioCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        box.getChildren().add(ratioCtrl);
        
        KnobControl modeCtrl = new KnobControl(compressor.mode, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        modeCtrl.knob.fill.set(Color.grayRgb(32));
        modeCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        box.getChildren().add(modeCtrl);
        
        KnobControl releaseCtrl = new KnobControl(compressor.release, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        releaseCtrl.knob.fill.set(Color.grayRgb(32));
        releaseCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        box.getChildren().add(releaseCtrl);
        
        // Unlike the other knobs, this one binds to gainCurve's control field rather than to a
        // compressor parameter directly.
        KnobControl gainCurveCtrl = new KnobControl(compressor.gainCurve.control, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        gainCurveCtrl.knob.fill.set(Color.grayRgb(32));
        gainCurveCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        // Setting min, max and preferred width to 80 together fixes the label's width, so this
        // knob's footprint does not shift as the shown value's text changes length.
        gainCurveCtrl.valueLabel.setMinWidth(80);
        gainCurveCtrl.valueLabel.setMaxWidth(80);
        gainCurveCtrl.valueLabel.setPrefWidth(80);
        box.getChildren().add(gainCurveCtrl);
        
        KnobControl attackCtrl = new KnobControl(compressor.attack, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        attackCtrl.knob.fill.set(Color.grayRgb(32));
        attackCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        box.getChildren().add(attackCtrl);
        
        // Cutoff and level end the row, after attack.
        KnobControl cutoffCtrl = new KnobControl(compressor.cutoff, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        cutoffCtrl.knob.fill.set(Color.grayRgb(32));
        cutoffCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        box.getChildren().add(cutoffCtrl);
        
        KnobControl levelCtrl = new KnobControl(compressor.level, 
                Color.TRANSPARENT, Color.web(LocalizerCore.decode((Object) "")), 
                Color.web(Genome.decode("")), 
                40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0));
        levelCtrl.knob.fill.set(Color.grayRgb(32));
        levelCtrl.configureGlow(10, Color.grayRgb(140), 2,
                ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        box.getChildren().add(levelCtrl);
    }
}
