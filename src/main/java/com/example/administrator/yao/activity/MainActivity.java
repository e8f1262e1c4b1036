/*
 * Runs the app's main screen: a ViewPager holding four fragment tabs, driven by a bottom row of
 * four icon tabs whose alpha shows the selection and cross-fades while swiping. On creation it
 * starts three background requests: one stores a contact phone number, one refreshes the logged-in
 * user's profile, and one compares the server's version code with the installed one. When the
 * server version is newer, a dialog offers a download; the APK is written to external storage,
 * checked against this app's package name and signatures, and then handed to the system installer.
 * The activity also acts as the chat SDK listener, posting notifications for unread messages and
 * playing a sound for incoming ones.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.beans.AppBean;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.control.ChangeTextIcon;
import com.example.administrator.yao.fragment.HospitalFragment;
import com.example.administrator.yao.fragment.ShoppingCartFragment;
import com.example.administrator.yao.fragment.ShoppingFragment;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.global.NotifyUnReadMsg;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;

/**
 * 描    述: 主activity
 */
public class MainActivity extends GBaseActivity  implements XNSDKListener{
    /** 采药店*/
    private static final int TAB_SHOPPING = 0;
    /** 医院*/
    private static final int TAB_HOSPITAL = 1;
    /** 进口代购*/
    private static final int TAB_BUY_OVERSEAS = 2;
    /** 个人*/
    private static final int TAB_USER_ABOUT = 3;
    private ViewPager viewPager_viewpager;
    private ImageView start;
    private MainFragmentAdapter fragmentAdapter;
    private ChangeTextIcon textIcon1, textIcon2, textIcon3, textIcon4;
    /**
     * Fragments in tab order; indices match the TAB_ constants, so list position 2 is the cart
     * fragment.
     */
    private ArrayList<Fragment> list;
    /**
     * Icons in the same order as the fragment list, so one index selects both a page and its icon.
     */
    private ArrayList<ChangeTextIcon> textIcons;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint, because currentTimeMillis minus 0 exceeds 2000.
     */
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟自动跟新
        UmengUpdateAgent.update(this);
        setContentViewFor720_1280(R.layout.activity_main);

        // The order matters: initFragment and addListener both use views that initView looks up,
        // so it must run first.
        initView();

        initFragment();

        addListener();

        // The three requests run in the background; each callback only writes shared preferences
        // or the App singleton, or shows a dialog.
        TaskGetPhoneNum();
        TaskCheckUpdate();
        // The profile refresh runs only when a user bean is already in memory; its callback reads
        // that bean again to copy fields across.
        if (App.getInstance().getUserBean() != null) TaskGetUserInfo(App.getInstance().getUserBean().getUser_id(), App.getInstance().getUserBean().getUser_checked());

