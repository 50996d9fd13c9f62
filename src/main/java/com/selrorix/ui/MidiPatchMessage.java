/*
 * A MIDI mapping entry with a kind, a value, a channel, a port and optional system-exclusive
 * bytes. It is built from raw MIDI messages, XML elements or text, and it is written back to XML.
 * Equality and hashing use only kind, value and channel. XML output packs those three into one
 * attribute and puts the raw bytes in a second one, and the copy constructor round-trips through
 * that form.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.StringTokenizer;

import javax.sound.midi.MidiMessage;

import javolution.util.FastTable;

import org.jdom2.Attribute;
import org.jdom2.Element;

public class MidiPatchMessage implements XmlSerializable2 {

    public int type;
    /**
     * channel and port default to -1 when a constructor does not set them.
     */
    public int channel = -1;
    public int value;
    public byte[] data;
    public int port = -1;
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;

    /**
     * Splits the text into entries on one separator and skips entries that are empty after
     * trimming. Each remaining entry is split on a second separator into type, value and channel,
     * in that order. A missing or non-numeric field throws.
     */
    public static List parseList(String str) {
        final StringTokenizer tokenizer = new StringTokenizer(str, FileExporter.decode(""));
        final List result = new FastTable();
        while (tokenizer.hasMoreTokens()) {
            final String token = tokenizer.nextToken().trim();
            if (!token.isEmpty()) {
                final StringTokenizer st = new StringTokenizer(token, Keys.decode(""));
                final int type2 = Integer.parseInt(st.nextToken());
                final int value2 = Integer.parseInt(st.nextToken());
                final int channel2 = Integer.parseInt(st.nextToken());
                // The three-argument constructor takes type, channel, value, so the parsed fields
                // are reordered here.
                result.add(new MidiPatchMessage(type2, channel2, value2));
            }
        }
        return result;
    }

    /**
     * Compares the upper-cased name against decoded constants and maps it to kind 0, 1, 2 or 4; it
     * returns -1 when none match.
     */
    public static int kindFromName(String str) {
        if (str.toUpperCase().equals(FileExporter.decode(""))) {
            return 0;
        } else if (str.toUpperCase().equals(Keys.decode(""))) {
            return 1;
        } else if (str.toUpperCase().equals(FileExporter.decode(""))) {
            return 2;
        } else if (str.toUpperCase().equals(Keys.decode(""))) {
            return 4;
        }
        return -1;
    }

    public MidiPatchMessage(final Element element) {
        load(element);
    }

    /**
     * Kind 0 with the given value; channel and port stay -1.
     */
    public MidiPatchMessage(final int value2) {
        this.type = 0;
        this.value = value2;
    }

    public int getType() {
        return type;
    }

    public int getValue2() {
        return value;
    }

    public MidiPatchMessage(final int type2, final int value2) {
        this.type = type2;
        this.value = value2;
    }

    public MidiPatchMessage(int type2, int channel2, int value2) {
        this(type2, value2);
        this.channel = channel2;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields that equals compares. For example, channel 1, value 7 and
        // type 0 give 10070.
        return channel * 10000 + value * 10 + type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MidiPatchMessage)) {
            return false;
        }
        final MidiPatchMessage other = (MidiPatchMessage) obj;

        if (this.value != other.value) {
            return false;
        }

        if (this.channel != other.channel) {
            return false;
        }

        return this.type == other.type;
    }

    @Override
    public String toString() {
        // Only kind 2 includes the channel in the text; other kinds show only the type name and
        // the value.
        if (this.getType() == 2) {
            final StringBuilder sb = new StringBuilder();
            sb.insert(0, this.typeName()).append(Keys.decode("")).append(channel);
            sb.append(FileExporter.decode("")).append(value);
            return sb.toString();
        } else {
            final StringBuilder sb = new StringBuilder();
            sb.insert(0, this.typeName()).append(FileExporter.decode("")).append(value);
            return sb.toString();
        }
    }

    public MidiPatchMessage(final MidiMessage m) {
        // A control change (status high nibble 176) yields kind 0, and polyphonic key pressure
        // (160) yields kind 1. In both cases the low nibble becomes the port and data byte 1 the
        // value, so status 0xB3 gives port 3.
        if ((m.getStatus() & 0xf0) == 176 || (m.getStatus() & 0xf0) == 160) {
            port = m.getStatus() & 0xf;
            value = m.getMessage()[1];

            type = 0;
            if ((m.getStatus() & 0xf0) == 160) {
                type = 1;
            }
        } else if (m.getStatus() == 240) {
            type = 2;
            port = m.getMessage()[7];
            channel = m.getMessage()[6];
            value = m.getMessage()[8];

            AppLog.logError(new StringBuilder().insert(0, FileExporter.decode("")).append(TextUtils.joinBytes(m.getMessage(), Keys.decode(""))).toString());

            data = m.getMessage();
        }
    }

    public String typeName() {
        if (this.getType() == 0) {
            return FileExporter.decode("");
        } else if (this.getType() == 4) {
            return Keys.decode("");
        } else if (this.getType() == 1) {
            return FileExporter.decode("");
        } else if (this.getType() == 2) {
            return Keys.decode("");
        } else if (this.getType() == 3) {
            return FileExporter.decode("");
        }
        return Keys.decode("");
    }

    /**
     * Reads channel from byte 6 and value from byte 8 as kind 2. Unlike the MidiMessage
     * constructor, it leaves port at -1 and keeps no data.
     */
    public MidiPatchMessage(final byte[] bs) {
        type = 2;
        channel = bs[6];
        value = bs[8];
    }

    @Override
    public String xmlName() {
        return Keys.decode("");
    }

    @Override
    public void loadFromElement(Element midiMessage) {
        try {
            Element strk;

            if (null != midiMessage.getAttribute(FileExporter.decode(""))) {
                String str = midiMessage.getAttribute(Keys.decode("")).getValue();
                strk = midiMessage;

                StringTokenizer tokenizer1, tokenizer2;
                // Both variables refer to one tokenizer, so three successive tokens go to type,
                // value and channel.
                tokenizer1 = tokenizer2 = new StringTokenizer(str, FileExporter.decode(""));
                this.type = Integer.parseInt(tokenizer2.nextToken());
                this.value = Integer.parseInt(tokenizer2.nextToken());
                this.channel = Integer.parseInt(tokenizer1.nextToken());
            } else {
                // This alternative layout keeps each field in its own attribute; an absent
                // attribute leaves the current value untouched.
                if (null != midiMessage.getAttribute(Keys.decode(""))) {
                    this.type = Integer.parseInt(midiMessage.getAttribute(FileExporter.decode("")).getValue());
                }
                if (null != midiMessage.getAttribute(Keys.decode(""))) {
                    this.value = Integer.parseInt(midiMessage.getAttribute(FileExporter.decode("")).getValue());
                }
                if (null != midiMessage.getAttribute(Keys.decode(""))) {
                    this.channel = Integer.parseInt(midiMessage.getAttribute(FileExporter.decode("")).getValue());
                }
                strk = midiMessage;
            }

            // Without the data attribute, loading stops here and leaves data as it was.
            if (null == strk.getAttribute(Keys.decode(""))) {
                return;
            }

            String str2 = midiMessage.getAttribute(FileExporter.decode("")).getValue();
            data = TextUtils.parseByteArray(str2, Keys.decode(""));
        } catch (final Exception e) {
            AppLog.logError(FileExporter.decode(""));
            e.printStackTrace();
        }
    }

    @Override
    public Element createElement(String nodeName) {
        // The XmlSerializable2 form always includes the data bytes.
        return toElement(nodeName, true);
    }

    public Element toElement(String nodeName) {
        return createElement(nodeName);
    }

    public void load(Element midiMessage) {
        loadFromElement(midiMessage);
    }

    public Element toElement(String nodeName, boolean includeSysexData) {
        Element ret = new Element(nodeName);
        // Packs kind, value and channel into one attribute, in the three-token order that
        // loadFromElement reads back.
        Attribute a = new Attribute(Keys.decode(""), getType() + FileExporter.decode("") + getValue2() + Keys.decode("") + channel);
        ret.setAttribute(a);

        // The data attribute is written only when requested and the byte array is non-empty.
        if (includeSysexData && data != null && data.length != 0) {
            Attribute a2 = new Attribute(FileExporter.decode(""), TextUtils.joinBytes(data, Keys.decode("")));
            ret.setAttribute(a2);
        }
        return ret;
    }

    public MidiPatchMessage(MidiPatchMessage a) {
        // Copies by writing the other message to an element with data included and loading it
        // back, so the byte array is rebuilt rather than shared. Port is not part of the element
        // and stays -1.
        load(a.toElement(FileExporter.decode("")));
    }
}
