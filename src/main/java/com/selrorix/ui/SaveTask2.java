/*
 * A RunnableTask that sends its fixed message over the connection of the given SocketClientThread
 * when executed; any exception from sending is printed and swallowed, so execute does not throw
 * it.
 */
package com.selrorix.ui;

public final class SaveTask2 extends RunnableTask {

    public final SocketClientThread storage;

    public final String message;

    public SaveTask2(SocketClientThread storage, String message) {
        super();
        this.storage = storage;
        this.message = message;
    }

    @Override
    public void execute() throws Exception {

        try {
            storage.connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
