/*
 * Subclass of KeyTraversalController that only passes the scroll pane to the parent constructor
 * and adds nothing of its own.
 */
package com.selrorix.ui;

public final class ViewWrapper extends KeyTraversalController {

    public ViewWrapper(MoveableScrollPane pane){
        super(pane);
    }

}
