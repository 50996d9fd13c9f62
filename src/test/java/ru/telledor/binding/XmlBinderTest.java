/*
 * Tests XmlBinder's loading and saving through a parent and its children. Binder is the smallest
 * XmlBinder, returning a fixed tag name; Child also counts its load and readXml calls and adds a
 * selected attribute on save. The tests check that a parent's loadFromElement runs each child
 * override once and fills its ParameterProperty, that createElement saves through the child's save
 * override, that a loaded attribute reaches an AbstractActionParameter's performAction, and that
 * an ElementBinding made after loading still reads its element.
 */
package ru.telledor.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class XmlBinderTest {

    static class Binder extends XmlBinder {
        final String tag;

        Binder(String tag) {
            this.tag = tag;
        }

        @Override
        public String getTagName() {
            return tag;
        }
    }

    // like a clip handler: a load override above a readXml override, each run once per load from the parent
    static class Child extends Binder {
        /**
         * Incremented in the overrides below, so a count above 1 shows a duplicate visit during a
         * single load.
         */
        int loads, reads;

        Child() {
            super("child");
        }

        @Override
        public void load(Element e) {
            loads++;
            // Counts before delegating, so both counters read 1 if super.load reaches readXml on
            // its way.
            super.load(e);
        }

        @Override
        public void readXml(Element e) {
            reads++;
            super.readXml(e);
        }

        // like a pattern writing its selected rows
        @Override
        public Element save(String name) {
            // The attribute is set on the element super.save returns, so it appears in the
            // parent's output under the child's tag.
            Element e = super.save(name);
            e.setAttribute("selected", "1,3");
            return e;
        }
    }

    @Test
    void parentLoadsEachChildThroughItsLoadAndReadOverridesOnce() {
        Binder parent = new Binder("project");
        Child child = new Child();
        // Bound to the child under the name level with the initial value 0; the loaded text "7"
        // must come back as the Integer 7 for assertEquals to pass.
        ParameterProperty level = new ParameterProperty(child, 0, "level");
        parent.addChild(child);

        // The nested element's name matches Child's tag, "child", and carries the level attribute.
        parent.loadFromElement(new Element("project").addContent(new Element("child").setAttribute("level", "7")));

        assertEquals(1, child.loads);
        assertEquals(1, child.reads);
        assertEquals(7, level.get());
    }

    @Test
    void parentSavesEachChildThroughItsSaveOverride() {
        Binder parent = new Binder("project");
        parent.addChild(new Child());

        Element saved = parent.createElement("project");

        assertEquals("1,3", saved.getChild("child").getAttributeValue("selected"));
    }

    @Test
    void aLoadedValueReachesTheParametersAction() {
        Binder editor = new Binder("editor");
        Object[] seen = new Object[1];
        // The parameter is made without being kept, so the editor's load can reach it only through
        // its constructor's binding to the editor.
        new AbstractActionParameter(editor, 0, "loopEnd") {
            @Override
            public void performAction() {
                seen[0] = get();
            }
        };

        editor.loadFromElement(new Element("editor").setAttribute("loopEnd", "4410"));

        // The attribute text "4410" must arrive at performAction as the Integer 4410.
        assertEquals(4410, seen[0]);
    }

    @Test
    void aBindingMadeAfterItsParentLoadedReadsTheElementThroughItsSerializer() {
        Binder track = new Binder("track");
        track.loadFromElement(new Element("track").addContent(new Element("clip").setAttribute("name", "intro")));

        // The function receives the loaded clip element and returns its name attribute, so get
        // yields "intro" even though the binding was made after the load.
        ElementBinding clip = new ElementBinding(track, new com.selrorix.ui.FunctionBase<Element, Object>() {
            @Override
            public Object apply(Element... args) {
                return args[0].getAttributeValue("name");
            }
        }, "clip");

        assertEquals("intro", clip.get());
    }
}
