/*
 * Confirmation screen for guest book details, with a toolbar, a confirm menu action and a province
 * field. Tapping confirm sets submitted and redraws the menu, which hides the confirm item and
 * shows the progress wheel. Tapping the province spinner builds a single-choice field from the
 * Province enum and opens SingleChoiceFieldActivity_ for a result with request code 15.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.NewGuestBook;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.SingleChoiceField;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_guest_book_info)
public class NewGuestBookInfoActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar) Toolbar toolbar;

    @ViewById(R.id.progress_wheel) ProgressWheel progressWheel;

    NewGuestBook guestBook;

    boolean submitted = false;

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @AfterViews
    void initView() {
        setupToolbar();
    }

    void setupToolbar() {
        setActionBar(toolbar, "确定信息", true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_guest_book_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ret starts true, so the confirm action is reported as handled; any other item is passed
        // to the base class.
        boolean ret = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_confirm:
                submitted = true;
                supportInvalidateOptionsMenu();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes confirm is the first item in menu_new_guest_book_info; submitted is never reset
        // in this class, so once tapped the item stays hidden and the wheel stays visible.
        menu.getItem(0).setVisible(!submitted);
        progressWheel.setVisibility(submitted ? View.VISIBLE : View.GONE);
        return true;
    }

    @Click(R.id.province_spinner)
    public void pickProvince() {
        SingleChoiceField feild = new SingleChoiceField();
        feild.setName("高考省份");
        List<NameValue> items = new ArrayList<>();
        // Each Province becomes one option, its name as the label and its value as a string, in
        // the enum's declaration order.
        for (Province p : Province.values()) {
            items.add(new NameValue(p.getName(), String.valueOf(p.getValue())));
        }
        feild.setItems(items);
        // The field travels under the extra key feild, spelled as it appears here; whatever reads
        // it must use the same spelling.
        SingleChoiceFieldActivity_.intent(this).extra("feild",
                feild).startForResult(15);
    }

    void checkGuestBook() {
        if (guestBook == null) {

        }
    }
}
