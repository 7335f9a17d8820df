/*
 * Sets up the app's process-wide services when the application starts: image loading, a download
 * service, the X5 web core, sharing and analytics, logging, preferences, the HTTP client, two
 * crash reporters, skinning, an OSS client and default pull-to-refresh views. onCreate runs these
 * steps in a fixed order, and later steps rely on earlier ones; for example, preferences must be
 * ready before the share-based VIP check reads them. The results are kept in static fields (isVip,
 * oss, the instance), which other code reads without needing a Context.
 */
package com.drateza.booksecher;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.githang.androidcrash.AndroidCrash;
import com.githang.androidcrash.reporter.httpreporter.CrashHttpReporter;
import com.hss01248.net.BaseApplication;
import com.hss01248.net.util.AppUtils;
import com.hss01248.net.util.PhoneInfo;
import com.hss01248.net.wrapper.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.drateza.booksecher.api.NetWorkApi;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.contant.Constant;
import com.drateza.booksecher.util.LogUtils;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;

import skin.support.SkinCompatManager;
import skin.support.design.SkinMaterialManager;

public class MyApplication extends BaseApplication {

    /**
     * Set to the application itself in onCreate. The crash reporter's toast and initBugly both use
     * it, so it must be assigned before either of them runs.
     */
    private Context context;//上下文
    /**
     * Holds the running application from onCreate on; getsInstance returns null before that.
     */
    private static MyApplication sInstance;
    /**
     * Computed once at startup by vipShar, and true only while the last share is less than three
     * whole days old.
     */
    public static boolean isVip = false;
    /**
     * Built by initOSS during onCreate and null until then.
     */
    public static OSS oss;
    public static int type = 0;
    public static int islmShow = 0;

    public static final String CHECKEDFULL = "checkedfull";
    public static final String SHOWDRAG = "showdrag";
    public static final String PURIFY = "purify";
    public static final String MARKS = "marks";
    public static final String MYCLASS = "myClass";
    public static final String HOMEZHUIGENG = "homezhuigeng";
    public static final String ZHUIGENG = "zhuigeng";


    /**
     * The share platform keys are set in the constructor, which runs before onCreate, so they are
     * in place before UMShareAPI.get is called.
     */
    public MyApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both references are set first so that anything started below can already reach the
        // application through them.
        context = this;
        sInstance = this;
        Fresco.initialize(this);

        Config.DEBUG = true;

        // Starts DownloadService with the application context each time the process creates the
        // application.
        startService(new Intent(getContext(), DownloadService.class));


        preinitX5WebCore();

        UMShareAPI.get(this);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        LogUtils.init(this);

        AppUtils.init(this);

        // initPrefs must come before vipShar, which reads the saved share date through
        // SharedPreferencesUtil.getInstance().
        initPrefs();
        vipShar();
        initOkHttpUtils();

        //bug收集
        initHttpReporter();

        initBugly(context);

        //换肤框架
        SkinMaterialManager.init(this);
        SkinCompatManager.init(this).loadSkin();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initOSS();

        if (!ReadSettingManager.getInstance().getAllClick()) {
            ReadSettingManager.getInstance().setAllClick(false);
        }


        initSmartRefresh();
    }

    /**
     * Decides VIP status from the time of the last share, stored in milliseconds under "dateShar".
     * A missing entry reads as 0 and means no VIP.
     */
    private void vipShar() {
        Date nowDate = new Date(System.currentTimeMillis());
        long oleTime = SharedPreferencesUtil.getInstance().getLong("dateShar", 0);
        if (oleTime == 0) { //未存分享日期
            isVip = false;
        } else {
            // Integer division gives whole days, rounded down. A share 2 days and 23 hours ago
            // gives 2 and keeps VIP, while exactly 72 hours ago gives 3 and ends it.
            long time = (nowDate.getTime() - oleTime) / (1000 * 60 * 60 * 24);
            if (time >= 3) { //相隔了三天过期
                isVip = false;
            } else {
                isVip = true;
            }
        }
    }

    /**
     * Builds the shared OSS client from fixed keys and the endpoint in Constant. Each request may
     * wait 15000 ms to connect and 15000 ms on the socket, at most 5 requests run together, and a
     * failed one is retried up to twice.
     */
    private void initOSS() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(getApplicationContext(), Constant.ENDPOINT, credentialProvider, conf);
    }

    /**
     * 预加载X5内核
     */
    private void preinitX5WebCore() {
        // Both callbacks only log or ignore the result; initialisation goes on in the background,
        // and onCreate does not wait for it.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Points the shared HTTP wrapper at NetWorkApi.baseUrl and turns on its logging under the tag
     * "httputil".
     */
    private void initOkHttpUtils() {

        HttpUtil.init(this, NetWorkApi.baseUrl)
                .openLog("httputil");
    }

    public static MyApplication getsInstance() {
        return sInstance;
    }


    protected void initPrefs() {
        // The preference file is named "<packageName>_preference", for example
        // "com.drateza.booksecher_preference".
        SharedPreferencesUtil.init(getApplicationContext(), getPackageName() + "_preference", Context.MODE_MULTI_PROCESS);
    }


    /**
     * Registers a crash reporter whose closeApp prints the stack trace, shows a short toast
     * through the context field and sends a broadcast with the action "crash" to any registered
     * receiver.
     */
    private void initHttpReporter() {
        CrashHttpReporter crashHttpReporter = new CrashHttpReporter(this) {
            @Override
            public void closeApp(Thread t, Throwable e) {
                e.printStackTrace();
                Toast.makeText(MyApplication.this.context, "发生异常，正在退出", Toast.LENGTH_SHORT).show();
                MyApplication.this.sendBroadcast(new Intent("crash"));
            }
        };
        AndroidCrash.getInstance()
                .setCrashReporter(crashHttpReporter)
                .init(this);
    }


    /**
     * 初始化bugly
     */
    private void initBugly(Context context) {
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = PhoneInfo.getInstance(context).getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The process uploads reports only when its name equals the package name, which is the
        // main process, or when its name cannot be read and comes back null.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        strategy.setAppVersion(PhoneInfo.getInstance(context).getVersionName());//app的版本
        // Reports are sent 20000 ms, that is 20 seconds, after start.
        strategy.setAppReportDelay(20000);   //设置延迟上报

        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }


    /**
     * Registers default header and footer creators on SmartRefreshLayout: a classic header in the
     * primary colour on white, and a classic footer with drawables of size 20.
     */
    private void initSmartRefresh() {
//设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a header is built, so every layout that gets the default header
                // is given these colours.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
//设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
}
