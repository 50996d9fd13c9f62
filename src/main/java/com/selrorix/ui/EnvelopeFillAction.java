/*
 * Fills the active step tool's event map with Gaussian random values placed every chosen number of
 * steps, with two sliders setting the centre and spread. If the active tool is not a StepActions
 * it shows an error and changes nothing. Otherwise the map is reset, filled and then committed, in
 * that order.
 */
package com.selrorix.ui;

import javafx.scene.control.ChoiceBox;

import ru.es.SelrorixStudio.MainWindow;
import ru.dalravik.CurveMath;

public final class EnvelopeFillAction extends RunnableTask {
	public final com.renmenia.EnvelopeFillDialog effects;
	public final MainWindow window;
    public final ValueSlider depthSlider;
    public final ValueSlider tempoSlider;
	public final ChoiceBox choice;

	public EnvelopeFillAction(com.renmenia.EnvelopeFillDialog owner, MainWindow window,  ValueSlider depthSlider,
			ValueSlider tempoSlider, ChoiceBox choice) {
		super();
		this.effects = owner;
		this.window = window;
		this.depthSlider = depthSlider;
		this.tempoSlider = tempoSlider;
		this.choice = choice;
	}

	@Override
	public void execute() throws Exception {
        if (!( window.activeTool.current() instanceof StepActions)) {
            window.dialogs.showError(ChordVoicingGenerator.text(""), StreamSocketClient.text(""));
            return;
        }
        StepActions triggerList = (StepActions) window.activeTool.current();
        EventMap events = (EventMap) triggerList.target().events.getValue();
        events.reset();        
        // delta is the parameter's max minus its min; with min 0 and max 10 it is 10.
        float delta = ((ParameterControl) triggerList.target().control).settings.maxProperty.getFloat() -  ((ParameterModel) ((ParameterControl) triggerList.target().control).settings).minProperty.getFloat();
        // depth maps the depth slider linearly onto min to max: slider 0.5 gives 0 + 10 * 0.5 = 5.
        float depth = ((ParameterModel) ((ParameterControl) triggerList.target().control).settings).minProperty.getFloat() + delta * ((Number) depthSlider.valueProperty.getValue()).floatValue();
        // tempo scales max alone by the tempo slider, with no min offset; slider 0.8 with max 10
        // gives 8.
        float tempo = ((ParameterControl) triggerList.target().control).settings.maxProperty.getFloat() * ((Number) tempoSlider.valueProperty.getValue()).floatValue();
        // The step comes from the CurveMath chosen in the choice box; span 16 with step 4 writes
        // indices 0, 4, 8 and 12.
        int step = ((CurveMath) choice.getValue()).step;
        // one random value every step, stored at that step's index
        for (int k = 0; k < events.span(); k += step) {
            // Each value has mean depth and spread tempo minus depth; with depth 5 and tempo 8,
            // values centre on 5 with standard deviation 3.
            events.put(k, new Geometry(Geometry.DEFAULT_LEVEL, RandomUtil.nextGaussian() *  (tempo -  depth) +  depth));
      }
        events.commit();
	}

}
