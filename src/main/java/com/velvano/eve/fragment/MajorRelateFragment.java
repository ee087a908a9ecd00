/*
 * Inflates fragment_major_relate without attaching it to the container and reports its class name
 * as the screen name.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;

public class MajorRelateFragment extends EveFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_major_relate, container,
				false);
	}

	@Override
	protected String getScreenName() {
		// getClass() gives the runtime class, so a subclass would report its own simple name.
		return getClass().getSimpleName();
	}

}
