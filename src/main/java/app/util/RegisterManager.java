/*
 * Registers the device user and fans the outcome out to waiting listeners. registerWithListener
 * queues the listener and answers at once when a user id is already stored; otherwise it starts a
 * RegisterTask on the thread pool unless one is running. The task checks the network and calls
 * register, which asks the book API for a register bean and saves the user id, channel fee, bound
 * phone and avatar into AppPreferences. Back on the main thread, the task hands the result map to
 * dispatchResult, which notifies and then clears every queued listener.
 */
package app.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tormedex.bean.MakeUp230BeanInfo;
import com.tormedex.bean.RegisterBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.book.api.ApiHostConfig;
import app.book.api.BookApiClient;

/**
 * 注册管理
 */
public class RegisterManager {
    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    public static volatile RegisterManager instance = null;
    public RegisterTask registerTask = null;
    /**
     * Listeners waiting for the next result. dispatchResult empties the list after notifying, so
     * each listener is called once per registration.
     */
    public ArrayList<Listener> listeners = new ArrayList<Listener>();

    public static RegisterManager getInstance() {
        if (instance == null) {
            synchronized (RegisterManager.class) {
                if (instance == null) {
                    instance = new RegisterManager();
                }
            }
        }
        return instance;

    }

    public void registerWithListener(Context context, Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        String userId = AppPreferences.initWithContext(context).getUserId();
        // A stored user id skips the network and reports success to every queued listener,
        // including ones added for a task still in flight.
        if (!TextUtils.isEmpty(userId)) {
            Map<String, String> resultMap = new HashMap<String, String>();
            resultMap.put("msg", "已注册");
            resultMap.put("result", "success");
            dispatchResult(resultMap);
            return;
        }
        // A running task will notify the newly added listener when it finishes. isRunning is false
        // until the background work passes its network check, so a task not yet that far is
        // cancelled and replaced.
        if (registerTask != null) {
            if (registerTask.isRunning()) {
                return;
            }
            registerTask.cancel(true);
        }
        registerTask = new RegisterTask(context, false);
        registerTask.start();
    }

    public class RegisterTask extends AsyncTask<Void, Void, Map<String, String>> {
        public Context context;
        /**
         * Holds the running state: true from setRunning(true) in doRegister until its finally
         * block.
         */
        public boolean cancelled = false;
        public boolean force = false;

        public RegisterTask(Context context, boolean forced) {
            this.context = context;
            this.force = forced;
        }

        public void setRunning(boolean running) {
            cancelled = running;
        }

        public boolean isRunning() {
            return cancelled;
        }

        @Override
        public Map<String, String> doInBackground(Void... arg0) {
            return doRegister(arg0);
        }

        @Override
        public void onPostExecute(Map<String, String> resultMap) {
            onRegisterDone(resultMap);
        }

        /**
         * Runs on the main thread after doInBackground. Clearing registerTask lets the next
         * registerWithListener call start a fresh task.
         */
        public void onRegisterDone(Map<String, String> result) {
            dispatchResult(result);
            super.onPostExecute(result);
            cancel(true);
            registerTask = null;
        }

        public void start() {
            // The thread-pool executor runs the task alongside other AsyncTasks instead of queuing
            // it on the serial default executor.
            super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        /**
         * Any outcome other than result=success, including a thrown exception, becomes
         * result=failed with a generic failure message. With no network, it returns failed without
         * calling register.
         */
        public synchronized Map<String, String> doRegister(Void... param) {
            Map<String, String> resultMap = new HashMap<String, String>();
            try {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    resultMap.put("result", "failed");
                    resultMap.put("msg", "无网络连接");
                    return resultMap;
                }
                setRunning(true);
                resultMap = register(resultMap, context, force);
                String result = resultMap.get("result");
                if (!"success".equals(result)) {
                    resultMap.put("result", "failed");
                    resultMap.put("msg", "注册失败");
                }
            } catch (Exception e) {
                ALog.iij(e);
                resultMap.put("result", "failed");
                resultMap.put("msg", "注册失败");
            } finally {
                setRunning(false);
            }
            return resultMap;
        }
    }

    /**
     * The class lock makes register calls from any thread run one after another, and force skips
     * the already-registered check. The map gets success only when the response status is "0" and
     * a register bean is present; otherwise it comes back without a result key, which doRegister
     * turns into failed.
     */
    public Map<String, String> register(Map<String, String> updateResult, Context context, boolean force) throws HttpRequestException, JSONException {
        synchronized (RegisterManager.class) {
            String userId = AppPreferences.initWithContext(context).getUserId();
            if (!force && !TextUtils.isEmpty(userId)) {
                updateResult.put("msg", "已注册");
                updateResult.put("result", "success");
                return updateResult;
            }
            MakeUp230BeanInfo registerAction = BookApiClient.getInstance(context).fetchMakeUp230F1();
            if (registerAction != null && registerAction.publicBean != null && "0".equals(registerAction.publicBean.getStatus()) && registerAction.registerBean != null) {
                RegisterBean registerBean = registerAction.registerBean;
                if (TextUtils.isEmpty(registerBean.basicUrl)) {
                    registerAction.registerBean.basicUrl = ApiHostConfig.getDefaultBasicUrl();
                }
                AppPreferences appPreferences = AppPreferences.initWithContext(context);
                // Each field is saved only when non-empty, so blank values keep earlier
                // preferences, while the avatar below is saved unconditionally.
                if (!TextUtils.isEmpty(registerAction.registerBean.userId)) {
                    appPreferences.setUserId(registerAction.registerBean.userId);
                    EventReporter.onPageStart(context);
                }
                if (!TextUtils.isEmpty(registerAction.registerBean.channelFee)) {
                    appPreferences.setChannelFee(registerAction.registerBean.channelFee);
                }
                if (!TextUtils.isEmpty(registerAction.registerBean.phoneNum)) {
                    appPreferences.putStringValue("user.bind.phone.num", registerAction.registerBean.phoneNum);
                }
                appPreferences.setLoginPictureForUser(registerAction.registerBean.user_avater);
                updateResult.put("msg", "注册成功");
                updateResult.put("result", "success");
            }
            return updateResult;
        }
    }

    @SuppressWarnings({"rawtypes"})
    public final synchronized void dispatchResult(Map results) {
        if (listeners.isEmpty()) {
            return;
        }
        String result = "";

        if (results != null) {
            result = (String) results.get("result");
        }

        for (Listener rl : listeners) {
            if ("success".equals(result)) {
                rl.onSuccess(0, results);
            } else {
                rl.onFail(results);
            }
        }
        listeners.clear();
    }

}
