/*
 * Draws an audio level meter on a layered canvas. The main bar follows a LevelSource, and an
 * optional channel source adds a thin marker line. requestRefresh asks the layer to repaint, but
 * only while the node is in a scene, the active property is true and a source exists. paint then
 * skips the redraw when neither the levels nor the size have changed. Otherwise it clears to
 * black, draws the marker as pass 0 and the bar as pass 1, and places them vertically or
 * horizontally depending on scaleMode. inverted draws the span between full scale and the level
 * instead of a bar from zero. In linked mode, each paint picks the sources again from a stereo
 * EnvelopeFollower.
 */
package com.selrorix.ui;

import javafx.beans.property.ReadOnlyProperty;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.dalravik.LevelSource;
import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.telledor.binding.ColorPalette;

// Level Meter visualiser for the studio GUI

public final class LevelMeter extends LayeredPane{

	/**
	 * Created in the constructor, before the fields that name the sources are set.
	 */
	private ChartUpdateTask layer;

	/**
	 * These static entry points reach the private layer and paint method from outside the
	 * instance.
	 */
	public static void refresh(LevelMeter meter) {
		meter.layer.refresh();
	}

	public static void paint(LevelMeter meter, GraphicsContext gc, double width, double height) {
		meter.paint(gc, width, height);
	}
	
    public ReadOnlyProperty activeProperty;
    public LevelSource source;
    public boolean ready = false;
	// Nazwa (do wy≈õwietlania w GUI)
    public String label = "";
	/**
	 * The range, orientation and inversion settings are passed to createLayer and MeterBinding in
	 * the constructor. curve is read only inside paint.
	 */
	public SharedProperty rangeDb = new SharedProperty(3D);
	public SharedProperty scaleMode = new SharedProperty(ScaleMode.VERTICAL);
	public SharedProperty inverted = new SharedProperty(false);	
	public SharedProperty curve = new SharedProperty(2D);
	public LevelSource channelSource;
	public int channelIndex;
	public EnvelopeFollower stereoPair;
	public boolean linked = false;
	
 /**
  * The values are recomputed from the canvas width and height given by the caller. The
  * lastHeight/lastWidth cache is compared against the node's own getHeight/getWidth.
  */
 private void paint(GraphicsContext gc, double width, double height) {
		
	 	if (scaleMode.get() == ScaleMode.HORIZONTAL) {
			levelColor = peakColor;
		}
	    // When the second stereo channel is flagged silent, both the bar and the marker fall back
	    // to channel 0. This lets a mono signal show on every linked meter.
	    if (linked) {
			if(stereoPair != null){
				if (stereoPair.silent[1] == true) {
					channelSource = stereoPair.outputs[0];
					source = stereoPair.smoothers[0];	
				} else {
					source = stereoPair.smoothers[channelIndex];
					channelSource = stereoPair.outputs[channelIndex];
				}			
			}
		}
		float value = source.getLevel();
	    // The early return needs the bar level, the size and the channel level all to match the
	    // stored values. lastValue starts at -1, so the first paint draws unless the level is
	    // exactly -1.
	    if (value == lastValue && lastHeight == getHeight() && lastWidth == getWidth() && 
	    		(channelSource == null || channelSource.getLevel() == lastRatio)) return;
	    boolean heightOrWidthChanged = false;
	    if (lastHeight != getHeight() || lastWidth != getWidth()) heightOrWidthChanged = true;
	    lastHeight = height;
	    lastWidth = width;
	 	if (channelSource != null) {
	 		lastRatio = channelSource.getLevel();
	 	}
	 	
	    
        lastValue = value;
        gc.setFill(Color.BLACK);
        gc.fillRect(0, 0, width, height);
        int v1 = 1;
        int v2 = 1;
		// Pass 0 runs only when a channel source exists. A meter built from a plain LevelSource
		// draws the bar alone.
		if (channelSource != null) v1 = 0; 
		  // pass 0 draws the channel marker, pass 1 the level bar
		  for (int z = v1; z <= v2; z++) {   
	        if (z == 1) {
	        	value = source.getLevel();
	        	if ((boolean)inverted.get() == false) {
	        		// A level of 0 sets no fill, and the draw below is skipped for it. Levels
	        		// above 1 turn the bar red.
	        		if (value != 0) {
	        			if (value <= 1) gc.setFill(peakColor);
		        		else gc.setFill(ColorPalette.red);
	        		}
	        	} else {
	  
	        		gc.setFill(peakColor);
	        		
	        	}
	        	
	        } else if (z == 0) {
	        	gc.setFill(levelColor);
	        	value = lastRatio;
	        }
	        // Both passes map their value through AudioMath with floor and the curve setting. The
	        // result is then scaled to the canvas height in vertical mode, or to the width
	        // otherwise.
	        float computed = AudioMath.toFloatInterpolated(value, floor, (Double) curve.get(), NormalizingPow.Pow2);
	        float levelPerc = 0;
	        if (scaleMode.get() == ScaleMode.VERTICAL) {
		  		levelPerc = (float) (computed * height); 
		  	} else { 
		  		levelPerc = (float) (computed * width); 
		  	}
	        lastLevel = levelPerc;
	        double rectHeight = levelPerc;
	        
	        // The marker is always 2 pixels thick at the level position. The bar's thickness is
	        // its full scaled level.
	        if (z == 0) rectHeight = 2;
	        			
	        if ((boolean) inverted.get() == false) {
		  		if (value != 0) {
			  		if (scaleMode.get() == ScaleMode.VERTICAL) {
			  				gc.fillRect(0, height-levelPerc, width, rectHeight);
			  		} else {
	
						if (z == 0) {
							gc.fillRect(levelPerc, 0, 2, height);
						} else {
							gc.fillRect(0, 0, levelPerc, height);
						}
			  		}
		  		}
	  		} else {	
				// The fill runs from the full-scale position (value 1) to the current level. For
				// example, at height 100, if value 1 maps to 1.0 then levelYMax is 0. A level
				// mapped to 0.3 then fills y from 0 to 70.
				double valueMax = 1;
				double computedMax =  AudioMath.toFloatInterpolated(valueMax, floor, (Double) curve.get(), NormalizingPow.Pow2);
			    double levelPercMax = 0;
				double levelYMax = 0;
			  	if (scaleMode.get() == ScaleMode.VERTICAL) {
					levelPercMax = computedMax * height; 
					levelYMax = height - levelPercMax;
			  	} else { 
					levelPercMax = computedMax * width; 
					levelYMax = width - levelPercMax;
					
			  	}
			  	if (scaleMode.get() == ScaleMode.VERTICAL) {
		
					gc.fillRect(0, levelYMax, width, height-levelYMax-levelPerc);
			  	} else {
					gc.fillRect(levelPerc, 0, width-levelYMax-levelPerc, height);
			  	}
			}
		  			  	
        }
		  
    }

