/*
 * Keeps the Context it is built with; it has no other members.
 */
package com.renrizo.base.logic;

import android.content.Context;

public class TjChoiceLogic {

	private Context context;

	public TjChoiceLogic(Context context) {
		this.context = context;
	}
}
