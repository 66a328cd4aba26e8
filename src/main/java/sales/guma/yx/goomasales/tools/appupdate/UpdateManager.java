/*
 * Checks the server for a newer build of the app, shows an update dialog, downloads the APK on a
 * background thread and hands it to the system installer. checkAppUpdate stores the calling
 * Activity and posts the parsed server reply to a Handler, which records the version data in
 * mUpdate and opens the dialog through doUpdate. Pressing update starts mdownApkRunnable, which
 * streams into a temporary file and reports progress, success or failure to mHandler on the UI
 * thread through shared fields such as progress and apkFilePath. All instance state lives in one
 * shared object from getUpdateManager, and checkAppUpdate must run first so that mContext and
 * mUpdate are set before any dialog, download or getVersion call.
 */
package sales.guma.yx.goomasales.tools.appupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.tools.dialogs.SureCancelDialogFragment;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * APP升级检查
 */
public class UpdateManager implements Serializable
{

    /**
     * Single shared instance; getUpdateManager creates it on first use and every later caller
     * receives the same state.
     */
    private static UpdateManager updateManager;

    /**
     * Codes that the download thread sends to mHandler; each one picks a branch in its switch.
     */
    private static final int DOWN_UPDATE = 1;
    /* 下载结束 */
    private static final int DOWN_OVER = 2;
    //SD卡不可用
    private static final int DOWN_NOSDCARD = 0;
    //下载失败
    private static final int DOWN_FAIL = 3;

    /**
     * Selects the message in showLatestOrFailDialog; any other value leaves the message null, so
     * the dialog text is set to null.
     */
    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DIALOG_TYPE_FAIL = 1;
    private static final int DIALOG_TYPE_EXCEPTION = 2;

    /**
     * Filled by getCurrentVersion and sent to the server as "buildversion"; it keeps its previous
     * value, 0 at first, if the package lookup fails.
     */
    private int curVersionCode;
    private Dialog noticeDialog;
    private Dialog downloadDialog;
    private Dialog latestOrFailDialog;
    /**
     * Only read and cleared in the check handler; while it is null, that handler's progress-dialog
     * checks are skipped.
     */
    private ProgressDialog mProDialog;
    /**
     * Bound from the notice dialog layout in showNoticeDialog and updated by mHandler on
     * DOWN_UPDATE.
     */
    private ProgressBar mProgress;
    private TextView tvPercent;
    private String updateMsg = "";
    /**
     * Download address from the server, with a time query parameter appended before downloading.
     */
    private String apkUrl = "";
    private String savePath = "";
    /**
     * Final APK location, used by installApk; set either by the download thread or from an
     * existing file found by the update button.
     */
    private String apkFilePath = "";
    private String tmpFilePath = "";
    /**
     * Human-readable sizes in megabytes with two decimals, written by the download thread.
     */
    private String apkFileSize;
    private String tmpFileSize;

    /**
     * Percentage written by the download thread and read by mHandler when it handles DOWN_UPDATE.
     */
    private int progress;
    /**
     * When true, the download loop exits after its current write without renaming the temporary
     * file.
     */
    private boolean interceptFlag;
    private boolean isDownloading;
    /**
     * Activity that owns every dialog and starts the install; replaced on each checkAppUpdate
     * call.
     */
    private Activity mContext;
    private VersionModel mUpdate;
    private Thread downLoadThread;

    /**
     * Exposes the notice and progress dialog so callers can check or dismiss it.
     */
    public Dialog getDownloadDialog()
    {
        return downloadDialog;
    }

    /**
     * Lazily creates the instance; mHandler is built in that constructor, so the first call must
     * come from a thread with a Looper.
     */
    public static UpdateManager getUpdateManager()
    {
        if (updateManager == null)
        {
            updateManager = new UpdateManager();
        }
        // Cleared on every call, so a stop request from an earlier use does not end the next
        // download at once.
        updateManager.interceptFlag = false;
        return updateManager;
    }

