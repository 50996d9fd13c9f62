/*
 * Keeps AudioFileTrack objects for sample files and exposes its instances and pendingFiles maps
 * through MapProvider. createTrack and findOrCreateTrack register new tracks in a WeakHashMap used
 * as a weak set, so findOrCreateTrack can reuse the track for a given absolute path while that
 * track is still referenced elsewhere. processPending logs the pending files, matches their names
 * against the names of the Option entries from the supplied list, and hands the result and a log
 * window to a ScanTask2 on the IO scheduler. The constructor queues a ConfirmDeleteAction on the
 * given FX task queue.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javolution.util.FastMap;
import javolution.util.FastTable;

public final class SampleBrowser extends ru.telledor.binding.XmlBinder implements MapProvider {
    private final ValueSupplier source;
    public Map instances = new FastMap<>();
    public Map pendingFiles = new FastMap<>();
    /**
     * Keys are held weakly and the values are throwaway objects, so an entry disappears once its
     * track is no longer referenced anywhere else.
     */
    public WeakHashMap instanceCache = new WeakHashMap<>();
    public DeviceInfo deviceInfo;

    @Override
    public String getTagName() {
        return StereoPan.text("");
    }

    public boolean processPending(boolean silent) {
        // Returns false without creating a window or task when nothing is pending; true means a
        // scan task was queued.
        if (pendingFiles.isEmpty()) {
            return false;
        }
        
        LogWindow logWindow = deviceInfo.createLogWindow(DragHandler6.text(""));
        // The log window is always created; silent only decides whether it is shown.
        if(!silent){ logWindow.show(); }
        
        List optionalFile = new FastTable();
        
        for(Object v : pendingFiles.values()) {
            File file = (File)v;
            AppLog.logError(StereoPan.text("")+file.getName());
            optionalFile.add(file.getName());
        }
        
        List sampleNames = new LinkedList();

        Iterator sample;
        // The supplier's value is cast to List and each element to Option, so the supplier must
        // yield a list of Option objects.
        for(sample = ((List) source.get()).iterator(); sample.hasNext();) {
            
            Object instance = sample.next();
            Option op = (Option)instance;
            sampleNames.add(op.name);
        }
        
        List instances = FileHelper.compareNames(optionalFile,sampleNames);
        
        logWindow.addEntry(DragHandler6.text(""), ButtonTypes.INFO);
            
        // The scan runs through executeIo, so this method returns before the scan finishes.
        TaskScheduler3.getInstance().executeIo(new ScanTask2(this,instances,logWindow));
        
        return true;
    }

    public void clearCache() {
        instanceCache.clear();
        // System.gc is only a request to the JVM, so cleared tracks may stay in memory for a
        // while.
        System.gc();
    }

    public SampleBrowser(FxTaskQueue fxController, boolean create, DeviceInfo deviceInfo, ValueSupplier source) {
        this.source = source;
        this.deviceInfo = deviceInfo;
        fxController.addTask(new ConfirmDeleteAction(this,create,deviceInfo));   
    }

    public AudioFileTrack createTrack(File sample, Document2 document, double rate) {
        // Passes false as the fourth constructor argument, where findOrCreateTrack passes true.
        AudioFileTrack instance = new AudioFileTrack(this,sample,document,false);
        instance.sampleRate.set(rate);
        instanceCache.put(instance,new Object());
        return instance;
    }

    @Override
    public Map getEntries() {
        return instances;
    }

    @Override
    public Map getLookup() {
        return pendingFiles;
    }

    public AudioFileTrack findOrCreateTrack(File file, Document2 document) {
            Iterator iterator;
            // The lookup is a linear scan that compares absolute path strings, so two paths naming
            // the same file through different spellings count as different. The document argument
            // is not compared, so a track created for another document is returned as is.
            for(iterator = instanceCache.keySet().iterator(); iterator.hasNext();) {
                AudioFileTrack track;
                if((track = (AudioFileTrack)iterator.next()).file.getAbsolutePath().equals(file.getAbsolutePath())) {
                    return track;
                }

            }
        
        AudioFileTrack instance = new AudioFileTrack(this,file,document,true);
        instanceCache.put(instance, new Object());
        
        return instance;
    }


}
