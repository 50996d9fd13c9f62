package com.selrorix.ui;

public class RouteHandler {
}
