/*
 * Holds one clip or note region and saves it to and loads it from a JDOM element. A region has a
 * start time, a length, an offset clamped to 0..127 by setOffset, an enabled flag and a ScaleNote.
 * Most setters return early on an unchanged value and otherwise fire changeNotifier, so listeners
 * hear mostly real changes. The public fields startFrame, cachedLength, trackIndex and endFrame
 * are a snapshot that only updateCache fills. The constructors and refresh call it, but setters do
 * not, so callers must refresh after edits.
 */
package com.selrorix.ui;

import javafx.beans.property.SimpleIntegerProperty;

import org.jdom2.Attribute;
import org.jdom2.Element;

public final class ClipRegion implements XmlSerializable2,Cloneable{
    public static SimpleIntegerProperty defaultDuration= new SimpleIntegerProperty(100);
    private boolean enabled=false;
    private int length;
    public int startFrame;
    public int cachedLength;
    public int trackIndex;
    public int endFrame;
    private int offset;

    public CallbackRunnable changeNotifier = new CallbackRunnable();

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        changeNotifier.fire();
    }


    /**
     * The end is exclusive as used by overlaps: start 10 with length 5 gives 15, and a region
     * starting at 15 does not overlap.
     */
    public long getEndTime() {
        return startTime + length;
    }

    /**
     * Unlike the other setters, this fires even when the same note is set again.
     */
    public void setRange(ScaleNote range) {
        this.range = range;
        changeNotifier.fire();
    }

        public int getLength() {
        return length;
    }

    @Override
    public Element createElement(String tagName) {
        Element el = new Element(tagName);
        // Packs all state into one attribute in the order enabled, offset, start time, length,
        // note kind ordinal, degree, octave. loadFromElement reads back the same seven positions.
        // range must be non-null here.
        el.setAttribute(ClipXmlKeys.decode(""),enabled+ClipXmlTexts.decode("")+offset+ClipXmlKeys.decode("")+startTime+ClipXmlTexts.decode("")+length+ClipXmlKeys.decode("")+range.getKind().ordinal()+ClipXmlTexts.decode("")+range.getDegree()+ClipXmlKeys.decode("")+range.getOctave());
        return el;
    }

    public ScaleNote getRange() {
        return range;
    }

    private long startTime;

    public ScaleNote range;

    public void setStartTime(long startTime) {
        if (startTime == this.startTime) return;
        this.startTime = startTime;
        changeNotifier.fire();
    }

    public boolean isLocked() {
        return false;
    }

    public void setLocked(boolean locked) {}

    public static int getDefaultDuration(){
        return 60;
    }

    public ClipRegion(Element el) {
        loadFromElement(el);
        updateCache();
    }

    public int getOffset() {
        return offset;
    }

    public void setLength(int length) {
        if (length == this.length) return;
        this.length = length;
        changeNotifier.fire();
    }

    @Override
    public ClipRegion clone(){
        // The copy is made by serialising and parsing back, so it carries only the saved fields
        // and gets its own new changeNotifier.
        return new ClipRegion(this.createElement(ClipXmlTexts.decode("")));
     }

    /**
     * Compares only the saved state; the cached snapshot fields are ignored. Both ranges must be
     * non-null.
     */
    public boolean sameAs(ClipRegion b) {
        if (startTime != b.getStartTime()) return false;
        if (offset != b.getOffset()) return false;
        if (length != b.getLength()) return false;
        if (enabled != b.enabled) return false;
        if (!range.equals(b.range)) return false;
        return true;
    }


    public void setOffset(int offset) {
        if (offset == this.offset) return;
        // Out-of-range values are clamped: 200 becomes 127 and -3 becomes 0. The early return
        // compares the raw argument, not the clamped value.
        if (offset > 127) this.offset = 127;
        else if (offset < 0) this.offset = 0;
        else this.offset = offset;

        changeNotifier.fire();
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void loadFromElement(Element el) {
        try{
            // An optional child element supplies the note; the packed attribute below replaces it
            // when both are present.
            Element el2 = el.getChild(ClipXmlKeys.decode(""));
            if (el2 != null) {

                range = new ScaleNote(el2);
            }

            Attribute a=el.getAttribute(ClipXmlTexts.decode(""));
            if (a!=null){
                // Fewer than seven parts or a bad number throws, which is caught below. Fields
                // assigned before the failure keep their new values. The start time is parsed as
                // an int.
                String[] params=a.getValue().split(ClipXmlKeys.decode(""));

                this.enabled= Boolean.parseBoolean(params[0]);
                this.offset= Integer.parseInt(params[1]);
                this.startTime= Integer.parseInt(params[2]);
                this.length= Integer.parseInt(params[3]);
                range=new ScaleNote(NoteKind.values()[Integer.parseInt(params[4])], Integer.parseInt(params[5]), Integer.parseInt(params[6]));
             // Once the packed form is read, the separate attributes below are skipped.
             return;
             }

            // Fallback format with one attribute per field, each optional. A missing attribute
            // keeps the current value, which is zero or false when called from the element
            // constructor.
            a = el.getAttribute(ClipXmlTexts.decode(""));
            if (a != null) {
                enabled = a.getBooleanValue();

            }

            a = el.getAttribute(ClipXmlKeys.decode(""));
            if (a != null) {
                offset = a.getIntValue();

            }

            a = el.getAttribute(ClipXmlTexts.decode(""));
            if (a != null) {
                length = a.getIntValue();

            }

            a = el.getAttribute(ClipXmlKeys.decode(""));
            if (a != null) {
                startTime = a.getLongValue();

            }

        }catch (Exception e){
            // Errors are logged, not rethrown, so the region can be left partly loaded.
            AppLog.logError(ClipXmlTexts.decode(""));
            e.printStackTrace();
        }
    }


    @Override
    public String xmlName() {
        return ClipXmlKeys.decode("");
    }



    /**
     * The length is at least 1: start 100 and toTime 90 give -10, which is stored as 1.
     */
    public void setLengthFromTime(long toTime) {
        long length = toTime - getStartTime();
        setLength((int) MathUtils.maxLong(1, length));
    }


    /**
     * endFrame takes the note degree, not the end time. range must be set, so an element with no
     * note makes the element constructor throw here.
     */
    public void updateCache(){
        endFrame =range.getDegree();
        startFrame = (int) getStartTime();
        cachedLength=getLength();
        trackIndex=getOffset();
    }

    /**
     * Stores the values as given, without setOffset's clamp and without firing changeNotifier.
     */
    public ClipRegion(long startTime, int offset, int length, boolean enabled, ScaleNote range) {
        this.startTime = startTime;
        this.offset = offset;
        this.length = length;
        this.enabled = enabled;
        this.range = range;
        updateCache();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStart() {
        return getStartTime();
    }

    public ScaleNote getNote() {
        return getRange();
    }

    public void setNote(ScaleNote note) {
        setRange(note);
    }

    public void setDuration(int length) {
        setLength(length);
    }

    public void refresh() {
        updateCache();
    }

    /**
     * Requires the same note and intersecting half-open spans: [0,10) and [10,20) do not overlap,
     * while [0,10) and [5,20) do.
     */
    public boolean overlaps(ClipRegion b) {
        return range.equals(b.range) && startTime < b.getEndTime() && b.getStartTime() < getEndTime();
    }

}
