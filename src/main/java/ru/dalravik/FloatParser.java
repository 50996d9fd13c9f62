/*
 * Parses the first string of the argument array as a Float; apply needs the array's runtime type
 * to be String[].
 */
package ru.dalravik;

import com.selrorix.ui.FunctionBase;

final class FloatParser extends FunctionBase {

	final VstHostModule owner;

	public Float parse(String... input) {
		return Float.parseFloat(input[0]);
	}

	@Override
	public Object apply(Object[] args) {
		return parse((String[]) args);
	}

	FloatParser(VstHostModule owner) {
		super();
		this.owner = owner;
	}
}
