package ru.es.SelrorixStudio.fxml;

public enum ViewMode {
    DEFAULT
}
