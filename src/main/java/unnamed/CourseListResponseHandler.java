/*
 * Delivers one page of courses to a GiftTestViewModel listener and keeps the model's paging flags:
 * every outcome clears loading, and a page shorter than 20 items marks the list as ended.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.GiftTestViewModel;
import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CourseListResponseHandler extends HttpRequestManager.OnResponseListener<Response<List<Course>>> {

	final GiftTestViewModel model;
	final GiftTestViewModel.CourseListener listener;
	/**
	 * Page number the request was made for, passed back to the listener.
	 */
	final int page;

	public CourseListResponseHandler(GiftTestViewModel model, Context context,
			GiftTestViewModel.CourseListener listener, int page) {
		super(context);
		this.model = model;
		this.listener = listener;
		this.page = page;
	}

	/**
	 * 课程列表回调
	 */
	public void handleSuccess(int requestCode,
			Response<List<Course>> response,
			Map<String, Object> headers) {
		// The base class gets the response before the model flags change.
		super.onSuccess(requestCode, response, headers);
		model.loading = false;
		if(!response.isSuccess()){
			listener.onError(response.getInfo());
		}
		else{
			List<Course> data = response.getData();
			// A missing list is treated as an empty page, which also counts as the end.
			if(data == null)
				data = Collections.emptyList();
			
			// 验证是否到结尾
			if(data.size() < 20){
				model.end = true;
			}

			listener.onSuccess(data, page);
		}
	}

	/**
	 * 网络错误回调
	 */
	@Override
	public void onError(String info, Map<String, Object> headers) {
		super.onError(info, headers);
		model.loading = false;
		listener.onError(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<List<Course>> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<List<Course>>)out, headers);
	}

}
