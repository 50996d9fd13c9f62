package com.selrorix.ui;

public final class IndexedSelectAction extends RunnableTask {
  public final String index;

  public final IndexStringField field;

  public IndexedSelectAction(IndexStringField field, String index) {
    this.field = field;
    this.index = index;
  }

  @Override
  public void run() throws Exception {
    int val = Integer.parseInt(this.index);
    if ((val >= 0) && (val < this.field.source.values.length)) {
      this.field.set(this.field.source.values[val]);
    } else {
      this.field.set(this.field.source.fallback);
    }
  }
}
