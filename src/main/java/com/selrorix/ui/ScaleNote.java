/*
 * A note reference in several kinds that resolves to a note number against scales and serializes
 * itself to a JDOM element. DEGREE is a plain degree. INDEX picks a degree from a base scale plus
 * octaves. Every other kind counts degrees through a target scale upward from the base root.
 * equals, hashCode and toString branch on the same kinds. loadFromElement accepts both a
 * per-attribute form and the single combined attribute that createElement writes.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Element;

public final class ScaleNote implements XmlSerializable2 {

    @Override
    public String xmlName() {
        return TextCodec.unscramble("");
    }

    private NoteKind kind;
    /**
     * Built by the no-argument constructor, so it has kind NONE.
     */
    public static ScaleNote EMPTY = new ScaleNote();

    public ScaleNote() {
        // Chaining sets degree 0, with octave left at its default 0; kind is then overwritten to
        // NONE.
        this(0);
        this.kind = NoteKind.NONE;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScaleNote)) return false;
        ScaleNote that = (ScaleNote) obj;
        // A kind mismatch is unequal, and any two NONE notes are equal.
        if (this.getKind() != that.getKind()) return false;

        if (getKind() == NoteKind.NONE) {
            return true;
        } else if (getKind() == NoteKind.DEGREE && this.getDegree() == that.getDegree()) {
            return true;
        } else if (this.getOctave() == that.getOctave() && this.getDegree() == that.getDegree()) {
            return true;
        }
        return false;
    }

    private int octave;
    private int degree;

    public int getOctave() {
        return octave;
    }

    @Override
    public Element createElement(String value) {
        Element result = new Element(value);
        // Packs the ordinal, octave and degree into one attribute joined by codec separators; the
        // else branch of loadFromElement splits it back in that order.
        result.setAttribute(StringCodec.unscramble(""),
                getKind().ordinal() + TextCodec.unscramble("") +
                        octave + StringCodec.unscramble("") + degree);
        return result;
    }

    public int getDegree() {
        return degree;
    }

    /**
     * getNote, getValue and getVelocity all return the degree, and getType returns the kind.
     */
    public int getNote() {
        return getDegree();
    }

    public int getValue() {
        return getDegree();
    }

    public int getVelocity() {
        return getDegree();
    }

    public NoteKind getType() {
        return getKind();
    }

    /**
     * Fields start at their defaults, so if loading fails before kind is read, or the kind
     * attribute is absent, kind stays null and octave and degree stay 0.
     */
    public ScaleNote(Element e) {
        loadFromElement(e);
    }

    @Override
    public int hashCode() {
        if (getKind() == NoteKind.NONE) {
            return 0;
        } else if (getKind() == NoteKind.DEGREE) {
            return 10 + getDegree();
        }
        // This agrees with equals: a kind with ordinal 2, octave 4 and degree 3 gives 200000 +
        // 4000 + 30 = 204030.
        return getKind().ordinal() * 100000 + getOctave() * 1000 + getDegree() * 10;

    }

    public NoteKind getKind() {
        return kind;
    }

    @Override
    public String toString() {
        if (getKind() == NoteKind.DEGREE) {
            // INDEX and SCALE both join octave and degree, each with its own separator.
            return NoteNames.noteName(getDegree(), true);
        } else if (getKind() == NoteKind.NONE) {
            return TextCodec.unscramble("");
        } else if (getKind() == NoteKind.INDEX) {
            return "" + getOctave() + StringCodec.unscramble("") + getDegree();
        } else if (getKind() == NoteKind.SCALE) {
            return "" + getOctave() + TextCodec.unscramble("") + getDegree();
        }
        return StringCodec.unscramble("");
    }

    public int resolve(List baseScale, Collection targetScale) {
        if (getKind() == NoteKind.DEGREE) {
            return getDegree();
        } else if (getKind() == NoteKind.INDEX) {
            // The degree wraps around the base scale and each octave adds 12: with base
            // [0,2,4,5,7,9,11], degree 9 and octave 4, the index is 2, giving 4 + 48 = 52. An
            // empty base scale divides by zero, and a negative degree gives a negative index.
            int base = (int) baseScale.get(getDegree() % baseScale.size());
            return base + getOctave() * 12;
        }
        // Root is the first base entry raised by the octave. Target entries at or above root are
        // counted from 0 in iteration order, and the one whose count equals the degree is
        // returned; with base starting at 0, octave 5 and target [57,60,62,64], degree 2 gives 64.
        int root = (int) baseScale.get(0) + getOctave() * 12;
        int index = -1;
        for (int i : (Collection<Integer>) targetScale) {
            if (i >= root) {
                index++;
            }
            if (index == getDegree()) return i;
        }
        // Returned when too few target entries lie at or above root.
        return 62;
    }

    public ScaleNote(NoteKind kind, int degree, int octave) {
        this.degree = degree;
        this.kind = kind;
        this.octave = octave;
    }

    @Override
    public void loadFromElement(Element element) {
        try {
            // When this attribute is present, the per-attribute form is read, with kind, octave
            // and degree each optional; otherwise the combined form is parsed.
            if (element.getAttribute(TextCodec.unscramble("")) != null) {
                Attribute attr;
                if ((attr = element.getAttribute(StringCodec.unscramble(""))) != null) {
                    this.kind = NoteKind.values()[attr.getIntValue()];
                }
                if ((attr = element.getAttribute(TextCodec.unscramble(""))) != null) {
                    this.octave = attr.getIntValue();
                }
                if ((attr = element.getAttribute("")) != null) {
                    this.degree = attr.getIntValue();
                }
            } else {
                String val = element.getAttributeValue(StringCodec.unscramble(""));
                String[] chunks = val.split(TextCodec.unscramble(""));

                this.kind = NoteKind.values()[Integer.parseInt(chunks[0])];
                this.octave = Integer.parseInt(chunks[1]);
                this.degree = Integer.parseInt(chunks[2]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ScaleNote(int degree) {
        this.degree = degree;
        this.kind = NoteKind.DEGREE;
    }

}
