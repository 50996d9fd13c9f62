package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RecentListTest {

    // a track's slot history with all its slots switched on keeps them all; a new slot past them is evicted first
    @Test
    void pushingPastAFullListOfActiveSlotsKeepsThemAndEvictsOnlyInactiveOnes() {
        RecentList slots = new RecentList(16);
        List<SlotItem> active = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            SlotItem slot = new SlotItem();
            slot.activeProperty.set(true);
            active.add(0, slot);
            slots.push(slot);
        }
        SlotItem first = new SlotItem(), second = new SlotItem();
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
            slots.push(first);
            slots.push(second);
        });
        active.add(0, second);
        assertEquals(active, List.copyOf(slots.items));
    }
}
