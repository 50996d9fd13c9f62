/*
 * Base for editor controls that own a JavaFX node, with empty hooks for lifecycle, mode changes
 * and edit commands that subclasses override. setup stores the node, makes a mouse press on it
 * request focus, and reports to the given delegate whenever the node gains focus. focus and
 * getNode depend on setup or attach having run first; until then the node is null and focus only
 * logs an error. activate runs refresh and then onShown, and performAction forwards to onAction.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public class FocusableControl {
    private Node node;

    public void activate() {
        refresh();
        onShown();
    }

    public void focus() {
        Node node = this.node;
        if (node != null) {
            node.requestFocus();
        } else {
            AppLog.logError(FocusMessages.decode(""));
        }
    }

    public Node getNode() {
        return this.node;
    }

    public void onAction(ActionKind actionKind) {
    }

    public void onDeactivated() {
    }

    public void onDispose() {
    }

    public void onHidden() {
    }

    public void onModeChanged(boolean z, InputMode inputMode, boolean z2, boolean z3, boolean z4, boolean z5) {
    }

    public void onResize() {
    }

    public void onShown() {
    }

    public void reset() {
    }

    public void refresh() {
    }

    public void copy() {
    }

    public void paste() {
    }

    public void duplicate() {
    }

    public void selectAll() {
    }

    public void undo() {
    }

    public void redo() {
    }

    public void clear() {
    }

    public void legato() {
    }

    public void rename() {
    }

    public void performAction(ActionKind actionKind) {
        onAction(actionKind);
    }

    public void attach(Node node, FocusedEditorDelegate focusedEditorDelegate) {
        setup(node, focusedEditorDelegate);
    }

    public void setup(Node node, FocusedEditorDelegate focusedEditorDelegate) {
        this.node = node;
        // An event filter runs during the capture phase, before the node's own handlers, so a
        // press anywhere in the node's subtree gives it focus even when a child consumes the
        // event.
        node.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> node.requestFocus());
        // Every focus change is logged, but the delegate is visited with this control only when
        // focus is gained; losing focus does nothing beyond the log.
        node.focusedProperty().addListener((observableValue, oldValue, newValue) -> {
            AppLog.logError(EqualizerSettings.decode("") + newValue);
            if (newValue) {
                focusedEditorDelegate.visit(this);
            }
        });
    }

    // XORs the characters with two alternating keys, walking from the last character to the first
    public static String decode(Object obj) {
        int unusedShift = 4 << 3;
        // A non-String argument throws ClassCastException, and null throws NullPointerException at
        // length().
        String str = (String) obj;
        int length = str.length();
        char[] chars = new char[length];
        int secondKey = (2 ^ 5) << 4 ^ 1;
        int index = length - 1;
        int firstKey = 5 << 4 ^ (3 << 2 ^ 3);
        // The alternation starts from the end, so the last character always uses firstKey; for a
        // length of 3, indices 2, 1 and 0 get firstKey, secondKey and firstKey.
        while (index >= 0) {
            int position = index;
            index--;
            chars[position] = (char) (str.charAt(position) ^ firstKey);
            // Stops when an odd-length string runs out after a firstKey step, so secondKey is
            // never applied at index -1.
            if (index < 0) {
                break;
            }
            position = index;
            index--;
            chars[position] = (char) (str.charAt(position) ^ secondKey);
        }
        return new String(chars);
    }

    /**
     * get, key, message, text and unmask each return their argument unchanged.
     */
    public static String get(String s) {
        return s;
    }

    public static String key(String s) {
        return s;
    }

    public static String message(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unmask(String s) {
        return s;
    }
}
