/*
 * Draws one sequencer track's lane onto a JavaFX canvas. paint clears the area and passes several
 * groups to paintItem in layer order: the track's items, the pane's clip list, shadow copies of
 * active and pending items, then a drop placeholder. paintItem culls each item by the project
 * view's frame bounds and converts frames to pixels through the pane. It fills a rounded block
 * colored by item kind and track mode, and records the block's screen extent on the item. It then
 * draws per-type contents: note lines for paged tasks, a name, ticks and note lanes for clip
 * blocks, and a per-channel waveform for project items.
 */
package com.selrorix.ui;

import com.renmenia.*;
import static com.selrorix.ui.Fonts.tinyFont;
import static com.selrorix.ui.MathUtils.clampInt;
import static com.selrorix.ui.MathUtils.maxDouble;
import static com.selrorix.ui.MathUtils.minDouble;
import static com.selrorix.ui.MathUtils.minInt;
import static com.selrorix.ui.MathUtils.signedPow;
import static com.selrorix.ui.CanvasPainter2.drawTruncatedText;
import static com.selrorix.ui.CanvasPainter2.overflows;
import static ru.telledor.binding.ColorPalette.blackHalf;
import static ru.telledor.binding.ColorPalette.orangeBright;
import static ru.telledor.binding.ColorPalette.orangeFaded;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import ru.es.SelrorixStudio.StudioMessages;

public final class TimelinePainter implements Painter {
	/**
	 * Supplies the items, pending list, fill color and mode that decide what is painted and how
	 * each block is tinted.
	 */
	public final SequencerTrack track;
	/**
	 * Scratch list that paintItem clears and refills for every ClipBlock it draws, so its contents
	 * only reflect the most recent block.
	 */
	public ObservableArrayList visibleItems;
	/**
	 * Owning pane that supplies frame-to-pixel conversion, the clip list, the selection, drag
	 * state and the studio this painter reads bounds from.
	 */
	public final TrackPane pane;
	
	@Override
	public void paint(final GraphicsContext g, final double pixelWidth, double pixelHeight) {
		// Clearing first is needed because every block is drawn with partial alpha, so leftovers
		// from the previous frame would show through.
		g.clearRect(0, 0, pixelWidth, pixelHeight);
				
		// row is passed to paintItem, but paintItem uses a row gap of zero, so every item is drawn
		// from the same top edge.
		int row=0;
		for (final ItemBase item : track.items) {
			// Clip-list items are skipped here and drawn in the next loop, so they end up on top
			// of the other track items.
			if (pane.clipList.contains(item)) continue;
			paintItem(g, item, ItemKind.CLIP, pixelWidth, pixelHeight, row);
			row++;
		}
		
		for (final ItemBase item : pane.clipList) {
			paintItem(g, item, ItemKind.CLIP, pixelWidth, pixelHeight, row);
			row++;
		}
		
		// Shadow copies are drawn only for active items that belong to this pane or to no pane.
		for (final ItemBase item : track.items) {
			if (!item.active) continue;
			if (item.owner == pane || item.owner == null){ 
				paintItem(g, item, ItemKind.SHADOW, pixelWidth, pixelHeight, row);
				row++;
			}
		}
		
		for (final ItemBase item : track.pendingList) {
			if (!item.active) continue;
			AppLog.logError(Messages.text(""));
			paintItem(g, item, ItemKind.SHADOW, pixelWidth, pixelHeight, row);
			row++;
		}
		
		// The placeholder is drawn only while the pane reports a drop target.
		if (pane.hasDropTarget) paintItem(g, pane.placeholder, ItemKind.PLACEHOLDER, pixelWidth, pixelHeight, row);
		if (pane.sourceFile != null) {
			g.setFill(TrackPane.fillColor);
			// dropRow is converted as an absolute position (true), like item starts, rather than
			// as a span.
			final double x = pane.toPixel(pane.dropRow, true);
			g.fillText(pane.sourceFile.getName(), x, pixelHeight/2+6);
			// Draws a small triangle at the top edge marking the drop x position under the file
			// name.
			g.fillPolygon(new double[]{x, x+4, x}, new double[]{0, 4, 0}, 3);
		}		
	}
	

	/**
	 * Creates the painter for one pane and track with an empty scratch list; both references stay
	 * fixed for the painter's life.
	 */
	public TimelinePainter(final TrackPane pane, final SequencerTrack track) {
		this.pane = pane;
		this.track = track;
		visibleItems = new ObservableArrayList(); 
	}
	


