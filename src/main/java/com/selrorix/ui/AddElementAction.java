/*
 * Task that, when run, logs the owner's context label and its current pending item count, then
 * appends the held JDOM element to the owner's pending collection.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class AddElementAction extends RunnableTask {

    public final com.selrorix.ui.SelectionController owner;

    public final Element element;

    public AddElementAction(SelectionController owner1, Element element1) {
        this.owner = owner1;
        this.element = element1;
    }

    @Override
    public void execute() throws Exception {
        // The count is read before the add, so the log shows the size without this element.
        AppLog.logError(EnvelopeFollower.text("") + SelectionController.getContext(owner).getLabel()
                + ItemPickerView.text("") + owner.getPending().items.size
                ());
        owner.getPending().addItem(this.element);
    }
}