	/**
	 * ready is false while the listener is attached and during the first refresh, and becomes true
	 * only after that refresh.
	 */
	public LevelMeter(LevelSource source, ReadOnlyProperty activeProperty) {
    	super();
      	this.layer = createLayer(new CanvasPainter(this), rangeDb, scaleMode, inverted);
        this.activeProperty = activeProperty;
        this.source = source;
       	new MeterBinding(this, rangeDb, scaleMode);       
       	ready = false;
        activeProperty.addListener(new ValueChangeListener2(this));
        layer.refresh();
    	ready = true;
    }
	/**
	 * In the per-channel form, the smoothed output at the index drives the bar and the raw output
	 * drives the marker. stereoPair is kept so that linked mode can pick the sources again.
	 */
	public LevelMeter(EnvelopeFollower renderer, int index, ReadOnlyProperty activeProperty) {
		
		this(renderer.smoothers[index], activeProperty);
		this.channelSource = renderer.outputs[index];
		this.stereoPair = renderer;
		this.channelIndex = index;
	}
	
	public void update() {
		requestRefresh();
	}

	/**
	 * With activeProperty cleared, requestRefresh does nothing from then on.
	 */
	public void release() {
		this.activeProperty = null;
	}

	/**
	 * The checks run in order: scene attachment, then a non-null active property that is true,
	 * then a non-null source. Refresh happens only when all of them pass.
	 */
	public void requestRefresh() {
		if (getScene() == null) return;
		if (this.activeProperty != null) {

			
			if ((boolean) this.activeProperty.getValue() == true) {
				if (this.source != null) {

					this.layer.refresh();

				}
			}

		}

	}
	
	/**
	 * Written by paint on each pass but not read here.
	 */
	public float lastLevel = -(Integer.MAX_VALUE * 1.0f);
	public float lastValue = -1;
	public float floor = 0;
	public double lastHeight = 0;
	public double lastWidth = 0;
    public float lastRatio = 0;
    // Colors
    public Color peakColor = Color.rgb(150, 235, 0);
    public Color levelColor = Color.web(TextCipher.decode(""));
    

}