	/**
	 * Draws one item as a rounded block plus its type-specific contents, choosing clip or display
	 * coordinates by kind. The method stores screenStart and screenEnd on the item whenever it
	 * gets past the frame cull. pixelHeight is reduced locally and never affects the caller.
	 */
	public void paintItem(final GraphicsContext g, final ItemBase item, final ItemKind kind,
		final double pixelWidth, double pixelHeight, final int rowIndex) {
		final double vCent = 0;
		final double rounding = 8;
		// The visible frame window runs from the view bounds' minimum to minimum plus span; for
		// example, min 100 and span 400 give frames 100 to 500.
		final int startFrame = pane.studio.projectView.bounds.getMin().intValue();
		final int endFrame = startFrame+pane.studio.projectView.bounds.getSpan().intValue();
		if (kind == ItemKind.CLIP) {
			// Clips entirely outside the window get Integer.MIN_VALUE as both screen edges, which
			// marks them off-screen for any code reading those fields, and nothing is drawn.
			if (item.start.get()+item.length.get()<startFrame || item.start.get()>endFrame){
				item.screenStart = Integer.MIN_VALUE;
				item.screenEnd = Integer.MIN_VALUE;
				return;
			}			
		} else 
		if (item.display + item.displayLength<startFrame || item.display>endFrame){
			return;
		}
		
		g.setStroke(Color.BLACK);
		if (kind !=ItemKind.CLIP) g.setFill(orangeFaded);
		else
		if (!track.mode.get().projectView && item instanceof PagedTaskView 
				|| track.mode.get().projectView && item instanceof ProjectItemView2
				|| track.mode.get().patternView && item instanceof ClipBlock
				|| kind == ItemKind.PLACEHOLDER){
			
			double unfocusOpacity = 0.6;
			final boolean focus = pane.studio.selectionModel.hovered.get()==item && pane.isHover();
			// Hovering raises the top alpha from 0.6 to 0.7, so the gradient runs 0.6 to 0.2
			// normally and 0.7 to 0.3 when hovered.
			if (focus) unfocusOpacity = 0.7; 
			Color color = Color.rgb((int)(255*track.fillColor.getValue().getRed()), (int)(255*track.fillColor.getValue().getGreen()),
					(int)(255*track.fillColor.getValue().getBlue()), unfocusOpacity);
			
			Color color1 = Color.rgb((int)(255*track.fillColor.getValue().getRed()), (int)(255*track.fillColor.getValue().getGreen()),
					(int)(255*track.fillColor.getValue().getBlue()), unfocusOpacity-0.4);

			
			java.util.List<Stop> stops = new ArrayList<Stop>();
			stops.add(new Stop(0, color));
			stops.add(new Stop(1, color1));
			// Proportional coordinates, so the fade starts 30% down the block and reaches the
			// lower color at its bottom edge.
			LinearGradient gradient = new LinearGradient(0, 0.3, 0, 1, true, CycleMethod.NO_CYCLE, stops);
			g.setFill(gradient);
		} else {
			g.setFill(Color.GRAY);
		}
		
		// Clips use their stored start and length, while shadows and placeholders use the display
		// values; the span is converted as a length (false).
		double trackPixelTime = pane.toPixel(kind==ItemKind.CLIP?item.start.get():item.display, true);
		double trackPixelSpan = pane.toPixel(kind==ItemKind.CLIP?item.length.get():item.displayLength, false);
		
		trackPixelTime+=1;
		trackPixelSpan-=1;

		trackPixelSpan-= TrackPane.instanceCounter*2;
		trackPixelTime+= TrackPane.instanceCounter;
		if (trackPixelSpan<=3) trackPixelSpan = 3;
		
		item.screenStart = trackPixelTime;
		item.screenEnd = trackPixelTime+trackPixelSpan;

		// Screen edges are stored before this horizontal cull, so items just off-canvas still
		// carry their computed positions.
		if (trackPixelTime>pixelWidth) return;
		if (trackPixelTime+trackPixelSpan<0) return;
		
		// all rows share the same top edge
		final int rowGap = 0;
		TrackPane.instanceCounter = 1;
		pixelHeight-=TrackPane.instanceCounter*2;
	
		final double left = maxDouble(0, trackPixelTime);
		final double top = TrackPane.instanceCounter+rowIndex*rowGap;
		// The left edge is clamped to 0 and the width shrinks by the clipped part, then is capped
		// at the canvas width. For example, start -20 with span 100 gives left 0 and width 80.
		final double width = minDouble(trackPixelSpan+(trackPixelTime-left), pixelWidth);
		g.fillRoundRect(left, top, width, pixelHeight, rounding, rounding);	
		
		if (kind == ItemKind.CLIP) g.setStroke(Color.rgb(60, 60, 60));
		else g.setStroke(blackHalf);
		
		final double pixelVerticalCenter = vCent;
		final double pixelClipHeight = pixelHeight;
		final double pixelRight = trackPixelTime+trackPixelSpan;
		final double pixelLeft = trackPixelTime;
		
		if (kind == ItemKind.CLIP) {
			if (item instanceof ClipBlock){
				final ClipBlock block = (ClipBlock)item;		
				// The block's source color becomes the fill while the outline uses the clip stroke
				// set just above.
				g.setFill((Color) block.source.colorProperty.get());
				g.strokeRoundRect(left, top, width, pixelHeight, rounding, rounding);	
			}
			g.setLineDashes(new double[]{0});
			// Outline priority: clip-list members get a 2 px orange border, the selected item a 2
			// px gray one, and others a 1 px border on the unclamped coordinates. The width and
			// stroke are reset afterwards so later drawing starts from 1 px black.
			if (pane.clipList.contains(item)) {
				g.setStroke(orangeBright);
				g.setLineWidth(2);
				g.strokeRoundRect(left, top, width, pixelHeight, rounding, rounding);	
				g.setLineWidth(1);
				g.setStroke(Color.BLACK);
			} else 
			if (pane.selection.get() == item) {
				g.setStroke(Color.GRAY);
				g.setLineWidth(2);
				g.strokeRoundRect(left, top, width, pixelHeight, rounding, rounding);	
				g.setLineWidth(1);
				g.setStroke(Color.BLACK);
			} else {
				g.setLineWidth(1);
				g.strokeRoundRect(trackPixelTime, TrackPane.instanceCounter, trackPixelSpan, pixelHeight, rounding, rounding);	
			}			
		}
		
		if (item instanceof PagedTaskView){
			final PagedTaskView audio = (PagedTaskView) item;
			g.setStroke(Color.WHITE);
			int stepSize = audio.store.stepSize.get();
			g.setFill(Color.WHITE);
			// Step markers are drawn only for clips whose store step differs from its stepSize.
			// Each marker sits at a step boundary shifted by offset modulo stepSize, strictly
			// inside the item, and is drawn as a line with a left-pointing triangle near the
			// bottom.
			if (kind == ItemKind.CLIP && audio.store.getStep()!=audio.store.stepSize.get()){
				for (int step = audio.getStart(); step <audio.getEnd()*2; step += stepSize) {
					long time = step+audio.offsetProperty.get()%stepSize;
					if (time>audio.getStart() && time<audio.getEnd()){
						double volumePixelTime = pane.toPixel(time, true);
						double pixelKnobLength = pane.toPixel(time+stepSize, true);
						// Each marker line is cut at the visible right edge, and a start left of
						// the visible block is moved just inside it.
						if (pixelKnobLength>(left+width)) pixelKnobLength = (left+width);
						if (volumePixelTime<left) volumePixelTime=left+2;
						final double knobh = 12;
						final double ymed = pixelHeight-knobh;

						g.strokeLine(volumePixelTime-7, ymed+knobh/2, pixelKnobLength-knobh-3, ymed+knobh/2);
						g.fillPolygon(new double[]{volumePixelTime-7+knobh/1.75, volumePixelTime-7, volumePixelTime-7 +knobh/1.75}, 
								new double[]{ymed+2, ymed+knobh/2, ymed+knobh-2}, 3);
					}
				}
			}
			g.setLineWidth(2);
			final long time = audio.getStart()+audio.offsetProperty.get()+stepSize;
			if (time>audio.getStart() && time<audio.getEnd()) {
				g.setStroke(Color.CORAL);
				double vmed = 4;
				double volumePixelTime = pane.toPixel(time, true);
			}
			g.setLineDashes(new double[]{0});
			g.setStroke(TrackPane.fillColor);
			Color baseColor = Color.rgb(255, 255, 255, 0.8);
			Color chordColor = Color.rgb(180, 180, 180, 0.8);
			int step = audio.store.stepSize.get();
			for (ClipRegion item2 : audio.store.regions){
				// Higher velocity draws higher: 127 maps to the top and 0 to the full clip height.
				// For example, velocity 64 in a 40 px block lands about 19.8 px down.
				final double vertical = pixelVerticalCenter+(127-item2.getNote().getVelocity())/127.0*pixelClipHeight;
				int start = audio.getStart()+audio.offsetProperty.get();
				int end = audio.getEnd();
				g.setStroke(baseColor);
				boolean baseNote = true;
				// Each region repeats once per step from the offset start. The first repetition is
				// drawn in white and later ones in gray.
				for (int i = start; i<end; i+=step) {
					// Regions that start at or beyond one step are skipped entirely.
					if (item2.getStartTime()>=step) continue;
					if (!baseNote) g.setStroke(chordColor);
					long position = i+item2.getStartTime();
					if (position>audio.getEnd()) continue;
					if (position<audio.getStart()) continue;
					baseNote = false;
					double pixelTime = pane.toPixel(position, true);
					double len = pixelTime+pane.toPixel(item2.getLength(), false);
					// Repetitions outside the block are dropped, and partly visible ones are
					// clipped to the block's pixel edges.
					if (len<pixelLeft || pixelTime>pixelRight) continue;
					len = minDouble(len, pixelRight);
					pixelTime = maxDouble(pixelTime, pixelLeft);
					g.strokeLine(pixelTime, vertical, len, vertical);
				}
			}
		} else
		if (item instanceof ClipBlock){
			final ClipBlock block = (ClipBlock) item;
			g.setFill(Color.BLACK);
			String name = block.source.nameProperty.get();
			g.setFont(tinyFont);
			final double pixelTextTime = trackPixelTime+3;
			final double pixelTextVCenter = vCent-5;
			final double boundary = trackPixelTime+trackPixelSpan;
			
			// Names too long for the block are drawn truncated at its right edge. Names beginning
			// with either message-table prefix have a leading part cut off first.
			if (overflows(g, name, pixelTextTime, pixelTextVCenter, boundary)) {
				if (name.startsWith(StudioMessages.text("")) || name.startsWith(Messages.text("")) ) {
					if (name.startsWith(StudioMessages.text(""))) name = name.substring(Messages.text("").length());
					else
						name = name.substring(StudioMessages.text("").length());
					drawTruncatedText(g, name, pixelTextTime, pixelTextVCenter, boundary);
				} else {
					drawTruncatedText(g, name, pixelTextTime, pixelTextVCenter, boundary);
				}

			} else 
				g.fillText(name, pixelTextTime, pixelTextVCenter);
			
			final int start = block.getStart();
			final int end = block.getEnd();
			g.setLineDashes(new double[]{0});
			// Draws a 4 px tick at the top and bottom of the track at each multiple of the source
			// order, shifted by the block offset, strictly inside the block.
			for (int i = start - block.source.getOrder(); i<end*2; i+=block.source.getOrder()) {
				final long time = i+block.offsetProperty.get()%block.source.getOrder();
				if (time>block.getStart() && time<block.getEnd()){
					final double marker = pane.toPixel(time, true);
					g.strokeLine(marker, 0, marker, 4);
				    g.strokeLine(marker, TrackPane.trackHeight-4, marker, TrackPane.trackHeight);
				}
			}
			
			visibleItems.clear();
			// Collects note stores from every track whose sync controller is not loaded and has
			// events, for the lanes drawn below.
			for (SequencerTrack i : (List<SequencerTrack>) block.source.project.context.getTracks(true)){
				ItemSyncController controller = block.source.syncFor(i);
				if (controller.loaded.get()) continue;
				if (controller.store.events.isEmpty()) continue;
				visibleItems.add(controller.store);
			}
			// At most six lanes share the clip height equally; for example, 3 stores in a 60 px
			// block give 20 px lanes.
			final int limit = minInt(6, visibleItems.size());
			final double height = pixelClipHeight/limit;
			
			int visibleIndex = 0;

			g.setLineDashes(new double[]{0});
			g.setStroke(TrackPane.fillColor);
			for (SegmentStore store : (Iterable<SegmentStore>)visibleItems){
				final double trackVOffset = visibleIndex * height;
				visibleIndex++;
				if (visibleIndex>limit) visibleIndex = 0;
				
				for (ClipRegion item2 : store.events){
					// Enabled regions are skipped, so only regions reporting not enabled are
					// drawn.
					if (item2.isEnabled()) continue;
					final double item2VCenter = pixelVerticalCenter+(127-item2.getNote().getVelocity())/127.0*height;
					// While a drag is active, the repeat range starts one step earlier and runs to
					// twice the end frame.
					int start2 = TrackPane.dragActive ? block.getStart() - store.getStep() : block.getStart();
					int end2 = TrackPane.dragActive ? block.getEnd()*2 : block.getEnd();
					for (int step2 = start2; step2<end2; step2+=store.getStep()) {
						// The remainder is brought into 0..step-1. For example, start 10, offset
						// -30 and step 16 give -20 % 16 = -4, which becomes 12.
						long currentOffset = (item2.getStartTime()+block.offsetProperty.get())%store.getStep();
						if (currentOffset<0) currentOffset+=store.getStep();
						long position = step2+currentOffset;
						if (position>block.getEnd()) continue;
						double item2Left = pane.toPixel(position, true);
						double item2Right = item2Left+pane.toPixel(item2.getLength(), false);
						if (item2Right<pixelLeft || item2Left>pixelRight) continue;
						item2Right = minDouble(item2Right, pixelRight);
						item2Left = maxDouble(item2Left, pixelLeft);
						g.strokeLine(item2Left, trackVOffset + item2VCenter, item2Right, trackVOffset + item2VCenter);
					}
				}
				
			}
			

		} else
		if (item instanceof ProjectItemView2){
			g.setFill(Color.BLACK);
			final ProjectItemView2 blob = (ProjectItemView2) item;
			// Without an audio track the label is empty; otherwise it is the file name, a message
			// text and the content offset.
			String name = blob.getSource().getAudioTrack() == null ? "" : blob.getSource().getAudioTrack().file.getName() + Messages.text("")+blob.contentOffset.get();
			g.setFont(tinyFont);
			
			drawTruncatedText(g, name, trackPixelTime+3, vCent-5, trackPixelTime+trackPixelSpan);
			
			Adjustable[] audio = blob.getSource().getAudioTrack() == null ? null : blob.getSource().getAudioTrack().channels;
			AudioFileTrack sampleData = blob.getSource().getAudioTrack();
			// Nothing more is drawn when there are neither channel arrays nor sample buffers. When
			// channels exist, the cache maps are requested before drawing.
			if ((audio == null||audio.length==0)&&(blob.getSource().getAudioTrack() == null || sampleData.buffers.isEmpty())) {
				return;
			} else if (audio!=null){
					sampleData.getCacheMaps();
			}
			if ((audio == null||audio.length==0)&&(blob.getSource().getAudioTrack() == null ||				
					sampleData.buffers.isEmpty())) return;					
			List<ByteBuffer[]> chunks = blob.getSource().getAudioTrack().buffers;
			int length;
			
			int bufferSize = pane.studio.getEngine().getBufferSize();
			// Lanes come from the channel array, or from the per-chunk channel count of the first
			// buffer. Each lane is pixelHeight/chCount tall, and its waveform is centered in the
			// lane with half-lane amplitude.
			int chCount = audio!=null ? audio.length : chunks.get(0).length;
			double height = pixelHeight/chCount;

			double scale = height/2;
			double vCenter = vCent;
			vCenter += height/2;
			
			double sampleRate = sampleData.sampleRate.get();
			// length is the last usable sample index: float count (4 bytes each) minus one, or
			// buffer size times chunk count minus one.
			length = audio!=null?audio[0].limit()/4-1:bufferSize*chunks.size()-1;

			boolean reverse = blob.getSource().isBackward();

			int discreteLength = 0;
			int offset = 0;
			// If the frame-to-sample conversion or the offset cast fails, the trace is printed and
			// both stay 0, so every pixel maps to sample -offset.
			try {
				discreteLength = pane.studio.timing.offsetBetween(
						blob.getStart(), blob.getEnd(), sampleRate, true);
				
				offset = (Integer) blob.contentOffset.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			g.setLineWidth(1);
			
			double rateAdjustment = blob.getSource().getRate();
			if (audio!=null){
				int[] thresholds = sampleData.getCacheMaps().sizes;
				Map<Integer, Adjustable> fmins = sampleData.getCacheMaps().valueMap;
				Map<Integer, Adjustable> mins = sampleData.getCacheMaps().nameMap;
				Map<Integer, Adjustable> fmax = sampleData.getCacheMaps().listenerMap;
				Map<Integer, Adjustable> max = sampleData.getCacheMaps().layoutMap;
				
				// pick the largest cached threshold below the samples-per-pixel ratio
				int ii = -1;
				int threshold = 0;
				int mii = -1;
				int mthreshold = thresholds[0];
				// counthold is samples per pixel. The loop keeps the last cached threshold below
				// it; for example, thresholds {16, 64, 256} with 10000 samples over 100 px give
				// counthold 100 and threshold 64. If none qualify, threshold stays 0 and raw
				// samples are read.
				int counthold = (int) (discreteLength/trackPixelSpan);
				for (int i2 = 0; i2<thresholds.length; i2++){
					if (counthold>thresholds[i2]) {
						mii = ii;
						mthreshold = threshold;
						ii=i2;
						threshold = thresholds[i2];
					}
				}
				
				double baseDelta = scale;
				double deltaY = vCenter;
				g.setStroke(TrackPane.fillColor);
				for (int channel = 0; channel<chCount; channel++){
					// Channel 0 reads the value and listener maps, while every other channel reads
					// the name and layout maps, all keyed by the chosen threshold.
					Adjustable fm = channel==0 ? fmins.get(threshold) : mins.get(threshold);
					Adjustable fmx = channel==0 ? fmax.get(threshold) : max.get(threshold); 
					double lastpoint = 0;
					int pixelIterator = 0;
					// pixel counts from the block's unclamped left edge, so pixel + pixelLeft is
					// the canvas x. Negative pixels and anything right of the canvas are skipped.
					for (int pixel = (int)-(pixelLeft); pixel<trackPixelSpan; pixel++){
						pixelIterator++;
						if (pixel+pixelLeft>pixelWidth) break;
						if (pixel+pixelLeft<0) continue;
						if (pixel+pixelLeft<pixelLeft) continue;
						
						int start, end;
						if (!reverse) {
							// Forward mapping: with 48000 samples over 480 px, rate 1 and offset
							// 0, pixel 10 covers samples 1000 to 1100.
							start = (int)((long)discreteLength*pixel/trackPixelSpan*rateAdjustment) - offset;
							end = (int)((long)discreteLength*(pixel+1)/trackPixelSpan*rateAdjustment) - offset;

						} else {
							// Reverse mapping swaps the pixel bounds and then mirrors them as
							// length minus (index - offset), so the left of the block shows the
							// end of the audio.
							end = (int)((long)(discreteLength*rateAdjustment*pixel)/trackPixelSpan); 
							start = (int)((long)(discreteLength*rateAdjustment*(pixel+1))/trackPixelSpan);
							
							end-=offset;
							end = length - end;
							start-=offset;
							start = length - start;
						}							
						
						start = (int)(clampInt(start, 8, 0));
						end = (int)(clampInt(end, 8, 0));
						if (end>length) end=length;
						// Ranges ending before the first sample draw a zero-length stroke on the
						// lane center.
						if (end<0) {
							g.strokeLine(pixel+pixelLeft, deltaY, pixel+pixelLeft, deltaY);
							continue;
						}
		
						if (start<0) start = 0;
						// Ranges starting past the last sample draw at lastpoint, which stays 0
						// here, so the lane shows its flat center.
						if (start>length) {
							final double lh = deltaY + baseDelta * lastpoint;
							final double rh = lh;
							g.strokeLine(pixel+pixelLeft, lh, pixel+pixelLeft, rh);
						} else 
						{			
							double lhvalues = 0,rhvalues = 0;
							
							if (threshold!=0) {
								// The pixel's sample range is divided by the threshold to index
								// the cached tables, and the index is multiplied by four like the
								// float byte offsets in the buffer path. Min and max start from 0,
								// so the drawn bar always spans the center line.
								int fs = start/threshold; 
								fm.setPosition(fs*4); 
								fmx.setPosition(fs*4); 
								for (int i2 = start/threshold;i2<=end/threshold; i2++){
									lhvalues = minDouble(lhvalues, fm.getValue());
									rhvalues = maxDouble(rhvalues, fmx.getValue());
								}
								// Both extremes pass through signedPow with exponent 0.33 before
								// scaling to half the lane height.
								lhvalues = signedPow((float) lhvalues, 0.33f);
								rhvalues = signedPow((float) rhvalues, 0.33f);
								final double lh = (deltaY + baseDelta * (0+lhvalues));
								final double rh = (deltaY + baseDelta * (0+rhvalues));
								g.strokeLine((int)(pixel+pixelLeft), (int)lh, (int)(pixel+pixelLeft), (int)rh);									
							}
							else {
								// Holds the channel array's monitor so each position-then-read
								// pair on a channel runs as one step against other code locking
								// the same array.
								synchronized (blob.getSource().getAudioTrack().channels) {
									audio[channel].setPosition(start*4); 
									float s = audio[channel].getValue();
									audio[channel].setPosition(end*4); 
									float e = audio[channel].getValue();
									lhvalues = Math.min(s, e);
									rhvalues = Math.max(s, e);
									lhvalues = signedPow((float) lhvalues, 0.33f);
									rhvalues = signedPow((float) rhvalues, 0.33f);
								}
								
								final double lh = (deltaY + baseDelta * (0+lhvalues));
								final double rh = (deltaY + baseDelta * (0+rhvalues));
								g.strokeLine((int)(pixel+pixelLeft), (int)lh, (int)(pixel+pixelLeft), (int)rh);							
							}
						}
					}					
					// Moves the drawing center down one lane for the next channel.
					deltaY+=height;
				}
			} else {
				// The buffer path is timed, and passes over 20 ms are logged with their duration.
				long currentTime = System.currentTimeMillis();
				double baseDelta = scale;
				double deltaY = vCenter;
				int total = 0;
				g.setStroke(Color.GRAY);
				for (int channel = 0; channel<chCount; channel++){
					for (int pixel = (int)-(pixelLeft); pixel<trackPixelSpan; pixel++){
						if (pixel+pixelLeft>pixelWidth)break;
						if (pixel+pixelLeft<0) continue;
						if (pixel+pixelLeft<pixelLeft) continue;
						int start, end;
						if (!reverse) {
							start = (int)((long)discreteLength*pixel/trackPixelSpan*rateAdjustment) - offset;
							end = (int)((long)discreteLength*(pixel+1)/trackPixelSpan*rateAdjustment) - offset;

						} else {
							end = (int)((long)(discreteLength*rateAdjustment*pixel)/trackPixelSpan); 
							start = (int)((long)(discreteLength*rateAdjustment*(pixel+1))/trackPixelSpan);
							
							end-=offset;
							end = length - end;
							start-=offset;
							start = length - start;
						}							
						
						start = (int)(clampInt(start, 8, 0));
						end = (int)(clampInt(end, 8, 0));
						if (end>length) end=length;
						if (end<0) {
							g.strokeLine(pixel+pixelLeft, deltaY, pixel+pixelLeft, deltaY);
							continue;
						}
		
						if (start<0) start = 0;
						if (start>length) {
							final double lh = deltaY;
							final double rh = lh;
							g.strokeLine(pixel+pixelLeft, lh, pixel+pixelLeft, rh);
						} 
						else {
							double lhvalues = 1,rhvalues = -1;
							int c = 0; 
							
							// sample at most a few points of the range covered by this pixel
							for (int i2 = start; i2<end; i2+=(end-start)/8){
								// A sample index splits into chunk and position. For example, with
								// 512-sample buffers index 1300 is chunk 2, sample 276, byte 1104.
								int buff = i2/bufferSize;
								int bufferIndex = i2%bufferSize;
								ByteBuffer chunk2 = chunks.get(buff)[channel];
								chunk2.position(bufferIndex*4); 
								float sampleData2 = chunk2.getFloat();
								if (sampleData2>rhvalues) rhvalues = sampleData2;
								if (sampleData2<lhvalues) lhvalues = sampleData2;
								if (++c>8) break;
							}
							lhvalues = signedPow((float) lhvalues, 0.33f);
							rhvalues = signedPow((float) rhvalues, 0.33f);
							
							final double lh = (deltaY + baseDelta * (0+lhvalues));
							final double rh = (deltaY + baseDelta * (0+rhvalues));
							g.strokeLine((int)(pixel+pixelLeft), (int)lh, (int)(pixel+pixelLeft), (int)rh);							
						}
						total++;
					}				
					deltaY+=height;
				}
				long elapsed = System.currentTimeMillis() - currentTime;
				if (elapsed>20) AppLog.logError(StudioMessages.text("")+elapsed);
			}				
		}
	}
}
