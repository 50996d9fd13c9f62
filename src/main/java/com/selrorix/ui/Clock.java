/*
 * Process-wide time source reached through a static instance: setInstance must run before
 * getInstance, which logs and exits the JVM when none is set.
 */
package com.selrorix.ui;

public abstract class Clock {

    abstract public double now();


    private static Clock instance;

    public static void setInstance(Clock instance){
        Clock.instance=instance;
    }

    public static Clock getInstance(){
        if (instance == null) {
            AppLog.logError(NodeFactory.decode(""));
            System.exit(0);
        }
        return instance;
    }
}
