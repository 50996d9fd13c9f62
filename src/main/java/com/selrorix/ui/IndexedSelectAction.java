/*
 * Parses the stored index string and sets the field to that item of its pane's list, or to null
 * when the index is negative or past the end. A non-numeric string makes parseInt throw out of
 * execute.
 */
package com.selrorix.ui;

public final class IndexedSelectAction extends RunnableTask {
  public final String index;

  public final IndexParameterItem field;

  public IndexedSelectAction(IndexParameterItem field, String index) {
    this.field = field;
    this.index = index;
  }

  @Override
  public void execute() throws Exception {
    int val = Integer.parseInt(this.index);
    if ((val >= 0) && (val < this.field.pane.listItems(true).size())) {
      this.field.set(this.field.pane.listItems(true).get(val));
    } else {
      this.field.set(null);
    }
  }
}
