package com.selrorix.ui;

public class ObservableItemCollection {
}
