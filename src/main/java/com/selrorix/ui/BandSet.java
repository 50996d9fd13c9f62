/*
 * Holds a named set of band indices in an observable set and writes it to, or reads it from, an
 * XML element with a joined-indices attribute and a name attribute. toString prefers the name of
 * another catalog entry that holds the same indices. bracket reads a list cached by refreshTimer
 * and returns a neighbour of an index from it.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import org.jdom2.Attribute;
import org.jdom2.Element;

public final class BandSet implements XmlSerializable2 {
    /**
     * Supplies the list that bracket reads. ListSupplier builds it from this set, and TimedCache
     * keeps it with 1000L as its time argument.
     */
    public TimedCache refreshTimer = new TimedCache(new ListSupplier(this), 1000L);
    public String name = "custom";
    public ObservableSet<Integer> indices = FXCollections.observableSet(new HashSet<Integer>());

    public BandSet(String name, int ... bandIndices) {
        this.name = name;
        // Duplicates collapse because indices is a set, so 2, 2, 5 stores {2, 5}.
        for (int i : bandIndices) {
            this.indices.add(Integer.valueOf(i));
        }
    }

    public BandSet(String name, Set<Integer> bandIndices) {
        this.name = name;
        for (int i : bandIndices) {
            this.indices.add(Integer.valueOf(i));
        }
    }

    public BandSet(String name, List<Integer> bandIndices) {
        this.name = name;
        for (int i : bandIndices) {
            this.indices.add(Integer.valueOf(i));
        }
    }

    public BandSet(Element e) {
        this.loadFromElement(e);
    }

    @Override
    public String toString() {
        for (BandSet s : ItemCatalog.get().getItems()) {
            // Skips itself and any entry with different indices. The first matching entry in
            // catalog order supplies the name.
            if (s == this || !s.sameIndices(this)) continue;
            return s.name;
        }
        return this.name;
    }

    public BandSet copy() {
        // The copy fills its own new set, so later changes to either set do not reach the other.
        return new BandSet(this.name, this.indices);
    }

    @Override
    public Element createElement(String name) {
        Element e = new Element(name);
        // The indices are joined with a separator into one value. Their order follows HashSet
        // iteration, so it is not fixed.
        e.setAttribute(new Attribute(Genome.text(""), new StringBuilder().append("").append(CollectionUtils.joinSet(this.indices, MathUtils.text(""))).toString()));
        e.setAttribute(new Attribute("name", new StringBuilder().append("").append(this.name).toString()));
        return e;
    }

    @Override
    public String xmlName() {
        return MathUtils.text("");
    }

    public int bracket(int index, boolean upper) {
        List<Integer> values = (List<Integer>) this.refreshTimer.getValue();
        // neighbours yields a pair: upper selects element 1, otherwise element 0 is returned.
        return MathUtils.neighbours(values, index)[upper ? 1 : 0];
    }

    public boolean sameIndices(BandSet obj) {
        // Equal sizes plus every element of obj being present here means the sets are equal,
        // whatever their order.
        if (this.indices.size() != obj.indices.size()) {
            return false;
        }
        for (Integer i : obj.indices) {
            if (this.indices.contains(i)) continue;
            return false;
        }
        return true;
    }

    @Override
    public void loadFromElement(Element e) {
        try {
            Attribute a;
            // The old indices are replaced only when the attribute is present; otherwise they stay
            // as they were.
            if (e.getAttribute(Genome.text("")) != null) {
                this.indices.clear();
                this.indices.addAll(CollectionUtils.parseIntList(e.getAttribute(MathUtils.text("")).getValue()));
            }
            // A missing name keeps the current one, which defaults to "custom".
            if (e.getAttribute("name") == null) {
                return;
            }
            a = e.getAttribute("name");
            this.name = a.getValue();
        }
        catch (Exception e2) {
            AppLog.logError(Genome.text(""));
            e2.printStackTrace();
        }
    }
}
