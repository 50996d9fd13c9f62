/*
 * Creates a clip block covering the project's start-to-end range on the editor's track. It then
 * makes that block the only selected block and the editor group's only shown item, and refreshes
 * the given group's selection.
 */
package com.renmenia;

import com.selrorix.ui.*;

public final class AddClipBlockTask extends RunnableTask {

  @Override
  public void execute() throws Exception {
    int length = handler.editor.group.project.getEnd() - handler.editor.group.project.getStart();
    ClipBlock newBlock = new ClipBlock(handler.editor.track, group);
    newBlock.start.set(handler.editor.group.project.getStart());
    // End receives the span length, end minus start, not the absolute end; for a project from 100
    // to 400 the block gets start 100 and end 300.
    newBlock.end.set(length);
    handler.editor.track.items.add(newBlock);
    AppLog.logError(ModuleRenderer.translate(""));
    // Clearing before adding leaves the new block as the sole selected block.
    handler.editor.group.selectedBlocks.clear();
    handler.editor.group.selectedBlocks.add(newBlock);
    handler.editor.group.setItems(CollectionUtils.arrayToList(new ItemBase[]{newBlock}));
    group.updateSelection();
  }

  public AddClipBlockTask(ClipEditMouseHandler mailbox, ItemGroup item) {
    handler = mailbox;
    group = item;
  }

  public final ClipEditMouseHandler handler;

  public final ItemGroup group;

}
