/*
 * Opens a test result in the web screen. The course name and personality become the title and
 * subtitle. The result's URL with a resultId parameter is built twice, once as the page link and
 * once as the share link, and then the web activity starts with that intent.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TestResultActivity;
import com.velvano.eve.activity.WebActivity;
import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.pojo.TestResult;

import java.util.HashMap;

public class TestResultItemClickListener implements View.OnClickListener {

    final TestResultActivity.TestResultAdapter adapter;

    final TestResult result;

    public TestResultItemClickListener(TestResultActivity.TestResultAdapter adapter, TestResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        WebActivity.Intent intent = new WebActivity.Intent();
        // 设置标题
        intent.setTitle(result.getCourseName());
        // 设置副标题
        intent.setSubTitle(result.getPersonality());
        // 构建链接地址
        HashMap<String, String> params = new HashMap<>();
        // The same params map feeds both buildURL calls; only the final flag differs.
        params.put("resultId", String.valueOf(result.getId()));
        // 设置链接
        intent.setUrl(adapter.activity.buildURL(result.getUrl(), params, false));
        // 设置分享链接
        intent.setShareURL(adapter.activity.buildURL(result.getUrl(), params, true));

        WebActivity_.intent(adapter.activity).extra("webIntent", intent).start();
    }
}
