/*
 * Entry screen of the personality test where the user picks the full or the simplified question
 * set. Either button shows a progress dialog and calls requestTest. requestTest sends the choice
 * through HolTestService, and the reply goes to one shared response listener built with this
 * activity. The toolbar's left button closes the screen, and its right button does nothing.
 */
package com.velvano.eve.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.request.HolTestReadQuestionReq;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.commontoolbar.CommonToolBar;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.HolTestEntranceResponseListener;

@EActivity(R.layout.activity_hol_test_entrance)
public class HolTestEntranceActivity extends EveFragmentActivity implements CommonToolBar.OnToolBarClickListener {
    private static final String TAG = HolTestEntranceActivity.class.getName();
    /**
     * Holds the dialog shown by the most recent button tap. Each tap replaces it.
     */
    public DialogFragment progressDialog;
    
    @ViewById(R.id.hol_pro_test_btn)
    Button proTestButton;
    @ViewById(R.id.hol_simple_test_btn)
    Button simpleTestButton;
    HolTestService holTestService;
    /**
     * Created once during field initialization, with this activity passed as both arguments. Every
     * request reuses it.
     */
    HttpRequestManager.OnResponseListener<Response> responseListener = new HolTestEntranceResponseListener(this, this);

    @AfterViews
    void setupViews() {
        initService();
        initToolBar();
    }
    
    private void initService() {
        // Runs from setupViews, after the views are bound and before either button can call
        // requestTest.
        holTestService = (HolTestService) ServiceManager.getInstance(this).getService("hol_test_service");
    }

    private void initToolBar() {
        CommonToolBar toolBar = (CommonToolBar) findViewById(R.id.toolbar);
        toolBar.setOnToolBarClickListener(this);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Click(R.id.hol_pro_test_btn)
    public void onProTestClick(View view) {
        progressDialog = NotificationHelper.progressDialog(getSupportFragmentManager(), "正在加载，专业版测试题");
        requestTest(false);
    }

    @Click(R.id.hol_simple_test_btn)
    public void onSimpleTestClick(View view) {
        progressDialog = NotificationHelper.progressDialog(getSupportFragmentManager(), "正在加载，简易版测试题");
        requestTest(true);
    }

    /**
     * The simplified flag is sent twice: in the user-data map obtained for "hol_test" and in the
     * request body. The full test passes false, and the simplified test passes true.
     */
    private void requestTest(Boolean isSimplified) {
        Map<String, Object> data = ServiceManager.obtainUserData("hol_test");
        data.put("isSimplified", isSimplified);
        HolTestReadQuestionReq holTestReadQuestionReq = new HolTestReadQuestionReq();
        holTestReadQuestionReq.setIsSimplified(isSimplified);
        holTestService.getHolTest(ServiceManager.obtainRequest(holTestReadQuestionReq), data, responseListener);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * No action is set for the right toolbar button.
     */
    @Override
    public void onRightBtnClick() {
    }
}
