/*
 * Holds the observable list of item groups for one page of the main window, with three shared
 * properties: selected, current and pending. Creating and loading add groups to the list, select
 * and setCurrent update the properties, and listeners registered in the constructor refresh views
 * when any property changes. The model is saved as an XML element with one child per group plus
 * the index of the selected group, and load rebuilds the list from such an element. The neighbour
 * and first-group helpers skip groups whose loopProperty is true.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastTable;

import org.jdom2.DataConversionException;

public class PageTreeModel extends ru.telledor.binding.XmlBinder {
    /**
     * Master list of groups; its order drives moveItem, findNeighbor and the saved selected index.
     */
    public final ObservableList<ItemGroup> items = FXCollections.observableList(new FastTable());
    public final SharedProperty current;
    /**
     * All three pane fields refer to the same pane passed to the constructor.
     */
    public final ItemListPane2 listPane;
    public final ItemListPane2 context;
    public final ItemListPane2 host;
    /**
     * Group shown as selected; createElement saves its index in items and load restores it.
     */
    public final SharedProperty selected = new SharedProperty(null);
    public final ru.es.SelrorixStudio.MainWindow window;
    /**
     * Ordering helper over items, used by createItem and addItem to place new groups.
     */
    public final OrderedItemList multiSelect = new OrderedItemList(this.items, false, null);
    /**
     * Array walked when listPane reports changes; it starts empty, so that refresh touches no
     * group while it stays empty.
     */
    public ItemGroup[] itemArray;
    /**
     * Group marked by toggle and addItem, and cleared by revert.
     */
    public final SharedProperty pending;

    /**
     * Creates a group backed by a new child element of parent and adds it. It resets the group's
     * loop, size and volume, gives it a unique title, makes it current, initialises it, bumps both
     * window counters, and then orders it relative to the selected group.
     */
    public ItemGroup createItem(ItemGroup parent) {
        org.jdom2.Element element = parent.createElement(BooleanBufferCache.decode(""));
        element.setAttribute(SampleRingBuffer.decode(""), "");
        ItemGroup item = new ItemGroup(window, element, this);
        items.add(item);
        item.loopProperty.set(false);
        item.sizeProperty.set(0);
        item.volume.set(0);
        // A name containing the decoded text keeps only the part before the separator. A purely
        // numeric name gets a unique title from an empty base. Any other name is made unique as it
        // is.
        if (item.getName().contains(BooleanBufferCache.decode(""))) {
            item.setTitle(TextUtils.uniqueName(items, item.getName().split(SampleRingBuffer.decode(""))[0]));
        } else {
            try {
                // parseInt serves only as a numeric test; a non-numeric name falls through to the
                // catch branch.
                Integer.parseInt(item.getName());
                item.setTitle(TextUtils.uniqueName(items, ""));
            } catch (Exception e) {
                item.setTitle(TextUtils.uniqueName(items, item.getName()));
            }
        }
        setCurrent(item);
        item.initAll();
        AppLog.logWarning(BooleanBufferCache.decode(""));
        window.counters.version++;
        window.counters.revision++;
        multiSelect.reorder(false, getSelected(), item);
        return item;
    }

    /**
     * Takes the group out of the list before disposing of it; the selected, current and pending
     * properties are left untouched.
     */
    public void removePage(ItemGroup item) {
        items.remove(item);
        item.dispose();
    }

    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * Returns the stripped prefix followed by one more than the highest trailing number among
     * groups whose name starts with it. For example, trailing numbers 1 and 4 give prefix plus 5.
     * With no match, or only numbers at or below 0, max stays 0 and the result is prefix plus 1.
     */
    public String nextName(String prefix) {
        prefix = NoteNames.stripSuffix(prefix);
        List numbers = new FastTable();
        for (ItemGroup item : (List<ItemGroup>) items) {
            if (item.getName().startsWith(prefix))
                numbers.add(NoteNames.parseTrailingNumber(item.getName()));
        }
        int max = 0;
        for (int n : (List<Integer>) numbers) {
            if (n > max)
                max = n;
        }
        return prefix + (max + 1);
    }

    /**
     * Finds the nearest index before the item (closest) and after it (nextIndex), counting only
     * groups whose loopProperty is false; -1 and 9999 mean no neighbour was found.
     */
    public void moveItem(ItemGroup item, boolean up) {
        int currentIndex = getItemList().indexOf(item);
        int closest = -1;
        int nextIndex = 9999;
        for (ItemGroup other : (List<ItemGroup>) getItemList()) {
            if (!other.loopProperty.get()) {
                int idx = getItemList().indexOf(other);
                if (currentIndex > idx && closest < idx) {
                    closest = idx;
                } else if (currentIndex < idx && nextIndex > idx) {
                    nextIndex = idx;
                }
            }
        }
        // Removes the selected group and reinserts it at the neighbour's index, so up moves it
        // toward the end. With five groups and the selected one at index 2, a neighbour at index 4
        // puts it last, behind that neighbour, while a neighbour at index 0 puts it first, ahead
        // of that neighbour.
        if (up && nextIndex != 9999) {
            getItemList().remove(getSelected());
            getItemList().add(nextIndex, getSelected());
        } else if (!up && closest != -1) {
            getItemList().remove(getSelected());
            getItemList().add(closest, getSelected());
        }
    }

    /**
     * Starts with one default group that is both current and selected, then wires the listeners.
     */
    public PageTreeModel(ru.es.SelrorixStudio.MainWindow window, ItemListPane2 listPane) {
        current = new SharedProperty(null);
        pending = new SharedProperty(null);
        itemArray = new ItemGroup[0];
        this.window = window;
        this.listPane = listPane;
        this.context = listPane;
        this.host = listPane;
        items.addListener(new SetChangeListener2(this));
        ItemGroup defaultItem = new ItemGroup(window, null, this);
        items.add(defaultItem);
        setCurrent(defaultItem);
        // This listener is added before the first selected.set, so it sees the default group;
        // SelectionListener8 is added afterwards and does not fire for it.
        selected.addListener(new ListenerNotifier(this, listPane));
        selected.set(defaultItem);
        selected.addListener(new SelectionListener8(this, window));

        current.addListener(new SelectionListener7(this));
        RefreshOnChangeListener refreshListener = new RefreshOnChangeListener(this);
        // One refresh listener instance is shared by current, pending and selected, so a change to
        // any of them runs the same refresh.
        current.addListener(refreshListener);

        pending.addListener(refreshListener);
        selected.addListener(refreshListener);

        window.toolbar.k.addListener(new ToolbarListener(this));
        listPane.changes.addListener((InvalidationListener) (observable) -> {
            for (ItemGroup item : itemArray) {
                // refresh sub items
                item.getTrackHeader().refreshState();
            }
        });
        // Deferred until the session is ready; it then refreshes the track header of whichever
        // group is selected at that moment.
        window.sessionState.runOnceReady(() -> getSelected().getTrackHeader().refreshState());
    }

    @Override
    public String getTagName() {
        return SampleRingBuffer.decode("");
    }

    /**
     * Makes this page and the group active in the window and selects the group. When the session
     * is ready and exactly one item is selected in the selected track's pane, that selection is
     * cleared if the item is a clip owned by a different group.
     */
    public void select(ItemGroup item) {
        window.activePage.set(this);
        window.currentItem.set(item);
        selected.set(item);
        if (window.sessionState.isReady() && listPane.getSelectedTrack().getTrackPane().selectedItems.size() == 1) {
            ItemBase itemBase = ((ItemBase) listPane.getSelectedTrack().getTrackPane().selectedItems.get(0));
            if (itemBase instanceof ClipBlock) {
                ClipBlock clip = (ClipBlock) itemBase;
                if (clip.owner != item)
                    listPane.getSelectedTrack().getTrackPane().selectedItems.clear();
            }
        }
        // Current follows the selection only while nothing is current yet.
        if (current.get() == null) {
            current.set(item);
        }
    }

    /**
     * Unlike getKeys, reads the selected group rather than the current one.
     */
    public List getChildren() {
        ItemGroup parent = getSelected();
        return parent.getItems(parent.currentFrame);
    }

    /**
     * Adds a group with no backing element and marks it pending rather than current. With a parent
     * it is ordered relative to that parent; without one, its style is set to one more than the
     * highest order of its kind.
     */
    public ItemGroup addItem(NodeHost parent) {
        ItemGroup item = new ItemGroup(window, null, this);
        items.add(item);
        item.initAll();
        setPending(item);
        window.counters.version++;
        window.counters.revision++;
        if (parent != null) {
            multiSelect.reorder(false, parent, item);
        } else {
            item.getStyle().set(multiSelect.maxOrderOfKind(item.getOrder()) + 1);
        }
        return item;
    }

    /**
     * Replaces the whole list with one group per matching child of the element; a null element
     * leaves the model unchanged.
     */
    @Override
    public void load(org.jdom2.Element element) {
        AppLog.logError(BooleanBufferCache.decode(""));
        if (element != null) {
            super.load(element);
            List elementSet = element.getChildren(SampleRingBuffer.decode(""));
            items.clear();
            // The loop body is empty; each step adds a group built from the next child element.
            for (Iterator iterator = elementSet.iterator(); iterator.hasNext(); items.add(new ItemGroup(window, (org.jdom2.Element) iterator.next(), this))) ;
            try {
                if (getItemList().size() > 0) {
                    if (element.getAttribute(BooleanBufferCache.decode("")) != null) {
                        int selectedIndex = element.getAttribute(SampleRingBuffer.decode("")).getIntValue();
                        AppLog.logError(BooleanBufferCache.decode("") + selectedIndex);
                        // A saved index of -1 picks the first group, an index past the end yields
                        // null, and any other index picks that group. For example, index 3 with
                        // two groups logs a message instead of selecting anything.
                        ItemGroup selectedItem = (selectedIndex != -1) ? ((getItemList().size() > selectedIndex) ? (ItemGroup) getItemList().get(selectedIndex) : null) : (ItemGroup) getItemList().get(0);
                        if (selectedItem != null) {
                            // select sets current only when current is null, so current is also
                            // set explicitly here.
                            select(selectedItem);
                            current.set(selectedItem);
                        } else {
                            AppLog.logInfo(SampleRingBuffer.decode(""));
                        }
                    }
                }
            } catch (DataConversionException e) {
                // Reached when the attribute value is not an integer; the stack trace is printed
                // and the groups already loaded are kept.
                e.printStackTrace();
            }
        }
    }

    public void setCurrent(ItemGroup item) {
        current.set(item);
    }

    public List getItemList() {
        return items;
    }

    /**
     * Acts on the window's active page, which need not be this model: it clears that page's
     * pending group and makes its selected group current again.
     */
    public void revert() {
        ((PageTreeModel) window.activePage.get()).pending.set(null);
        ((PageTreeModel) window.activePage.get()).setCurrent((ItemGroup) ((PageTreeModel) window.activePage.get()).selected.get());
    }

    /**
     * Uses the same neighbour search as moveItem. It returns the nearest group after the item
     * (next true) or before it whose loopProperty is false, or null when there is none.
     */
    public ItemGroup findNeighbor(ItemGroup item, boolean next) {
        int currentIndex = getItemList().indexOf(item);
        int closest = -1;
        int nextIndex = 9999;
        for (ItemGroup other : (List<ItemGroup>) getItemList()) {
            if (!other.loopProperty.get()) {
                int idx = getItemList().indexOf(other);
                if (currentIndex > idx && closest < idx) {
                    closest = idx;
                } else if (currentIndex < idx && nextIndex > idx) {
                    nextIndex = idx;
                }
            }
        }
        if (next && nextIndex != 9999) {
            return (ItemGroup) getItemList().get(nextIndex);
        } else if (!next && closest != -1) {
            return (ItemGroup) getItemList().get(closest);
        } else {
            return null;
        }
    }

    public ItemGroup getCurrent() {
        return (ItemGroup) current.get();
    }

    // the notes the current page holds at the frame it plays
    public List getKeys() {
        return getCurrent().getItems(getCurrent().currentFrame);
    }

    public List<ItemGroup> getGroups() {
        return getItemList();
    }

    public ItemGroup getSelected() {
        return (ItemGroup) selected.get();
    }

    /**
     * Returns the lowest-indexed group whose loopProperty is false, or null when every group has
     * it set or the list is empty.
     */
    public ItemGroup findFirstUnlocked() {
        ItemGroup closest = null;
        int nextIndex = 9999;
        for (ItemGroup other : (List<ItemGroup>) getItemList()) {
            if (!other.loopProperty.get()) {
                int idx = getItemList().indexOf(other);
                if (idx < nextIndex) {
                    nextIndex = idx;
                    closest = other;
                }
            }
        }
        return closest;
    }

    /**
     * The argument is cast to ItemGroup, so any other type throws ClassCastException.
     */
    public void setHost(Object item) {
        select((ItemGroup) item);
    }

    /**
     * Flips pending between the group and null: toggling the pending group clears it, and any
     * other group replaces it.
     */
    public void toggle(ItemGroup item) {
        setPending(pending.get() == item ? null : item);
    }

    public void setPending(ItemGroup item) {
        pending.set(item);
    }

    /**
     * The last remaining group cannot be removed, and a message is shown instead; otherwise a
     * RemoveConnectionsCommand for the group is handed to a confirm dialog.
     */
    public void confirmRemove(ItemGroup item) {
        if (getItemList().size() == 1) {
            window.dialogs.showMessage(BooleanBufferCache.decode(""), SampleRingBuffer.decode(""));
        } else {
            window.dialogs.confirm(BooleanBufferCache.decode(""), SampleRingBuffer.decode(""), new RemoveConnectionsCommand(this, item));
        }
    }

    /**
     * Writes one child element per group in list order, then records the selected group's index,
     * which load uses to restore the selection; indexOf yields -1 if the selected group is not in
     * the list.
     */
    @Override
    public org.jdom2.Element createElement(String parentTag) {
        org.jdom2.Element element = super.createElement(parentTag);
        for (ItemGroup item : (List<ItemGroup>) getItemList()) {
            element.addContent(item.createElement(BooleanBufferCache.decode("")));
            // While the session is active, each group written adds a 300 ms pause, so saving n
            // groups blocks the calling thread for about n times 300 ms.
            if (window.getSession().isActive()) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        }
        element.setAttribute(SampleRingBuffer.decode(""), "" + getItemList().indexOf(getSelected()));
        return element;
    }
}
