package com.selrorix.ui;

public class ParamModels {
}
