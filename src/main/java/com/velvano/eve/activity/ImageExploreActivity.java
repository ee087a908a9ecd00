/*
 * Shows a set of pictures full screen in a ViewPager, one per page, with an "n/total" indicator.
 * initViews turns the URL extras into ImageItem objects, installs ImageAdapter and moves to the
 * start position. Each page's ImageViewHolder picks a picture from its item. A network address is
 * first downloaded into imageCacheDir; anything else is shown at once, with a button for the next
 * step. Plain pictures go to a zoomable view and GIFs to a GIF view.
 */
package com.velvano.eve.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.School;
import com.velvano.tools.FileUtils;
import com.velvano.tools.NotificationHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import unnamed.ImageDownloadClickListener;
import unnamed.ImageLoadErrorListener;
import unnamed.ImagePageChangeListener;
import unnamed.ImageUrlListener;

/**
 * 查看图片: pictures full screen, one a page. A page first shows the middle-size picture (the
 * full one when there is none); its button fetches the full-size picture into the image cache
 * folder and shows it.
 */
@EActivity(R.layout.activity_image_explore)
public class ImageExploreActivity extends EveActionBarActivity {

    private static final String TAG = ImageExploreActivity.class.getName();

    @Extra("imageUrls")
    String[] imageUrls;

    @Extra("imageMiddleUrls")
    String[] imageMiddleUrls;

    @Extra("Position")
    public int currentPosition;

