/*
 * Composes a question with attached images and an optional theme, then hands the text and image
 * URIs to the view model. Images arrive as activity results: request 52 reads one or several
 * picked URIs, 53 reads the photo path the view model holds for a camera shot, and 58 replaces the
 * theme. Each image result decodes a thumbnail, appends it to ImagePanel's list and redraws.
 * ImagePanel owns six thumbnail slots, their remove buttons, the theme label and the count badge,
 * and refresh() rebuilds all of them from the list and the current theme. The submitting flag
 * controls the confirm item and progress wheel through menu invalidation.
 */
package com.velvano.eve.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.NewTopicViewModel;
import com.velvano.eve.pojo.Theme;
import com.velvano.tools.ImageUtils;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.velvano.widget.softkeyboard.SoftKeyboard;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.FocusTopicInputRunnable;
import unnamed.NewTopicViewModelListener;
import unnamed.NewTopicSoftKeyboardListener;
import unnamed.NewTopicPanelClickListener;
import unnamed.NewTopicPanelSlideListener;
import unnamed.AddImageClickListener;
import unnamed.RemoveImageClickListener;
import unnamed.NoOpClickListener;
import unnamed.ToggleKeyboardClickListener;
import unnamed.PickThemeClickListener;

@EActivity(R.layout.activity_new_topic)
public class NewTopicActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.new_topic_input)
    public EditText topicInput;
    @ViewById(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @ViewById(R.id.curtain_view)
    public View curtainView;

    @Bean
    public NewTopicViewModel viewModel;

    @Extra("theme")
    Theme theme;

    public SoftKeyboard softKeyboard;
    /**
     * Created in initPanel during init; public so that code outside this class can reach the image
     * list and the sliding layout.
     */
    public ImagePanel panel;
    /**
     * Read by onPrepareOptionsMenu; confirm sets it and then invalidates the menu, so the menu is
     * rebuilt with the confirm item hidden and the wheel shown.
     */
    public boolean submitting = false;

    @AfterViews
    void init() {
        setActionBar(toolbar, "我要提问", true);
        initPanel();
        initSoftKeyboard();
        // The input is focused later through FocusTopicInputRunnable, with a delay argument of
        // 250, instead of directly inside init.
        runOnUiThread(new FocusTopicInputRunnable(this), 250);
        viewModel.setTheme(theme);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_topic, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes the confirm action is the first item inflated from menu_new_topic.
        MenuItem confirmItem = menu.getItem(0);
        confirmItem.setVisible(!submitting);
        // The wheel is a layout view, not a menu item, so its visibility is switched here along
        // with the menu.
        progressWheel.setVisibility(submitting ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_confirm:
            if (!UserHelper.isLogin(this)) {
                NotificationHelper.loginDialog(this);
                return true;
            }
            String content = topicInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                NotificationHelper.toast(this, "请输入问题");
                return true;
            }
            submitting = true;
            supportInvalidateOptionsMenu();
            // Only the URIs go to the view model; the thumbnails stay in the panel for display.
            List<Uri> list = new ArrayList<>();
            for (PendingImage image : panel.images) {
                list.add(image.uri);
            }
            viewModel.newTopic(content, list, new NewTopicViewModelListener(this));
            return true;
        default:
            // Any other item, such as home, hides the keyboard first and then falls back to the
            // base handling.
            softKeyboard.closeSoftKeyboard();
            return super.onOptionsItemSelected(item);
        }
    }

    void initSoftKeyboard() {
        // This is the same sliding layout that ImagePanel holds; the keyboard callback added here
        // is removed in onDestroy.
        ViewGroup rootLayout = (ViewGroup) findViewById(R.id.sliding_up_panel_layout);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        softKeyboard = new SoftKeyboard(rootLayout, inputMethodManager);
        softKeyboard.setSoftKeyboardCallback(new NewTopicSoftKeyboardListener(this));
    }

    void initPanel() {
        panel = new ImagePanel();
        curtainView.setOnClickListener(new NewTopicPanelClickListener(this));
        panel.slidingPanel.setPanelSlideListener(new NewTopicPanelSlideListener(this));
    }

    @OnActivityResult(52)
    void onImagesPicked(int resultCode, Intent data) {
        // A cancelled result, or one with no intent, leaves the panel untouched.
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> pickedUris = new ArrayList<>();
            // ClipData needs API 18; when it is present it takes priority over getData.
            if (Build.VERSION.SDK_INT >= 18 && data.getClipData() != null) {//多选
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    pickedUris.add(uri);
                }
            } else if (data.getData() != null) {//单选
                Uri uri = data.getData();
                pickedUris.add(uri);
            }

            // Example: with 4 images already held and 5 picked, the first 2 decodable URIs are
            // added and the loop stops at 6; a URI whose thumbnail decodes to null is skipped and
            // does not count toward the limit.
            for (Uri uri : pickedUris) {
                if (panel.images.size() >= ImagePanel.MAX_IMAGE_COUNT)
                    break;
                Bitmap thumbnail = ImageUtils.decodeSampledBitmapFromUri(this, uri, 200, 200);
                if (thumbnail != null) {
                    panel.images.add(new PendingImage(uri, thumbnail));
                }
            }
            panel.refresh();
        }
    }

    @OnActivityResult(53)
    void onCameraPhotoResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The path comes from the view model, not from the intent, so it must be stored there
            // before the camera is opened.
            String currentPhotoPath = viewModel.getCurrentPhotoPath();
            if (!TextUtils.isEmpty(currentPhotoPath)) {
                File file = new File(currentPhotoPath);
                Uri uri = Uri.fromFile(file);
                Bitmap thumbnail = ImageUtils.decodeSampledBitmapFromUri(this, uri, 200, 200);
                if (thumbnail != null) {
                    panel.images.add(new PendingImage(uri, thumbnail));
                    panel.refresh();
                }
            }
        }
    }

    @OnActivityResult(58)
    void onThemePickResult(int resultCode, Intent data) {
        // Only result code 1 is handled; a result without data sets the theme to null, and refresh
        // then shows the placeholder label.
        if (resultCode == 1) {
            theme = data == null ? null : (Theme) data.getSerializableExtra("theme");
            viewModel.setTheme(theme);
            panel.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard callback is removed so it cannot fire for this destroyed activity.
        softKeyboard.unRegisterSoftKeyboardCallback();
    }

    public class ImagePanel {

        /**
         * Gives the listener classes, which receive this panel, a path to the enclosing activity.
         */
        public NewTopicActivity activity = NewTopicActivity.this;
        public SlidingUpPanelLayout slidingPanel;
        View imageToggleItem;
        ImageView imageToggle;
        TextView themeText;
        TextView imageCount;

        ImageView[] imageViews;
        View[] closeButtons;
        /**
         * Entry i is shown in slot i; URIs are sent in this order on submit.
         */
        public List<PendingImage> images = new ArrayList<>();

        public static final int MAX_IMAGE_COUNT = 6;

        public ImagePanel() {
            imageToggleItem = findViewById(R.id.image_toggle_item);
            imageToggle = (ImageView) findViewById(R.id.image_toggle);
            imageCount = (TextView) findViewById(R.id.image_count);
            slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_up_panel_layout);
            themeText = (TextView) findViewById(R.id.theme_text);

            imageViews = new ImageView[MAX_IMAGE_COUNT];
            closeButtons = new View[MAX_IMAGE_COUNT];

            imageViews[0] = (ImageView) findViewById(R.id.image1);
            imageViews[1] = (ImageView) findViewById(R.id.image2);
            imageViews[2] = (ImageView) findViewById(R.id.image3);
            imageViews[3] = (ImageView) findViewById(R.id.image4);
            imageViews[4] = (ImageView) findViewById(R.id.image5);
            imageViews[5] = (ImageView) findViewById(R.id.image6);
            // Each view carries its slot index as a tag, because one listener instance serves all
            // six slots.
            imageViews[0].setTag(0);
            imageViews[1].setTag(1);
            imageViews[2].setTag(2);
            imageViews[3].setTag(3);
            imageViews[4].setTag(4);
            imageViews[5].setTag(5);

            closeButtons[0] = findViewById(R.id.close1);
            closeButtons[1] = findViewById(R.id.close2);
            closeButtons[2] = findViewById(R.id.close3);
            closeButtons[3] = findViewById(R.id.close4);
            closeButtons[4] = findViewById(R.id.close5);
            closeButtons[5] = findViewById(R.id.close6);
            closeButtons[0].setTag(0);
            closeButtons[1].setTag(1);
            closeButtons[2].setTag(2);
            closeButtons[3].setTag(3);
            closeButtons[4].setTag(4);
            closeButtons[5].setTag(5);

            // One add handler and one remove handler are shared across the slots and tell them
            // apart by tag.
            AddImageClickListener addImagePopupHandler = new AddImageClickListener(this, NewTopicActivity.this);
            imageViews[0].setOnClickListener(addImagePopupHandler);
            imageViews[1].setOnClickListener(addImagePopupHandler);
            imageViews[2].setOnClickListener(addImagePopupHandler);
            imageViews[3].setOnClickListener(addImagePopupHandler);
            imageViews[4].setOnClickListener(addImagePopupHandler);
            imageViews[5].setOnClickListener(addImagePopupHandler);

            RemoveImageClickListener removeImageHandler = new RemoveImageClickListener(this, NewTopicActivity.this);
            closeButtons[0].setOnClickListener(removeImageHandler);
            closeButtons[1].setOnClickListener(removeImageHandler);
            closeButtons[2].setOnClickListener(removeImageHandler);
            closeButtons[3].setOnClickListener(removeImageHandler);
            closeButtons[4].setOnClickListener(removeImageHandler);
            closeButtons[5].setOnClickListener(removeImageHandler);

            imageToggleItem.setOnClickListener(new NoOpClickListener(this, NewTopicActivity.this));
            imageToggle.setOnClickListener(new ToggleKeyboardClickListener(this, NewTopicActivity.this));

            themeText.setOnClickListener(new PickThemeClickListener(this, NewTopicActivity.this));

            // First draw; at this point theme still holds the value from the launching extra.
            refresh();
        }

        public void refresh() {

            //主题
            if (theme != null)
                themeText.setText(theme.getDisplayName());
            else
                themeText.setText("# 选择话题 #");

            //图片
            for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
                // Example with 2 images: slots 0 and 1 show thumbnails with close buttons, slot 2
                // shows the default add picture, and slots 3 to 5 are INVISIBLE, so they keep
                // their layout space; with 6 images there is no add slot.
                Bitmap thumbnail = null;
                if (images.size() > i)
                    thumbnail = images.get(i).thumbnail;
                if (thumbnail != null) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    closeButtons[i].setVisibility(View.VISIBLE);
                    imageViews[i].setImageBitmap(thumbnail);
                } else if (i == images.size()) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    closeButtons[i].setVisibility(View.GONE);
                    imageViews[i].setImageResource(R.drawable.new_topic_image_default);
                } else {
                    imageViews[i].setVisibility(View.INVISIBLE);
                    closeButtons[i].setVisibility(View.GONE);
                }
            }
            // The badge is hidden when the list is empty and otherwise shows the number of held
            // images.
            imageCount.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
            imageCount.setText(String.valueOf(images.size()));
        }
    }

    /**
     * Pairs the URI that is sent on submit with the decoded thumbnail that is shown in the panel.
     */
    class PendingImage {
        public PendingImage(Uri uri, Bitmap thumbnail) {
            super();
            this.uri = uri;
            this.thumbnail = thumbnail;
        }

        public Uri uri;
        public Bitmap thumbnail;
    }
}
