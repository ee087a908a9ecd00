/*
 * Wraps a MajorReq holding the hash id in ServiceManager.obtainRequest and passes it to the major
 * service's readDetail. The call goes with a ReadMajorDetailCallback built from this view model,
 * the context and the caller's listener.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.MajorDetail;
import com.velvano.eve.pojo.request.MajorReq;
import com.velvano.eve.service.MajorService;
import com.velvano.eve.service.ServiceManager;

import unnamed.ReadMajorDetailCallback;

/**
 * Reads the detail of one major by its hash id.
 */
public class MajorDetailViewModel {

	public static interface ReadMajorDetailListener {
		public void success(MajorDetail detail);

		public void error(String errorMsg);
	}

	Context context;

	MajorService majorService;

	public MajorDetailViewModel(Context context) {
		this.context = context;
		// The service is looked up once by the major_service key and cast. The lookup must return
		// a MajorService, or the constructor throws.
		this.majorService = (MajorService) ServiceManager.getInstance(context).getService("major_service");
	}

	public void readMajorDetail(String majorHashId, ReadMajorDetailListener listener) {
		MajorReq req = new MajorReq();
		req.setMajorHashId(majorHashId);
		this.majorService.readDetail(ServiceManager.obtainRequest(req), null,
				new ReadMajorDetailCallback(this, context, listener));
	}
}