    @Extra("school")
    School school;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.view_pager)
    ViewPager viewPager;

    @ViewById(R.id.page_indicator)
    TextView pageIndicator;

    /**
     * Absolute path of the image cache folder, set in initViews. Every download is written into
     * it.
     */
    public String imageCacheDir;

    /**
     * One item per full-size URL, in extra order, so a page's position equals its item index.
     */
    List<ImageItem> items = new ArrayList<>();

    public static String getTag() {
        return TAG;
    }

    @AfterViews
    void initViews() {
        // The title is the school's name when the school extra is present, and 查看图片 otherwise.
        setActionBar(toolbar, school == null ? "查看图片" : school.getName(), true);
        imageCacheDir = FileUtils.getImageCacheDir(this).getAbsolutePath();
        // With no imageUrls extra the list stays empty, the pager has no pages and the indicator
        // reads "1/0".
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.length; i++) {
                // Middle-size URLs are matched by index, and a missing or shorter array leaves
                // later items without one. For example, 3 full URLs and 2 middle ones make the
                // third item start on the full picture.
                String middleUrl = imageMiddleUrls != null && i < imageMiddleUrls.length ? imageMiddleUrls[i] : null;
                items.add(new ImageItem(imageUrls[i], middleUrl));
            }
        }
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        // currentPosition comes from the extra, and updatePageIndicator reads the same field, so
        // the indicator matches the start page before any swipe.
        viewPager.setCurrentItem(currentPosition);
        updatePageIndicator();
    }

    public void updatePageIndicator() {
        // Shows the 1-based page over the item count: position 2 with 5 items gives "3/5".
        pageIndicator.setText(String.format("%d/%d", currentPosition + 1, items.size()));
    }

    /**
     * A new file name in the folder for each download, so pictures never overwrite one another.
     */
    public String buildFilePath(String dir, String ext) {
        return new File(dir, UUID.randomUUID() + "." + ext).getAbsolutePath();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * One picture. thumbUrl and originalUrl start as the middle-size and full-size addresses and
     * become local file paths once fetched for showing; localPath is the full-size copy kept by
     * the button.
     */
    public static class ImageItem {
        public static final String TYPE_MIDDLE = "middle";
        public static final String TYPE_ORIGINAL = "original";

        public String url;
        public String type;
        public String thumbUrl;
        public String originalUrl;
        public String localPath;

        ImageItem(String url, String middleUrl) {
            this.url = url;
            this.originalUrl = url;
            this.thumbUrl = middleUrl;
            // An empty or null middle URL makes the item start on the full picture; otherwise it
            // starts on the middle one.
            this.type = TextUtils.isEmpty(middleUrl) ? TYPE_ORIGINAL : TYPE_MIDDLE;
        }

        public boolean isGif(String url) {
            // Lowercases the string and looks for ".gif" anywhere in it. The result only chooses
            // the extension of the downloaded file, while show() decides by how the path ends.
            return url.toLowerCase().contains(".gif");
        }
    }

    public class ImageAdapter extends PagerAdapter {

        public ImageExploreActivity activity = ImageExploreActivity.this;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its inflated view, because instantiateItem returns that view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page gets a new view and holder. Nothing is reused between pages, and
            // destroyItem only detaches the view.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_explore_item, container, false);
            new ImageViewHolder(view).bind(items.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public class ImageViewHolder {
            public ImageAdapter adapter = ImageAdapter.this;
            SubsamplingScaleImageView imageView;
            GifImageView gifView;
            public TextView progressText;

            ImageViewHolder(View itemView) {
                imageView = (SubsamplingScaleImageView) itemView.findViewById(R.id.image);
                gifView = (GifImageView) itemView.findViewById(R.id.gif_image);
                progressText = (TextView) itemView.findViewById(R.id.progress_text);
            }

            /**
             * Shows the kept full-size copy, or else the picture of the item's type, fetching it
             * into the cache folder first while it is still an address.
             */
            public void bind(ImageItem item) {
                // A kept full-size copy is shown before anything else, so a page rebuilt after
                // saving comes back in the 已保存 state.
                if (!TextUtils.isEmpty(item.localPath)) {
                    showImage(item);
                    return;
                }
                // Type middle shows thumbUrl and type original shows originalUrl.
                String shown = ImageItem.TYPE_MIDDLE.equals(item.type) ? item.thumbUrl : item.originalUrl;
                // Only http or https addresses are fetched. While a fetch runs, the button shows
                // the loading text and is disabled so it cannot be tapped.
                if (URLUtil.isNetworkUrl(shown)) {
                    progressText.setText("加载中...");
                    progressText.setEnabled(false);
                    // The file gets a new random name ending in gif or jpg. ImageUrlListener is
                    // given TYPE_MIDDLE and the item, and a failed fetch goes to
                    // ImageLoadErrorListener with this holder.
                    HttpRequestManager.getInstance(activity).downloadRequest(shown,
                            buildFilePath(imageCacheDir, item.isGif(shown) ? "gif" : "jpg"),
                            new ImageUrlListener(this, ImageItem.TYPE_MIDDLE, item), new ImageLoadErrorListener(this));
                    return;
                }
                // Reached when the chosen string is not a network address, such as a local file
                // path.
                show(shown);
                // On a middle picture the button offers the full picture, and on a full picture it
                // offers saving. Either way the tap goes to ImageDownloadClickListener with the
                // item.
                progressText.setText(ImageItem.TYPE_MIDDLE.equals(item.type) ? "查看原图" : "保存图片");
                progressText.setEnabled(true);
                progressText.setOnClickListener(new ImageDownloadClickListener(this, item));
            }

            /**
             * Shows the kept copy and disables the button, since there is nothing left to fetch or
             * save.
             */
            public void showImage(ImageItem item) {
                show(item.localPath);
                progressText.setText("已保存");
                progressText.setEnabled(false);
            }

            void show(String path) {
                // Only a lowercase ".gif" ending counts here: "a.gif" goes to the GIF view, while
                // "a.GIF" goes to the zoomable view.
                boolean gif = path.endsWith(".gif");
                // Exactly one of the two views is visible at a time.
                gifView.setVisibility(gif ? View.VISIBLE : View.GONE);
                imageView.setVisibility(gif ? View.GONE : View.VISIBLE);
                if (!gif) {
                    imageView.setImage(ImageSource.uri(path));
                    return;
                }
                try {
                    gifView.setImageDrawable(new GifDrawable(path));
                } catch (IOException e) {
                    // If the GIF cannot be read, a toast is shown and the GIF view stays visible
                    // without a new picture.
                    NotificationHelper.toast(activity, "图片加载错误");
                }
            }
        }
    }
}
