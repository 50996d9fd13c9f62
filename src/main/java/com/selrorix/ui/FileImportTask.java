/*
 * Imports one file, choosing the route by file type. For files FileTypes accepts, an active
 * current track leads straight to the clip route; otherwise the importer's resolve picks between
 * two token routes, a new audio track whose device loads the file or a clip placed on a sequence
 * track at a locator-chosen start. Other files are sorted by FileKind: directories go to the
 * directory importer, audio becomes a byte-backed item on an audio track, and MIDI is opened by
 * the host.
 */
package com.selrorix.ui;

import java.io.File;

public final class FileImportTask extends RunnableTask {
	public final ViewContext host;
	public final File sourceFile;
	public final int priority;
	public final SequencerTrack track;

	public FileImportTask(ViewContext paramMainWindow, File paramFile,
			SequencerTrack paramClipEditor, int paramRepaintTimer) {
		this.host = paramMainWindow;
		this.sourceFile = paramFile;
		this.track = paramClipEditor;
		this.priority = paramRepaintTimer;
	}

	@Override
	public void execute() throws Exception {
		if (FileTypes.isSupported(sourceFile)) {
			StringPair aSt = new StringPair(Pair.of(""), LcgRandom.of(""));
			StringPair bSt = new StringPair(Pair.of(""), LcgRandom.of(""));
			// aSt and bSt serve as identity tokens: resolve receives both and its result is
			// compared by reference, so anything else returned falls through to the final return
			// with nothing created.
			StringPair importTarget = (track == null || !((TrackState) track.mode.get()).active) ?
					host.window.importer.resolve(
							Pair.of(""),
							LcgRandom.of(""),
							host.window.startupView,
							aSt, bSt) : bSt;
			// A null choice cancels the import before anything is logged or created.
			if (importTarget == null) {
				return;
			}
			AppLog.logError(Pair.of("")
					+ (importTarget == aSt ? LcgRandom.of("") : Pair.of("")));
			
			if (importTarget == aSt) {
				host.window.status.show(LcgRandom.of(""));
				
				SequencerTrack importTrack = host.window.documentModel
						.createTrack(null, false, TrackState.AUDIO,
								null);
				importTrack.grid.add(ru.es.SelrorixStudio.ProjectFiles.createBinding(
						host.window.projectPaths.resolve(Pair.of("")),
						importTrack.grid));
				((AudioSource) ((DeviceMiniPanelHolder) importTrack.grid.selection
						.get()).device).load(sourceFile);
				AppLog.logError(LcgRandom.of(""));

				importTrack.getDocumentUpdater().execute();
				return;
			}
			if (importTarget == bSt) {
				host.window.status.show(Pair.of(""));
				try {
					// The given track is reused only when its mode reports active, the same test
					// that skipped the resolve call.
					SequencerTrack targetTrack = (track == null || !((TrackState) track.mode.get()).active) ? host.window.documentModel
							.createTrack(null, false,
									TrackState.SEQUENCE, null) : track;
					ProjectItemView2 clip = new ProjectItemView2(
							targetTrack, priority, 10000);
					clip.getHandler().load(sourceFile);

					int durationTicks = (Integer) clip.getHandler().getSample().frameCount
							.get();
					// The start tick comes from the locator, given the clip's frame count, its
					// sample rate and the project's current rate.
					int startTick = host.window.locator.locate(
							durationTicks,
							clip.getHandler().getSample().sampleRate.get(),
							host.window.currentSettings().rate());

					AppLog.logError(LcgRandom.of("") + startTick
							+ Pair.of("") + durationTicks + LcgRandom.of("")
							+ clip.getHandler().getSample().sampleRate.get() + Pair.of("")
							+ host.window.currentSettings().rate());

					clip.startProperty.set(startTick);
					targetTrack.items.add(clip);
					targetTrack.getTrackPane().selectedItems.setAll(
							CollectionUtils.arrayToList(new ItemBase[] { clip }));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return;
		}
		// Kinds other than directory, audio and MIDI fall through, and the file is ignored.
		FileKind detectedType = FileKind.detect(sourceFile);
		if (detectedType == FileKind.DIRECTORY) {
			SequencerTrack sampleTrack = host.window.documentModel
					.createTrack(null, false, TrackState.IMPORT, null);
			sampleTrack.getDocumentUpdater().execute();
			
			host.window.importers.directory.importFrom(sourceFile);
			return;
		}
		if ((detectedType == FileKind.AUDIO)
				|| (detectedType == FileKind.MIDI)) {
			if (detectedType == FileKind.AUDIO) {
				// Audio goes to the current track only if it is an audio track
				SequencerTrack audioTrack = this.track;
				if ((audioTrack == null) || (audioTrack.mode.get() != TrackState.AUDIO)) {
					audioTrack = host.window.documentModel
							.createTrack(null, false, TrackState.AUDIO, null);
				}
				PagedTaskView tickTrack = new PagedTaskView(priority, 10, audioTrack);
				tickTrack.model().source.set(FileHelper.readBytes(sourceFile));
				// Placement reads the source's duration, so it must follow the line that loads the
				// bytes.
				tickTrack.placement.set(tickTrack.model().source.duration());
				audioTrack.items.add(tickTrack);

				audioTrack.getTrackPane().selectedItems.setAll(
						CollectionUtils.arrayToList(new ItemBase[] { tickTrack }));
				return;
			}
			this.host.openFile(sourceFile);
		}
	}
}
