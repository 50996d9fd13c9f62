/*
 * A scheduled task that shows an error dialog with no owner window. The message joins masked text,
 * the given class's name and the exception's stack frames.
 */
package com.selrorix.ui;

import java.util.Arrays;

public final class ErrorReportTask extends RunnableTask {

    public final Exception exception;
    public final Class type;

    @Override
    public void execute() throws Exception {
        // Arrays.toString renders every frame in one bracketed, comma-separated line rather than
        // one frame per line.
        ViewUtils.showError(null, AlertStrings.unmask(""),
                ErrorStrings.unmask("") + type.getName() + AlertStrings.unmask("")
                        + Arrays.toString(exception.getStackTrace()));
    }

    public ErrorReportTask(Class paramClass, Exception paramException){
        this.type = paramClass;
        this.exception = paramException;
    }
}
