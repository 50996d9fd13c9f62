/*
 * Saves one object as JSON text in a fixed file with Gson and reads it back. save lets IOException
 * propagate, but load never throws. On a null parse result or any exception, load falls back to a
 * new instance made by the type's no-argument constructor. It returns null if that constructor
 * also fails.
 */
package com.selrorix.ui;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import ru.es.SelrorixStudio.fxml.controllers.DeviceMiniPanelController;

/**
 * Persists objects as JSON text in a file.
 */
public final class JsonFileStore {
    public File file;
    public Gson gson = new Gson();

    public JsonFileStore(File file) {
        this.file = file;
    }

    public void save(Object data) throws IOException {
        String json = gson.toJson(data);
        FileHelper.writeText(file, json);
    }

    public Object load(Class type) {
        try {
            String text = FileHelper.readText(file);
            Object result = gson.fromJson(text, type);
            if (result == null) {
                AppLog.logError(StoreMessages.decode(""));
                // If newInstance throws here, the outer catch logs it and tries newInstance once
                // more, which returns null if it fails again.
                return type.newInstance();
            } else {
                AppLog.logError(DeviceMiniPanelController.decode(""));
                return result;
            }
        } catch (Exception e) {
            // The stack trace is printed and the exception message is appended to the logged text.
            e.printStackTrace();
            AppLog.logError(StoreMessages.decode("") + e.getMessage());
            try {
                return type.newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }
}