        String siteid ="YOUR_SITE_ID"; //网站ID
        String sdkKey = "YOUR_SDK_KEY";//KEY
        // Both identifiers go straight to the chat SDK's init before the listener is registered.
        Ntalker.getInstance().initSDK(getApplicationContext(), siteid, sdkKey);
        Uri notification = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ntalker);
        // getRingtone returns null when the sound cannot be resolved, which onChatMsg checks
        // before playing.
        ringtonenotification = RingtoneManager.getRingtone(this, notification);
        // From here on, the chat SDK delivers its events to the XNSDKListener methods at the
        // bottom of this class.
        Ntalker.getInstance().setSDKListener(this);
    }

    void initView() {
        // The shared top bar from the base activity is hidden because each tab fragment supplies
        // its own header.
        getTopBar().setVisibility(View.GONE);
        viewPager_viewpager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        textIcon1 = (ChangeTextIcon) findViewById(R.id.textIcon1);
        textIcon2 = (ChangeTextIcon) findViewById(R.id.textIcon2);
        textIcon3 = (ChangeTextIcon) findViewById(R.id.textIcon3);
        textIcon4 = (ChangeTextIcon) findViewById(R.id.textIcon4);
        textIcons = new ArrayList<ChangeTextIcon>();
        textIcons.add(textIcon1);
        textIcons.add(textIcon2);
        textIcons.add(textIcon3);
        textIcons.add(textIcon4);
    }

    /**
     * Builds the four tab pages and attaches them to the pager through the adapter.
     */
    void initFragment() {
        list = new ArrayList<Fragment>();
        list.add(new ShoppingFragment());
        list.add(new HospitalFragment());
        list.add(new ShoppingCartFragment());
        list.add(new UserAboutFragment());
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), list);
        viewPager_viewpager.setAdapter(fragmentAdapter);
        // A limit of 3 pages on each side keeps all four fragments alive at once, so switching
        // tabs does not recreate them or drop their state.
        viewPager_viewpager.setOffscreenPageLimit(3);
    }

    void addListener() {
        // Only the first icon is lit at start, which matches the pager's initial page 0.
        textIcon1.setIconAlpha(1.0f);
        textIcon1.setOnClickListener(this);
        textIcon2.setOnClickListener(this);
        textIcon3.setOnClickListener(this);
        textIcon4.setOnClickListener(this);

        viewPager_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Offset 0 means the pager is at rest on a page, so no cross-fade is needed.
                // Example: sliding from page 1 toward page 2 at offset 0.3 sets icon 1 to alpha
                // 0.7 and icon 2 to alpha 0.3.
                if (positionOffset > 0) {
                    ChangeTextIcon left = textIcons.get(position);
                    ChangeTextIcon right = textIcons.get(position + 1);
                    left.setIconAlpha(1 - positionOffset);
                    right.setIconAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dims every icon first, then lights only the tapped one, so exactly one icon is at full
        // alpha afterwards.
        resetOtherTabIcons();
        switch (v.getId()) {
            case R.id.textIcon1: //采药店
                // Passing false jumps straight to the page without the smooth-scroll animation.
                viewPager_viewpager.setCurrentItem(TAB_SHOPPING, false);
                textIcons.get(TAB_SHOPPING).setIconAlpha(1.0f);
                break;
            case R.id.textIcon2: //医院
                viewPager_viewpager.setCurrentItem(TAB_HOSPITAL, false);
                textIcons.get(TAB_HOSPITAL).setIconAlpha(1.0f);
                break;
            case R.id.textIcon3: //购物车 进口代购
                viewPager_viewpager.setCurrentItem(TAB_BUY_OVERSEAS, false);
                textIcons.get(TAB_BUY_OVERSEAS).setIconAlpha(1.0f);
                break;
            case R.id.textIcon4: //个人
                viewPager_viewpager.setCurrentItem(TAB_USER_ABOUT, false);
                textIcons.get(TAB_USER_ABOUT).setIconAlpha(1.0f);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the member profile for the given id and check value, and replaces the in-memory and
     * stored user bean with it.
     */
    private void TaskGetUserInfo(String userId,String UserChecked) {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=member&act=member_info",
                "member_info",
                RequestServerManager.getInstance().getRequestParams("app=member&act=member_info",userId,UserChecked), BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        UserBean userBean = JSON.parseObject(result.getRetval().toString(), UserBean.class);
                        // The new bean keeps the check value and session id of the bean already in
                        // memory, so those two fields survive the refresh whatever the response
                        // holds.
                        userBean.setUser_checked(App.getInstance().getUserBean().getUser_checked());
                        userBean.setSess_id(App.getInstance().getUserBean().getSess_id());
                        App.getInstance().setUserBean(userBean);
                        // The bean is persisted as JSON under the key "user_bean". On failure
                        // nothing changes and the older bean stays.
                        AbSharedUtil.putString(MainActivity.this, "user_bean", JSON.toJSONString(userBean));
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });

    }

    /**
     * Fetches the service phone number and stores it in shared preferences under "phone" for other
     * screens to read.
     */
    private void TaskGetPhoneNum() {
        RequestServerManager.getInstance()
                .handleMethodGet(null, null, null, false, Constant.getRootUrl()
                                + "app=cc&act=index", "index",
                        RequestServerManager.getInstance().getRequestParams(
                                "app=cc&act=index"), BaseResponse.class,
                        new ICallBackForRequestServer<BaseResponse>() {

                            @Override
                            public void onSuccess(BaseResponse result) {
                                // The cast assumes the response's retval was parsed as a fastjson
                                // object; its phone_number field is copied as a string.
                                JSONObject jsonObject = (JSONObject) result
                                        .getRetval();
                                AbSharedUtil.putString(MainActivity.this, "phone",
                                        jsonObject.getString("phone_number"));
                            }

                            @Override
                            public void onFail(int type, String errorMsg, String json) {

                            }
                        });
    }

    /**
     * Asks the server for the latest app version and shows an update dialog only when the server's
     * version code is higher than the installed one.
     */
    public void TaskCheckUpdate() {
        RequestServerManager.getInstance().handleMethodGet(null, null, null,
                false, Constant.getRootUrl() + "app=about&act=app_version",
                "app_version",
                RequestServerManager.getInstance().getRequestParams(
                        "app=about&act=app_version"), BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        final AppBean appBean = JSON.parseObject(result.getRetval().toString(),
                                AppBean.class);
                        PackageManager pm = getActivity().getPackageManager();
                        PackageInfo pi = null;
                        try {
                            pi = pm.getPackageInfo(getActivity().getPackageName(),
                                    PackageManager.GET_CONFIGURATIONS);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // If the package info lookup fails, pi stays null and the check is skipped
                        // silently.
                        if (pi != null) {
                            if (appBean != null) {
                                int serverCode = Integer
                                        .parseInt(appBean.getApp_version_code());
                                // Example: a server code of "12" parses to 12, and against an
                                // installed versionCode of 11 the dialog is shown; an equal or
                                // lower code shows nothing.
                                if (serverCode > pi.versionCode) {
                                    SweetDialogManager.getInstance().showDialogByUpdateApk(
                                            (GBaseActivity) getActivity(),
                                            "发现新版本了",
                                            appBean.getApp_upgrade_info(),
                                            false, false,
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // The first listener only closes the dialog, so the
                                                    // update is skipped.
                                                    sweetAlertDialog.dismiss();
                                                }
                                            },
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                    // The second listener closes the dialog and starts
                                                    // the download with the same AppBean.
                                                    TaskDownApk(appBean);
                                                }
                                            });

                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    /**
     * 作用:根据byte[]生成文件，失败时返回null
     */
    public static File byte2File(byte[] buf, String filePath, String fileName) {
        // Streams are kept outside the try block so the finally block can close whichever of them
        // was opened.
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            // 根据目录路径创建目录
            File dir = new File(filePath);
            if (!dir.exists()) {// 判断文件目录是否存在
                // mkdirs creates any missing parent directories as well; its result is not
                // checked, so a failed creation only shows up when the stream is opened.
                dir.mkdirs();
            }
            // 根据文件路径 创建文件
            file = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // The whole buffer is written in one call. Any exception on the way, including a
            // failed open, makes the method return null even if an empty file was already created.
            bos.write(buf);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Downloads the whole APK into memory, then saves, verifies and installs it. initDialog runs
     * first because every callback below uses progressDialog.
     */
    public void TaskDownApk(AppBean appBean){
        initDialog();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // Timeout is 20000 ms, that is 20 seconds.
        httpClient.setTimeout(20000);
        httpClient.get(appBean.getApp_downlink(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("onSuccess11","onSuccess");
                // The fixed directory and file name mean each download overwrites the previous
                // one.
                String SavePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/";
                progressDialog.cancel();
                File downFile = byte2File(responseBody, SavePath, "caiyaowang51.APK");
                // A null file means the write failed, which this message attributes to a missing
                // storage permission.
                if (downFile == null) {
                    ToastUtil.showToast("亲,请到设置里把储存权限开放");
                } else if (!isSignedLikeThisApp(downFile)) {
                    // A package that fails the signature check is deleted so it cannot be
                    // installed from this path later.
                    downFile.delete();
                    ToastUtil.showToast("安装包校验失败");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Uses a plain file URI with the APK MIME type so the system package installer
                    // opens it.
                    intent.setDataAndType(Uri.fromFile(downFile), "application/vnd.android.package-archive");
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("onFailure11","onFailure");
                Log.e("onFailure111", String.valueOf(error.getMessage()));
                // The dialog is cancelled on failure too, so it never stays open after the request
                // ends.
                progressDialog.cancel();
                ToastUtil.showToast("网络连接失败");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                Log.e("onProgress11", bytesWritten+"");
                super.onProgress(bytesWritten, totalSize);
                // Both byte counts are cast to int for the dialog, which measures the download in
                // bytes.
                progressDialog.setProgress((int) bytesWritten);
                progressDialog.setMax((int) totalSize);
            }
        });

    }

    /**
     * Accepts a downloaded APK only if it parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed app's.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, with each pair
            // equal.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shared between initDialog and the download callbacks; each download creates and shows a new
     * dialog in this field.
     */
    ProgressDialog progressDialog;
    private void initDialog() {
        // The progress bar starts at 0 and is updated from onProgress.
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候...");
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 shows the hint and stores 10000; a
            // press at 11500 ms is 1500 ms later, within 2000, so the app exits; a press at 12500
            // ms would be 2500 ms later and show the hint again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",  Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                MobclickAgent.onKillProcess(this);
                MobclickAgent.onKillProcess(this);
                this.finish();
                // After notifying analytics and finishing, System.exit ends the whole process.
                System.exit(0);
            }
            // Returning true consumes the key, so the default back behaviour does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity always brings the user back to the first
        // tab with its icon lit.
        resetOtherTabIcons();
        viewPager_viewpager.setCurrentItem(TAB_SHOPPING, false);
        textIcons.get(TAB_SHOPPING).setIconAlpha(1.0f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results to tab fragments by request code: 0 with RESULT_OK goes to the shop tab,
        // 2 to the cart tab, 3 to the hospital tab, 4 to the user tab, and 5 with RESULT_OK also
        // to the user tab.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            fragmentAdapter.getItem(TAB_SHOPPING).onActivityResult(requestCode, resultCode, data);

        }
        // Codes 2, 3 and 4 are forwarded whatever the result code. Codes not listed here are not
        // forwarded.
        if(requestCode == 2){
            fragmentAdapter.getItem(TAB_BUY_OVERSEAS).onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == 3){
            fragmentAdapter.getItem(TAB_HOSPITAL).onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == 4) {
            fragmentAdapter.getItem(TAB_USER_ABOUT).onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == 5&&resultCode==Activity.RESULT_OK) {
            fragmentAdapter.getItem(TAB_USER_ABOUT).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 作用:重置所有标签图标为未选中
     */
    private void resetOtherTabIcons() {
        // Also dims the icon that is about to be selected; each caller then sets its chosen icon
        // back to 1.0.
        for (int i = 0; i < textIcons.size(); i++) {
            textIcons.get(i).setIconAlpha(0.0f);
        }
    }
 @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //以下部分：小能客服
 private Ringtone ringtonenotification;
 /**
  * The chat SDK callbacks from here down to onError take no action here.
  */
 @Override
    public void onClickMatchedStr(String matched, String original){

    }
@Override
public void onClickShowGoods(int goods_from, int goods_id, String goods_url, String title, String vender,
        String price, String discountPrice, String image_url) {
}

    @Override
    public void onClickUrlorEmailorNumber(int type, String clickStr) {
    }

    @Override
    public void onError(int i) {

    }

    /**
     * Posts a system notification only when the count is positive. Example: a name of "客服" and a
     * count of 3 give the text "客服发来3条消息哦！".
     */
    @Override
    public void onUnReadMsg(String settingid, String setingname, String fromname, String message, int messagecount){
        if(messagecount>0){//有未读消息时发出通知
            String unreadmsgstr=setingname+"发来"+messagecount+"条消息哦！";
            // The notification targets ChatActivityEmpty and passes the setting id, names and
            // message so the chat can be opened from it.
            NotifyUnReadMsg.getInstance(getApplicationContext()).setNotiToChat(R.drawable.visitor, "小能客服", unreadmsgstr, ChatActivityEmpty.class, settingid, setingname, fromname, message, messagecount);
        }

    }

    @Override
    public void onChatMsg(boolean hasChatFlg,String settingid, String setingname, String fromname, String message,long timestamp){
        // 收到非自己发出的消息时播放提示音
            if(ringtonenotification!=null&&!hasChatFlg){
                // The sound plays only when the ringtone was resolved in onCreate and the flag is
                // false.
                ringtonenotification.play();
            }

    }
}
