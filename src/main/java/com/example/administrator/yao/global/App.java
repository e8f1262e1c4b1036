/*
 * Sets up process-wide state once at start: the singleton reference, screen size in pixels, the
 * Fresco pipeline, the Universal Image Loader and the member restored from shared preferences.
 * Other code reaches it through getInstance, which is null until onCreate has run.
 * displayImageHttpOrFile sends an address to whichever loader suits the target view.
 */
package com.example.administrator.yao.global;

import android.app.Application;
import android.net.Uri;
import android.widget.ImageView;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.UserBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: image loaders, screen size and the logged-in member.
 */
public class App extends Application {
    private static App instance;
    /**
     * Public and set in onCreate; null before then.
     */
    public static ImageLoader imageLoader;
    public int screenWidth;
    public int screenHeight;
    private UserBean userBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything called later in startup can reach the app through getInstance.
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Native code off: the Java memory and transcoder run everywhere.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // Has to run before any SimpleDraweeView is inflated or given a URI.
        Fresco.initialize(this, config, null, false);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        imageLoader = ImageLoader.getInstance();
        // A past login left its member here.
        String json = AbSharedUtil.getString(this, "user_bean");
        // With no stored member userBean stays null, which the screens treat as logged out.
        if (json != null) {
            userBean = JSON.parseObject(json, UserBean.class);
        }
    }

    public static App getInstance() {
        return instance;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        // Changes only the in-memory member; nothing here writes it back to "user_bean".
        this.userBean = userBean;
    }

    public static void displayImageHttpOrFile(String url, ImageView imageView) {
        displayImageHttpOrFile(url, imageView, ImageUtil.OptionsNormal());
    }

    /**
     * Shows an http or file address, or Fresco's "res:///id", in the view.
     */
    public static void displayImageHttpOrFile(String url, ImageView imageView, DisplayImageOptions options) {
        // A null address leaves the view as it was.
        if (url == null) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) imageView).setImageURI(Uri.parse(url));
        } else if (url.startsWith("res:///")) {
            imageView.setImageResource(Integer.parseInt(url.substring("res:///".length())));
        } else if (url.startsWith("/")) {
            imageLoader.displayImage("file://" + url, imageView, options);
        } else {
            // Anything else, http addresses included, goes to the image loader unchanged.
            imageLoader.displayImage(url, imageView, options);
        }
    }
}
