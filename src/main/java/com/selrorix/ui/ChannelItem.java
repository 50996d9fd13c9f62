package com.selrorix.ui;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;

import javolution.util.FastTable;

import ru.dalravik.AudioChannel;
import ru.telledor.binding.XmlBinder;

public class ChannelItem extends XmlBinder {

    // the input of a bus: the track takes what the tracks routed to it give
    public static final ChannelItem NONE = new ChannelItem();

    /**
     * DEFAULT is the same object as NONE, so identity checks against either match.
     */
    public static final ChannelItem DEFAULT = NONE;

    public static StringConverter converter = new ItemStringConverter2();

    // channels of the current device that carry the names below
    public final ObservableList entries = FXCollections.observableArrayList();

    public final List values = new FastTable();

    public final SharedProperty selected = new SharedProperty(Boolean.FALSE);

    public final SharedProperty<Boolean> enabled = new SharedProperty(Boolean.TRUE);

    public final SharedProperty suspendedFlag = new SharedProperty(Boolean.FALSE);

    // the input read by the render pass: the channels, or the bus that targets the track
    public final ObservableList channels = entries;

    /**
     * mono is the same property as suspendedFlag, just as channels is the same list as entries;
     * setting one sets the other.
     */
    public final SharedProperty mono = suspendedFlag;

    static {
        // This runs after NONE is built, so NONE is always mono.
        NONE.mono.set(Boolean.TRUE);
    }

    public ChannelItem(AudioChannel... channels) {
        // entries start as the given channels. values keeps their names, which is what bind
        // matches on later.
        this.entries.setAll((Object[]) channels);
        for (AudioChannel channel : channels) {
            this.values.add(channel.getChannelName());
        }
        addChild(new StringListXmlCodec(this), ChangeNotifier.decode(""));
    }

    @Override
    public String getTagName() {
        return ChangeNotifier.decode("");
    }

    // Finds the channels named by this item among the channels of the device.
    public void bind(Collection channels) {
        // The list is rebuilt in the order of the given collection. Channels whose names are not
        // in values are left out; with no match it ends empty.
        this.entries.clear();
        for (Object item : channels) {
            AudioChannel channel = (AudioChannel) item;
            if (this.values.contains(channel.getChannelName())) {
                this.entries.add(channel);
            }
        }
    }

    public void select(Collection channels) {
        // select is the same operation as bind.
        bind(channels);
    }

    @Override
    public String toString() {
        // No names gives one fixed text and one name gives that name; otherwise only the first two
        // names are joined, and any further names are not shown.
        if (this.values.isEmpty()) {
            return ChangeNotifier.decode("");
        }
        if (this.values.size() == 1) {
            return (String) this.values.get(0);
        }
        return (String) this.values.get(0) + ChangeNotifier.decode("") + (String) this.values.get(1);
    }
}
