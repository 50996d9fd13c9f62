/*
 * Keeps a linear undo and redo history of at most 20 Refreshable entries, with current as the
 * cursor. record adds an entry at the end, has it capture its state through clear, and drops the
 * oldest entries beyond 20. undo calls reload on the current entry and moves the cursor back one.
 * redo moves the cursor forward and calls refresh on the new entry. Positions are found with
 * indexOf each time, which depends on the entries' equals.
 */
package com.selrorix.ui;

import java.util.LinkedList;

public final class UndoHistory {

    /**
     * The oldest entry is at the head and the newest at the tail; poll removes from the head.
     */
    public LinkedList history = new LinkedList();

    /**
     * null means nothing has been recorded yet or every entry has been undone.
     */
    public Refreshable current = null;

    /**
     * Set by undo and cleared by record; while it is set, the next record first discards the
     * entries after current.
     */
    public boolean modified = false;

    // the edits made so far
    public int count = 0;

    // XORs the characters from the last one backwards, alternating between two keys.
    public static String decode(Object encoded) {
        int spareKey = 5 << 3 ^ 3;
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 1;
        int firstKey = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            if (index < 0) {
                break;
            }
            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }

    /**
     * When current is null the search starts at index 0, so a redo after undoing everything
     * reapplies the first entry. With [A,B,C] and current A, B becomes current and is refreshed;
     * with current C nothing happens.
     */
    public void redo() {
        int nextIndex = 0;
        if (this.current != null) {
            nextIndex = this.history.indexOf(this.current) + 1;
        }

        if (nextIndex < this.history.size()) {
            this.current = (Refreshable) this.history.get(nextIndex);
            this.current.refresh();
        }

    }

    /**
     * With [A,B] and current B, B is reloaded and A becomes current. Another undo reloads A and
     * sets current to null, and after that undo does nothing.
     */
    public void undo() {
        if (this.current != null) {
            this.current.reload();
            this.modified = true;
            int previousIndex = this.history.indexOf(this.current) - 1;
            StringBuilder message = new StringBuilder();
            AppLog.logError(message.insert(0, LogLabels.decode(""))
                    .append(previousIndex).append(LogSeparators.decode("")).append(this.history.size()).append(LogLabels.decode("")).append(this.history.indexOf(this.current)).toString());
            if (previousIndex < 0) {
                this.current = null;
                return;
            }

            this.current = (Refreshable) this.history.get(previousIndex);
        }

    }

    public UndoHistory() {
    }

    // a gesture that just ended belongs to the last snapshot of the tracks (not to an edit that runs a task): their state after it is taken again
    public synchronized void push() {
        if (this.current instanceof ItemHolder) {
            this.current.clear();
        }
    }

    /**
     * execute and schedule both just forward to record.
     */
    public void execute(Refreshable entry) {
        record(entry);
    }

    public void schedule(Refreshable entry) {
        record(entry);
    }

    /**
     * A null entry is ignored and changes nothing.
     */
    public synchronized void record(Refreshable entry) {
        if (entry == null) {
            return;
        }
        if (this.modified) {
            // With [A,B,C] and current A after two undos, B and C are dropped before the new entry
            // goes in. If current is null, indexOf returns -1 and the whole list is emptied.
            int currentIndex = this.history.indexOf(this.current);
            // Drop the undone entries that follow the current one.
            for (; this.history.size() > currentIndex + 1; this.history.pollLast()) {
            }
        }

        this.history.offer(entry);
        // Capture happens after the entry is added, so it holds the state at the time of
        // recording.
        entry.clear();
        // The 21st record drops the oldest entry; the new entry becomes current just below, so the
        // cursor cannot point at a dropped entry.
        while (this.history.size() > 20) {
            this.history.poll();
        }

        this.modified = false;
        this.current = entry;
    }

    public static String key(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
