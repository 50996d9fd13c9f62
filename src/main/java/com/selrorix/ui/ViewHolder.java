package com.selrorix.ui;

public class ViewHolder {
}
