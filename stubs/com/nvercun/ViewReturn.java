package com.nvercun;

import android.view.View;

/** Stand-in for the "baitong" SDK's callback that hands over a banner view. */
public interface ViewReturn {
	void onReturn(View view);
}
