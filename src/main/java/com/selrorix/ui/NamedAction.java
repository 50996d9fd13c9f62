/*
 * Pairs display text, held by TextValue, with the task it stands for.
 */
package com.selrorix.ui;

public final class NamedAction extends TextValue
{
   public NamedAction(String text,
                      RunnableTask request)
   {
      super(text);

      this.task = request;
   }

   public final RunnableTask task;
}