    /**
     * 类说明：最新版本和出错
     */
    private void showLatestOrFailDialog(int dialogType)
    {
        // Returns without a dialog when the Activity is gone or finishing.
        if (checkNull())
        {
            return;
        }
        // Dismisses any earlier result dialog so at most one is on screen.
        if (latestOrFailDialog != null)
        {
            latestOrFailDialog.dismiss();
            latestOrFailDialog = null;
        }
        String message = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("系统提示");
        if (dialogType == DIALOG_TYPE_LATEST)
        {
            message = "您当前已经是最新版本";
        } else if (dialogType == DIALOG_TYPE_FAIL)
        {
            message = "无法获取版本更新信息";
        }
        // This button is replaced by the custom layout set below; the txtSure click handler does
        // the closing instead.
        builder.setPositiveButton("确定", null);
        latestOrFailDialog = builder.create();
        latestOrFailDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before setContentView because AlertDialog installs its own content
        // on show; setting the layout afterwards replaces it.
        latestOrFailDialog.show();
        Window window = latestOrFailDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.common_dialog);
        TextView content = (TextView) window.findViewById(R.id.txtContent);
        content.setText(message);
        TextView cancel = (TextView) window.findViewById(R.id.txtCancel);
        // Only a single confirm button is needed, so the cancel button and its divider are hidden.
        cancel.setVisibility(View.GONE);
        View view_line = window.findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);
        TextView ok = (TextView) window.findViewById(R.id.txtSure);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                latestOrFailDialog.cancel();
            }
        });
    }

    /**
     * Reads the installed versionCode into curVersionCode; on lookup failure it only prints the
     * stack trace.
     */
    private void getCurrentVersion()
    {
        try
        {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            curVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace(System.err);
        }
    }


    /*
     * 获取当前程序的版本号
     */
    public String getVersion()
    {
        // Needs mContext from an earlier checkAppUpdate; returns "unknown" if the package cannot
        // be found.
        try
        {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return "unknown";
        }

    }

    /**
     * Asks the server whether an update exists; isShowMsg decides whether the "latest version"
     * result is shown to the user.
     */
    public void checkAppUpdate(final Activity context, final boolean isShowMsg, TreeMap<String, String> requestTreeMap)
    {
        // Stored before the connectivity check, so it is replaced even when the method returns
        // early.
        mContext = context;

        //如果没有连接外网，则直接返回
        AppContext appGoodao = (AppContext) context.getApplication();
        // Without an internet connection it returns silently, sending no request and showing no
        // dialog.
        if (!appGoodao.isConnectInternet())
        {
            return;
        }
        getCurrentVersion();
        // Built with the calling thread's Looper, so the HTTP callbacks below hand their result
        // back to that thread for UI work.
        final Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Drops the reply if the Activity has gone away while the request ran.
                if (checkNull())
                {
                    return;
                }
                // A progress dialog that exists but is no longer showing means the wait was ended,
                // so the reply is ignored.
                if (mProDialog != null && !mProDialog.isShowing())
                {
                    return;
                }
                if (isShowMsg && mProDialog != null)
                {
                    mProDialog.dismiss();
                    mProDialog = null;
                }
                // Only the success code 1 is acted on; the -1 sent by doFailure reaches this point
                // and shows nothing.
                if (msg.what == 1)
                {
                    ResponseData<VersionModel> responseMessageData = (ResponseData<VersionModel>) msg.obj;
                    // A nonzero errcode is ignored without any dialog.
                    if (responseMessageData.getErrcode() == 0)
                    {
                        mUpdate = responseMessageData.getDatainfo();
                        if (mUpdate != null)
                        {
                            String updateflag = mUpdate.getUpdateflag();//0-可以忽略更新；1-必须更新 ；-1无需更新
                            // "0" and "1" both lead to the notice dialog; "-1" reports the latest
                            // version only when isShowMsg is true.
                            if (updateflag.equals("0") || updateflag.equals("1"))
                            {
                                /**记录升级路径**/
                                apkUrl = mUpdate.getUpdateurl();
                                updateMsg = mUpdate.getUpdateinfo();
                                if (!StringUtils.isNullOrEmpty(apkUrl))
                                {
                                    // Appends a time parameter so each download uses a fresh URL,
                                    // e.g. "a.apk" becomes "a.apk?time=<millis>" and "a.apk?v=2"
                                    // becomes "a.apk?v=2&time=<millis>".
                                    String timeStr = "time=" + System.currentTimeMillis();
                                    apkUrl += apkUrl.contains("?") ? "&" : "?";
                                    apkUrl += timeStr;
                                    // Writes the changed URL back so mUpdate and apkUrl agree.
                                    mUpdate.setUpdateurl(apkUrl);
                                }
                                // doUpdate may still skip the dialog for an optional update
                                // already deferred today.
                                doUpdate();
                            } else if (updateflag.equals("-1"))
                            {
                                if (isShowMsg)
                                {
                                    showLatestOrFailDialog(DIALOG_TYPE_LATEST);
                                }
                            }
                        } else
                        {
                            // A successful reply without data shows the failure dialog even when
                            // isShowMsg is false.
                            showLatestOrFailDialog(DIALOG_TYPE_FAIL);
                        }
                    }

                }
            }

        };

        //获取当前的版本号
        requestTreeMap.put("buildversion", String.valueOf(curVersionCode));
        // requestTreeMap is the caller's map and is changed in place by adding "buildversion" just
        // before this request.
        GoomaHttpApi.httpRequest(context, URLs.VERSION_CHECKNEW, requestTreeMap, new AbsResponsHandler()
        {
            @Override
            public void doSuccess(String resultStr)
            {
                // Parses the reply in the callback and passes it to the handler as message code 1.
                Message msg = new Message();
                ResponseData<VersionModel> responseMessageData = ProcessNetData.disposeAppUpdateInfo(context, resultStr);
                msg.what = 1;
                msg.obj = responseMessageData;
                handler.sendMessage(msg);
            }

            @Override
            public void doFailure(String msgInfo)
            {
                // Failures are posted as code -1 with an empty string as the payload.
                Message msg = new Message();
                msg.what = -1;
                msg.obj = "";
                handler.sendMessage(msg);
            }
        });
    }

    /* 更新显示对话框 */
    private void showNoticeDialog()
    {
        // Builds the update dialog that later turns into the download progress view.
        if (checkNull())
        {
            return;
        }
        // Prevents a second copy while the current dialog is showing; DOWN_FAIL dismisses it
        // before calling here again.
        if (downloadDialog != null && downloadDialog.isShowing())
        {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        // Touch-outside and back cancelling are disabled; the back key is handled by the key
        // listener below.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        Window window = downloadDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.update_item);

        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 80% of the screen, e.g. 1080 px gives 864 px.
        params.width = (int) (AppContext.screenWidth * 0.8f);
        window.setAttributes(params);

        LinearLayout lvUpContent = (LinearLayout) window.findViewById(R.id.lvUpCntent);
        TextView updateVersionTv = (TextView) window.findViewById(R.id.update_version_tv);
        final LinearLayout llButton = (LinearLayout) window.findViewById(R.id.llButton);
        TextView tvLater = (TextView) window.findViewById(R.id.tvLater);
        final TextView ok = (TextView) window.findViewById(R.id.tv_ok);
        final LinearLayout llProgress = (LinearLayout) window.findViewById(R.id.llProgress);
        mProgress = (ProgressBar) window.findViewById(R.id.update_progress);
        tvPercent = (TextView) window.findViewById(R.id.tvPercent);


        updateVersionTv.setText("v" + mUpdate.getVersion());
        String updatemsg = mUpdate.getUpdateinfo();
        // Release notes are added as a new TextView only when the text is non-empty.
        if (!StringUtils.isNullOrEmpty(updatemsg))
        {
            TextView txtContent = new TextView(mContext);
            txtContent.setTextColor(mContext.getResources().getColor(R.color.tc666));
            txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtContent.setText(updatemsg);
            lvUpContent.addView(txtContent);
        }
        // "Later" is offered only for optional updates, where the flag is "0".
        if ("0".equals(mUpdate.getUpdateflag()))
        {
            tvLater.setVisibility(View.VISIBLE);
        } else
        {
            tvLater.setVisibility(View.GONE);
        }
        tvLater.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                downloadDialog.dismiss();
                // Saves today's date so isShowUpdateDialog hides optional updates for the rest of
                // the day.
                AppContext.getInstance().setProperty("update_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            }
        });
        ok.setText("立即更新");
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //判断文件是否已经下载过
                String fileName = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/"
                        + "paixianpin_" + mUpdate.getBuildversion() + ".apk";
                File file = new File(fileName);
                if (file.exists())
                {
                    apkFilePath = fileName;
                    installApk();
                } else
                {
                    // Swaps the buttons for the progress bar; the key listener reads these
                    // visibilities.
                    llButton.setVisibility(View.GONE);
                    llProgress.setVisibility(View.VISIBLE);
                    downloadApk();
                }
            }
        });
        // Captured in a final local so the key listener can read it.
        final String updateflag = mUpdate.getUpdateflag();
        downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event)
            {
                // Reacts once per press, on key-up, and only to the back key.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP)
                {
                    // Back has an effect only while the buttons are showing and no progress view
                    // is visible, so it does nothing during a download.
                    if (ok.getVisibility() == View.VISIBLE && llProgress.getVisibility() == View.GONE)
                    {
                        // For a mandatory update, confirming this prompt closes the whole app.
                        if (updateflag.equals("1"))
                        {
                            DialogUtil.showAlertDialog(mContext, "您确定不立即更新程序吗？", "点击确定按钮将关闭整个程序",
                                    new SureCancelDialogFragment.DialogOnClickListener()
                                    {
                                        @Override
                                        public void onPositiveClick()
                                        {
                                            downloadDialog.dismiss();
                                            AppManager.getAppManager().AppExit(mContext);
                                        }

                                        @Override
                                        public void onNegativeClick()
                                        {

                                        }
                                    });
                        } else
                        {
                            // For an optional update, confirming only closes the dialog and does
                            // not save the date that "Later" saves.
                            DialogUtil.showAlertDialog(mContext, "您确定要忽略本次更新吗？",
                                    new SureCancelDialogFragment.DialogOnClickListener()
                                    {
                                        @Override
                                        public void onPositiveClick()
                                        {
                                            downloadDialog.dismiss();
                                        }

                                        @Override
                                        public void onNegativeClick()
                                        {

                                        }
                                    });
                        }

                    }

                }
                // Returning true consumes every key event, so the dialog never handles the back
                // key itself.
                return true;
            }
        });

    }

    // 下载apk文件
    private void downloadApk()
    {
        // Starts a new thread running the shared mdownApkRunnable on each call.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 类说明：跳转网页
     */
    private void onpenWebPage()
    {
        // Opens apkUrl with a VIEW intent, which a browser or other handler can take.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(apkUrl);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }


    //是否正在下载App
    public boolean getIsDownloading()
    {
        // True from the start of the download until it ends, fails or has no storage.
        return isDownloading;
    }

    /* 安装下载好的apk */
    private void installApk()
    {
        File apkfile = new File(apkFilePath);
        // Returns silently when the file is missing.
        if (!apkfile.exists())
        {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed so the installer can start as a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Uri apkUri = FileProvider.getUriForFile(mContext, "sales.guma.yx.goomasales.fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else
        {
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /* 进度条 与通知ui刷新的handler和msg常量 */

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // The Handler is bound to the Looper of the thread that first called getUpdateManager,
            // so the UI updates below run there; messages that arrive after the Activity is
            // destroyed are dropped.
            if (mContext == null || mContext.isDestroyed())
            {
                return;
            }
            switch (msg.what)
            {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    tvPercent.setText(progress + "%");
                    break;
                // Closes the dialog and launches the installer for apkFilePath.
                case DOWN_OVER:
                    if (!checkNull())
                    {
                        downloadDialog.dismiss();
                        installApk();
                    }
                    break;
                // Sent when no external files directory is available.
                case DOWN_NOSDCARD:
                    if (mContext != null)
                    {
                        downloadDialog.dismiss();
                        Toast.makeText(mContext, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reopens the notice dialog after dismissing it so the user can retry.
                case DOWN_FAIL:
                    if (!checkNull())
                    {
                        downloadDialog.dismiss();
                        Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        showNoticeDialog();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 下载apk的线程
     */

    private Runnable mdownApkRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Runs on downLoadThread; all results reach the UI only through mHandler messages.
            FileOutputStream fos = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            try
            {
                //命名apk文件存放的位置
                String apkName = "paixianpin_" + mUpdate.getBuildversion() + ".apk";
                // The temporary name has no version in it, so each download overwrites the same
                // partial file.
                String tmpApk = "paixianpin.tmp";
                isDownloading = true;
                // getExternalFilesDir returns null when shared storage is unavailable.
                File downloadDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (downloadDir == null)
                {
                    isDownloading = false;
                    mHandler.sendEmptyMessage(DOWN_NOSDCARD);
                    return;
                }
                savePath = downloadDir + "/";
                File file = new File(savePath);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                apkFilePath = savePath + apkName;
                tmpFilePath = savePath + tmpApk;

                //没有指定存放路径，则返回
                if (apkFilePath == null || apkFilePath == "")
                {
                    mHandler.sendEmptyMessage(DOWN_NOSDCARD);
                    return;
                }
                File apkFile = new File(apkFilePath);

                // Removes an older copy so the rename below can succeed.
                if (apkFile.exists())
                {
                    apkFile.delete();
                }

                File tmpFile = new File(tmpFilePath);
                // Opening the stream truncates any partial file left from an earlier attempt.
                fos = new FileOutputStream(tmpFile);

                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Total byte count reported by the server, used for the percentage and the size
                // text.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                DecimalFormat df = new DecimalFormat("0.00");
                // Megabyte text, e.g. 5242880 bytes becomes "5.00MB".
                apkFileSize = df.format((float) length / 1024 / 1024) + "MB";
                int count = 0;
                // Reads in 1 KB chunks, sending a progress message after each read.
                byte buf[] = new byte[1024];
                do
                {
                    int numread = is.read(buf);
                    count += numread;
                    tmpFileSize = df.format((float) count / 1024 / 1024) + "MB";
                    // Percentage of bytes received, e.g. 2621440 of 5242880 gives 50.
                    progress = (int) (((float) count / length) * 100);

                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A read result of zero or below ends the loop; DOWN_OVER is sent only if the
                    // temporary file is renamed to the APK name.
                    if (numread <= 0)
                    {
                        if (tmpFile.renameTo(apkFile))
                        {
                            isDownloading = false;
                            mHandler.sendEmptyMessage(DOWN_OVER);
                        }
                        // 下载完成
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);
                // 点击取消就停止下载.
                fos.close();
                // After a normal exit or a stop through interceptFlag; the finally block closes
                // the streams again.
                is.close();
            } catch (MalformedURLException e)
            {
                // Both failure types clear isDownloading and send DOWN_FAIL, which shows a toast
                // and reopens the notice dialog.
                e.printStackTrace();
                isDownloading = false;
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } catch (IOException e)
            {
                e.printStackTrace();
                isDownloading = false;
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally
            {
                // Each close is in its own try, so a failure closing one stream does not skip the
                // other or the disconnect.
                try
                {
                    if (fos != null)
                    {
                        fos.close();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    if (is != null)
                    {
                        is.close();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * True when the Activity is null, has no window, is finishing, or is destroyed; isDestroyed is
     * checked only on API 17 and up.
     */
    private boolean checkNull()
    {
        if (mContext == null || mContext.getWindow() == null || mContext.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext.isDestroyed()))
        {
            return true;
        }
        return false;
    }

    /**
     * Optional updates are hidden if "Later" was pressed today; every other flag always shows the
     * dialog.
     */
    private boolean isShowUpdateDialog()
    {
        if ("0".equals(mUpdate.getUpdateflag()))
        {
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String date = AppContext.getInstance().getProperty("update_date");
            if (currentDate.equals(date))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Called only from the check handler after mUpdate and apkUrl are set.
     */
    private void doUpdate()
    {
        if (isShowUpdateDialog())
        {
            showNoticeDialog();
        }
    }
}
